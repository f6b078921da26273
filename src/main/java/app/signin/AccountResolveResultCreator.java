package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountResolveResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int o = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult account = null;
        zav resolution = null;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    account = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    break;
                case '\u0003':
                    resolution = SafeParcelReader.createParcelable(parcel, readInt, zav.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, o);
        return new AccountResolveResult(i, account, resolution);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AccountResolveResult[i];
    }
}
