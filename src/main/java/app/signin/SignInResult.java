/*
 * Holds a sign-in outcome as a result code, a status code and an optional Intent, usable as a
 * Result and sent as a safe-parcelable. SignInResultCreator rebuilds it through the three-argument
 * constructor.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
    public final int resultCode;
    public int statusCode;
    public Intent data;

    /**
     * The no-argument form gives resultCode 2, statusCode 0 and no Intent, so getStatus reports
     * success.
     */
    public SignInResult() {
        this.resultCode = 2;
        this.statusCode = 0;
        this.data = null;
    }

    @Override
    public final Status getStatus() {
        // Only statusCode 0 gives RESULT_SUCCESS; any other code gives RESULT_CANCELED.
        return this.statusCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Ids 1, 2 and 3 carry resultCode, statusCode and data; SignInResultCreator switches on
        // exactly these ids.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.resultCode);
        SafeParcelWriter.writeInt(parcel, 2, this.statusCode);
        SafeParcelWriter.writeParcelable(parcel, 3, this.data, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public SignInResult(int resultCode, int statusCode, Intent data) {
        this.resultCode = resultCode;
        this.statusCode = statusCode;
        this.data = data;
    }

}
