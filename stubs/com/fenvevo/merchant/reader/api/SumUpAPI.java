/*
 * Stand-in for the card-payment SDK's entry point SumUpAPI (not in the repo). Sign-in, checkout and
 * the reader settings answer at once through ResultActivity with the result extras the SDK gives
 * (smp-result-code 1 = success, 11 = already logged in, 4 = not logged in). checkout approves every
 * payment with card details computed from it.
 */
package com.fenvevo.merchant.reader.api;

import android.app.Activity;
import android.content.Intent;

import java.math.RoundingMode;

import com.fenvevo.merchant.reader.models.TransactionInfo;

public final class SumUpAPI {
    private static final String[] CARD_TYPES = {"VISA", "MASTERCARD", "MAESTRO"};
    private static boolean loggedIn;

    private SumUpAPI() {
    }

    public static void prepareForCheckout() {
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void logout() {
        loggedIn = false;
    }

    public static void openLoginActivity(Activity activity, SumUpLogin login, int requestCode) {
        Intent result = answer(activity, loggedIn ? 11 : 1, loggedIn ? "Already logged in" : "Login successful");
        loggedIn = true;
        activity.startActivityForResult(result, requestCode);
    }

    public static void openPaymentSettingsActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(answer(activity, 1, "Reader settings"), requestCode);
    }

    public static void checkout(Activity activity, SumUpPayment payment, int requestCode) {
        Intent result = loggedIn ? approve(activity, payment) : answer(activity, 4, "Not logged in");
        activity.startActivityForResult(result, requestCode);
    }

    private static Intent answer(Activity activity, int code, String message) {
        return new Intent(activity, ResultActivity.class).putExtra("smp-result-code", code).putExtra("smp-message", message);
    }

    /** An approved payment: transaction code, card type and last digits follow from the payment's id and sum. */
    private static Intent approve(Activity activity, SumUpPayment payment) {
        long seed = Math.abs((long) (payment.foreignTransactionId + payment.total).hashCode());
        String txCode = "TX" + Long.toString(seed, 36).toUpperCase();
        String total = payment.total.setScale(2, RoundingMode.HALF_UP).toPlainString();
        TransactionInfo info = new TransactionInfo(String.format("%04d", seed % 10000), CARD_TYPES[(int) (seed % 3)],
                payment.title, total, "1", txCode, payment.foreignTransactionId, "MSTANDIN", total,
                payment.tip.setScale(2, RoundingMode.HALF_UP).toPlainString(), "0.00", payment.currency.name(), "SUCCESSFUL", "POS", "CHIP", "1");
        return answer(activity, 1, "Transaction successful")
                .putExtra("smp-tx-code", txCode)
                .putExtra("smp-receipt-sent", !payment.receiptEmail.isEmpty() || !payment.receiptSMS.isEmpty())
                .putExtra("tx-info", info);
    }
}
