/*
 * Carries a version, a ConnectionResult and a zav across a Parcel in the safe-parcel format.
 * AccountResolveResultCreator rebuilds it from the same field ids.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountResolveResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountResolveResult> CREATOR = new AccountResolveResultCreator();
    public final int version;
    public final ConnectionResult account;
    public final zav resolution;

    public AccountResolveResult(int version, ConnectionResult account, zav resolution) {
        this.version = version;
        this.account = account;
        this.resolution = resolution;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields go out as ids 1 to 3 inside an object header whose length finishObjectHeader
        // fills in. The creator maps by these ids and skips unknown ones, so the ids must stay
        // fixed.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.resolution, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

}
