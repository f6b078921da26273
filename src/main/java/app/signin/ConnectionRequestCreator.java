package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountRequest;
import parcel.ParcelReader;

public final class ConnectionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int o = ParcelReader.readHeader(parcel);
        int i = 0;
        AccountRequest request = null;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    request = ParcelReader.readParcelable(parcel, readInt, AccountRequest.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, o);
        return new ConnectionRequest(i, request);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionRequest[i];
    }
}
