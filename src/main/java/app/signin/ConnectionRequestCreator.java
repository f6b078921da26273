package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int o = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        zat request = null;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    request = SafeParcelReader.createParcelable(parcel, readInt, zat.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, o);
        return new ConnectionRequest(i, request);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionRequest[i];
    }
}
