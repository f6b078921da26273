package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

/** Stand-in for the SDK's SMS receipt screen presenter (not in the repo): the graph only builds it and hands it on. */
public class SendSmsReceiptPresenter {
    public SendSmsReceiptPresenter(IdentityModel identityModel, Analytics analytics) {
    }
}
