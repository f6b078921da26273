package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int o = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        Intent intent = null;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0003':
                    intent = SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, o);
        return new SignInResult(i, i2, intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInResult[i];
    }
}
