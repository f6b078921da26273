package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountRequest;
import parcel.ParcelableBase;
import util.ParcelWriter;

/**
 * Request passed to SignInServiceProxy.signIn. Ids 1 and 2 match ConnectionRequestCreator, which
 * skips any other id.
 */
public final class ConnectionRequest extends ParcelableBase {
    public static final Parcelable.Creator<ConnectionRequest> CREATOR = new ConnectionRequestCreator();
    public final int version;
    public final AccountRequest request;

    public ConnectionRequest(int version, AccountRequest request) {
        this.version = version;
        this.request = request;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.request, i);
        ParcelWriter.endObject(parcel, header);
    }
}
