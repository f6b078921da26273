package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringListResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int o = SafeParcelReader.readHeader(parcel);
        ArrayList<String> arrayList = null;
        String str = null;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    arrayList = SafeParcelReader.readStringList(parcel, readInt);
                    break;
                case '\u0002':
                    str = SafeParcelReader.readString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.checkEnd(parcel, o);
        return new StringListResult(arrayList, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringListResult[i];
    }
}
