/*
 * Carries a string list and a second string as a safe-parcelable Result; StringListResultCreator
 * rebuilds it from field ids 1 and 2.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringListResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StringListResult> CREATOR = new StringListResultCreator();
    public final String errorMessage;
    public final List<String> items;

    @Override
    public final Status getStatus() {
        // Gives RESULT_SUCCESS exactly when errorMessage is non-null and RESULT_CANCELED when it
        // is null; the list plays no part.
        return this.errorMessage != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The list is id 1 and the string is id 2. The creator matches by id, so the write order
        // alone does not bind it.
        SafeParcelWriter.writeStringList(parcel, 1, this.items, false);
        SafeParcelWriter.writeString(parcel, 2, this.errorMessage, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public StringListResult(List<String> list, String str) {
        this.items = list;
        this.errorMessage = str;
    }
}
