/*
 * Stand-in: the binder interface of the device's log collector service, an outside package that
 * can't be had here. Written from LogCollectorBinder's calls and compiled with the app, as a client
 * app carries such an API. The collector itself is stood in by stubs/host.
 */
package com.sec.spp.push.dlc.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDlcService extends IInterface {

	int requestSend(String category, String svcCode, long timeStamp, String activity,
			String deviceId, String userId, String appVersion, String body) throws RemoteException;

	abstract class Stub extends Binder implements IDlcService {
		private static final String DESCRIPTOR = "com.sec.spp.push.dlc.api.IDlcService";
		private static final int TRANSACTION_REQUEST_SEND = IBinder.FIRST_CALL_TRANSACTION;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The service itself when it lives in this process, else a proxy that calls it. */
		public static IDlcService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IDlcService ? (IDlcService) local : new Proxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code != TRANSACTION_REQUEST_SEND) {
				return super.onTransact(code, data, reply, flags);
			}
			data.enforceInterface(DESCRIPTOR);
			int result = requestSend(data.readString(), data.readString(), data.readLong(), data.readString(),
					data.readString(), data.readString(), data.readString(), data.readString());
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}

		private static class Proxy implements IDlcService {
			private final IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public int requestSend(String category, String svcCode, long timeStamp, String activity,
					String deviceId, String userId, String appVersion, String body) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(category);
					data.writeString(svcCode);
					data.writeLong(timeStamp);
					data.writeString(activity);
					data.writeString(deviceId);
					data.writeString(userId);
					data.writeString(appVersion);
					data.writeString(body);
					mRemote.transact(TRANSACTION_REQUEST_SEND, data, reply, 0);
					reply.readException();
					return reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
