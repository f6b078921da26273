/*
 * Builds SendSmsReceiptPresenter objects using constructor injection only: get() takes one value
 * from each of the two providers and passes them to newInstance, with no field assignment
 * afterwards, so each call returns a new presenter.
 */
package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class SendSmsReceiptPresenter_Factory implements Provider<SendSmsReceiptPresenter> {
    private final Provider<IdentityModel> identityModelProvider;
    private final Provider<Analytics> analyticsProvider;

    public SendSmsReceiptPresenter_Factory(Provider<IdentityModel> identityModelProvider,
            Provider<Analytics> analyticsProvider) {
        this.identityModelProvider = identityModelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public SendSmsReceiptPresenter get() {
        // The identity model comes first, then analytics, matching the SendSmsReceiptPresenter
        // constructor parameter order used in newInstance.
        return newInstance(identityModelProvider.get(), analyticsProvider.get());
    }

    public static SendSmsReceiptPresenter_Factory create(
            Provider<IdentityModel> identityModelProvider, Provider<Analytics> analyticsProvider) {
        return new SendSmsReceiptPresenter_Factory(identityModelProvider, analyticsProvider);
    }

    public static SendSmsReceiptPresenter newInstance(IdentityModel identityModel,
            Analytics analytics) {
        return new SendSmsReceiptPresenter(identityModel, analytics);
    }
}
