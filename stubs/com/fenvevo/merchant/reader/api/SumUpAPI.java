/*
 * Stand-in for the card-payment SDK's entry point SumUpAPI (not in the repo). Its screens are
 * ResultActivity: sign-in answers as a sign-in service does (smp-result-code 1 = success, 11 =
 * already logged in) and signs in; checkout runs the payment through the reader stack
 * (ReaderCheckout) when signed in, else answers 4 = not logged in; the reader settings open the SDK's
 * reader screens (ReaderTroubleshootingActivity) at reader selection.
 */
package com.fenvevo.merchant.reader.api;

import android.app.Activity;
import android.content.Intent;

import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep;

import java.math.RoundingMode;

public final class SumUpAPI {
    static boolean loggedIn;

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
        Intent signIn = answer(activity, loggedIn ? 11 : 1, loggedIn ? "Already logged in" : "Login successful")
                .putExtra(ResultActivity.SIGN_IN, login.affiliateKey);
        activity.startActivityForResult(signIn, requestCode);
    }

    public static void openPaymentSettingsActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(ReaderTroubleshootingActivity.getIntent(activity,
                TroubleshootingStep.READER_SELECTION, TroubleshootingCaller.PAYMENT_SETTINGS, null), requestCode);
    }

    public static void checkout(Activity activity, SumUpPayment payment, int requestCode) {
        Intent checkout = !loggedIn ? answer(activity, 4, "Not logged in") : new Intent(activity, ResultActivity.class)
                .putExtra(ReaderCheckout.TOTAL, payment.total.setScale(2, RoundingMode.HALF_UP).toPlainString())
                .putExtra(ReaderCheckout.TIP, payment.tip.setScale(2, RoundingMode.HALF_UP).toPlainString())
                .putExtra(ReaderCheckout.CURRENCY, payment.currency.name())
                .putExtra(ReaderCheckout.TITLE, payment.title)
                .putExtra(ReaderCheckout.FOREIGN_ID, payment.foreignTransactionId)
                .putExtra(ReaderCheckout.RECEIPT, !payment.receiptEmail.isEmpty() || !payment.receiptSMS.isEmpty());
        activity.startActivityForResult(checkout, requestCode);
    }

    private static Intent answer(Activity activity, int code, String message) {
        return new Intent(activity, ResultActivity.class).putExtra("smp-result-code", code).putExtra("smp-message", message);
    }
}
