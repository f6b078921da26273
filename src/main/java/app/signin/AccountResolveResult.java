package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountResolution;
import common.AccountStatus;
import parcel.ParcelableBase;
import util.ParcelWriter;

/**
 * version, account and resolution go under ids 1, 2 and 3, matching AccountResolveResultCreator.
 * Fields missing from the parcel read back as 0 or null.
 */
public final class AccountResolveResult extends ParcelableBase {
    public static final Parcelable.Creator<AccountResolveResult> CREATOR = new AccountResolveResultCreator();
    public final int version;
    public final AccountStatus account;
    public final AccountResolution resolution;

    public AccountResolveResult(int version, AccountStatus account, AccountResolution resolution) {
        this.version = version;
        this.account = account;
        this.resolution = resolution;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.account, i);
        ParcelWriter.writeParcelable(parcel, 3, this.resolution, i);
        ParcelWriter.endObject(parcel, header);
    }

}
