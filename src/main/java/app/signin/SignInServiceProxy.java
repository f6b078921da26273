package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderCodec;
import binder.BinderProxyBase;
import binder.BinderStubBase;

public final class SignInServiceProxy extends BinderProxyBase {


    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService", 0);
    }

    /**
     * connectionRequest is written with no null check, so it must not be null. The 1 before it
     * flags a present object.
     */
    public final void signIn(ConnectionRequest connectionRequest, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        int i = BinderCodec.initMarker;
        obtain.writeInt(1);
        connectionRequest.writeToParcel(obtain, 0);
        if (signInCallbacks == null) {
            obtain.writeStrongBinder(null);
        } else {
            obtain.writeStrongBinder((BinderStubBase) signInCallbacks);
        }
        Parcel obtain2 = Parcel.obtain();
        try {
            // Flags 0 make a blocking call, and readException rethrows a remote failure here. Both
            // parcels are recycled even when it throws.
            this.remote.transact(12, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain.recycle();
            obtain2.recycle();
        }
    }

}
