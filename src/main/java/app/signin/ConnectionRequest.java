/*
 * Wraps a version and a zat request as a safe-parcelable; SignInServiceProxy.signIn writes it into
 * its transaction.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConnectionRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionRequest> CREATOR = new ConnectionRequestCreator();
    public final int version;
    public final zat request;

    public ConnectionRequest(int version, zat request) {
        this.version = version;
        this.request = request;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Version is field 1 and request is field 2. ConnectionRequestCreator reads them by these
        // ids and leaves an absent field at 0 or null.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeParcelable(parcel, 2, this.request, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
