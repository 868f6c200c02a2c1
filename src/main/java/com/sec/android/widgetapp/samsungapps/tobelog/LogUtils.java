package com.sec.android.widgetapp.samsungapps.tobelog;

import android.app.Activity;

public class LogUtils {
	private static final String TAG = "LogUtils";

	/**
	 * @return the service code of the entry point; currently always LAUNCHER
	 */
	public static ServiceCode findEntryPoint(Activity activity) {
		activity.getIntent();
		return ServiceCode.LAUNCHER;
	}


	/**
	 * @return the service code whose code matches the given one, ignoring case, or null
	 */
	public static ServiceCode findServiceCodeByCode(String serviceCode) {
		if (serviceCode != null) {
			serviceCode = serviceCode.trim();
		} else {
			return null;
		}

		ServiceCode[] values = ServiceCode.values();
		for (ServiceCode value : values) {
			String code = value.code();
			if (code != null && code.equalsIgnoreCase(serviceCode)) {
				LogForLog.debug("Found service code : " + serviceCode);
				return value;
			}
		}

		return null;
	}

	/**
	 * False if any input is null or a blank String. Types other than String count as valid when
	 * non-null, and no inputs at all gives true.
	 */
	public static boolean isValid(Object... inputs) {
		for (Object input : inputs) {
			if (input == null) {
				return false;
			} else if (input instanceof String) {
				String validate = ((String) input).trim();
				if (validate.length() == 0) {
					return false;
				}
			}
		}
		return true;
	}
}
