package com.sec.android.widgetapp.samsungapps.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.android.widgetapp.samsungapps.R;

// for common theme of toast_layout
public class ToastTheme {
	public static int SHORT_TOAST		=	Toast.LENGTH_SHORT;
	public static int LONG_TOAST		=	Toast.LENGTH_LONG;

	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
	 * threads.
	 */
	private static volatile ToastTheme uniqueInstance = null;
	
	public static ToastTheme getInstance() {
		if (uniqueInstance == null) {
			synchronized (ToastTheme.class) {
				if (uniqueInstance == null)
					uniqueInstance = new ToastTheme();
			}
		}
		return uniqueInstance;
	}
	
	/**
	 * displayToast 
	 * toast_msg	:	string resource of toast message
	 * toast_type	:	SHORT or LONG
	 */
	public void displayToast(Context context, int toast_msg, int toast_type) {
		// Any failure, such as a missing view or bad resource id, is caught and logged, so no
		// toast is shown and the caller never sees an exception.
		try {
			LayoutInflater inflater = LayoutInflater.from(context);
			View mainLayout = inflater.inflate(R.layout.toast_layout, null);
			
			//find the root layout
			View rootLayout = mainLayout.findViewById(R.id.toast_layout_root);
			
			//find a TextView on main layout for attaching a message
			TextView mtextView = (TextView) mainLayout.findViewById(R.id.toast_text);
			mtextView.setText(toast_msg);

			Toast toast = new Toast(context);  
			// Any value other than SHORT_TOAST gives a long toast.
			if( toast_type == SHORT_TOAST ) {
				toast.setDuration(SHORT_TOAST);
			} else {
				toast.setDuration(LONG_TOAST);  
			}
			toast.setView(rootLayout); 
			toast.show();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
