/*
 * Stand-in for the card-payment SDK's TransactionInfo (the SDK's model classes for the POS are not
 * in the repo): one card payment. toString() gives the text that PayWithSumUp takes apart by key.
 */
package com.fenvevo.merchant.reader.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransactionInfo implements Parcelable {
    public final String last4Digits, cardType, productName, price, quantity, transactionCode,
            foreignTransactionId, merchantCode, amount, tipAmount, vatAmount, currency, status,
            paymentType, entryMode, installments;

    public TransactionInfo(String... v) {
        last4Digits = v[0]; cardType = v[1]; productName = v[2]; price = v[3]; quantity = v[4];
        transactionCode = v[5]; foreignTransactionId = v[6]; merchantCode = v[7]; amount = v[8];
        tipAmount = v[9]; vatAmount = v[10]; currency = v[11]; status = v[12]; paymentType = v[13];
        entryMode = v[14]; installments = v[15];
    }

    @Override
    public String toString() {
        return "TransactionInfo{card=Card{last4Digits='" + last4Digits + "', type='" + cardType
                + "'}, products=[Product{name='" + productName + "', price=" + price + ", quantity=" + quantity
                + "}], transactionCode='" + transactionCode + "', foreignTransactionId=" + foreignTransactionId
                + ", merchantCode='" + merchantCode + "', amount=" + amount + ", tipAmount=" + tipAmount
                + ", vatAmount=" + vatAmount + ", currency='" + currency + "', status='" + status
                + "', paymentType='" + paymentType + "', entryMode='" + entryMode + "', installments=" + installments + "}";
    }

    private String[] values() {
        return new String[] {last4Digits, cardType, productName, price, quantity, transactionCode,
                foreignTransactionId, merchantCode, amount, tipAmount, vatAmount, currency, status,
                paymentType, entryMode, installments};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(values());
    }

    public static final Creator<TransactionInfo> CREATOR = new Creator<TransactionInfo>() {
        @Override
        public TransactionInfo createFromParcel(Parcel in) {
            return new TransactionInfo(in.createStringArray());
        }

        @Override
        public TransactionInfo[] newArray(int size) {
            return new TransactionInfo[size];
        }
    };
}
