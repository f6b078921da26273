package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class StringListResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int o = ParcelReader.readHeader(parcel);
        ArrayList<String> arrayList = null;
        String str = null;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    arrayList = ParcelReader.readStringList(parcel, readInt);
                    break;
                case '\u0002':
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, o);
        return new StringListResult(arrayList, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringListResult[i];
    }
}
