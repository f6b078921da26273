/*
 * Client-side binder proxy that sends a ConnectionRequest and a callbacks binder to a remote
 * sign-in service in one synchronous transaction.
 */
package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.signin.internal.zae;

public final class SignInServiceProxy extends zaa {
    private static final String descriptor = "com.google.android.gms.signin.internal.ISignInService";


    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, descriptor);
    }

    public final void signIn(ConnectionRequest connectionRequest, zae signInCallbacks) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        // The 1 flags that a parcelable follows, as AIDL-style readers expect before the request's
        // own fields.
        obtain.writeInt(1);
        connectionRequest.writeToParcel(obtain, 0);
        if (signInCallbacks == null) {
            obtain.writeStrongBinder(null);
        } else {
            // The callbacks must be a zab, such as a subclass of AbstractSignInCallbacks, or this
            // cast throws.
            obtain.writeStrongBinder((zab) signInCallbacks);
        }
        Parcel obtain2 = Parcel.obtain();
        try {
            // Flags 0 make the call wait for the reply, and readException rethrows any exception
            // the remote side reported. Both parcels are recycled either way.
            asBinder().transact(12, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain.recycle();
            obtain2.recycle();
        }
    }

}
