package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountResolution;
import common.AccountStatus;
import parcel.ParcelReader;

public final class AccountResolveResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int o = ParcelReader.readHeader(parcel);
        AccountStatus account = null;
        AccountResolution resolution = null;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    account = ParcelReader.readParcelable(parcel, readInt, AccountStatus.CREATOR);
                    break;
                case '\u0003':
                    resolution = ParcelReader.readParcelable(parcel, readInt, AccountResolution.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, o);
        return new AccountResolveResult(i, account, resolution);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AccountResolveResult[i];
    }
}
