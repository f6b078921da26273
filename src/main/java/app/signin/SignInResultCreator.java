package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int o = ParcelReader.readHeader(parcel);
        int i = 0;
        int i2 = 0;
        Intent intent = null;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0003':
                    intent = ParcelReader.readParcelable(parcel, readInt, Intent.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, o);
        return new SignInResult(i, i2, intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInResult[i];
    }
}
