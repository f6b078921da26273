package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import p7.a_2;

/**
 * Builds SendSmsReceiptPresenter through its constructor only, with no field assignment
 * afterwards.
 */
public final class SendSmsReceiptPresenter_Factory implements a_2<SendSmsReceiptPresenter> {
    private final a_2<IdentityModel> identityModelProvider;
    private final a_2<Analytics> analyticsProvider;

    public SendSmsReceiptPresenter_Factory(a_2<IdentityModel> identityModelProvider,
            a_2<Analytics> analyticsProvider) {
        this.identityModelProvider = identityModelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public SendSmsReceiptPresenter get() {
        // Each call fetches both dependencies again and returns a new presenter.
        return newInstance(identityModelProvider.get(), analyticsProvider.get());
    }

    /**
     * Only stores the two sources. Nothing is fetched until get() is called.
     */
    public static SendSmsReceiptPresenter_Factory create(
            a_2<IdentityModel> identityModelProvider, a_2<Analytics> analyticsProvider) {
        return new SendSmsReceiptPresenter_Factory(identityModelProvider, analyticsProvider);
    }

    public static SendSmsReceiptPresenter newInstance(IdentityModel identityModel,
            Analytics analytics) {
        return new SendSmsReceiptPresenter(identityModel, analytics);
    }
}
