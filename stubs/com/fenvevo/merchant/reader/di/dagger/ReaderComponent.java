/*
 * Declares what a reader component exposes: an OkHttp client, the helper models it inherits, and
 * one Dagger member-injection method per screen, adapter, view or action class, each filling the
 * injected members of the instance passed in.
 */
package com.fenvevo.merchant.reader.di.dagger;

import com.fenvevo.base.common.di.BaseCommonComponent;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment;
import com.fenvevo.merchant.reader.ui.CardIconUpdater;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ManualEntryFragment;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.fenvevo.merchant.reader.ui.views.ClearableAutoCompleteTextView;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the SDK's reader component interface (not in the repo): what the two reader
 * components (DaggerReaderSDKSingletonComponent, DaggerReaderAppSingletonComponent) hand out and inject.
 */
public interface ReaderComponent extends BaseCommonComponent, SumUpHelperComponent {
    OkHttpClient okHttpClient();

    void inject(AutoReceiptSettingsActivity activity);

    void inject(BtResetHomeFragment fragment);

    void inject(BtTroubleshootingActivity activity);

    void inject(BtTroubleshootingFragment fragment);

    void inject(CardIconUpdater updater);

    void inject(CardReaderPageActivity activity);

    void inject(CardReaderPaymentAPIDrivenPageActivity activity);

    void inject(CardReaderPaymentFragment fragment);

    void inject(CardReaderSetupActivity activity);

    void inject(CheckoutAnimationController controller);

    void inject(ClearableAutoCompleteTextView view);

    void inject(ListSelectionAdapter adapter);

    void inject(ListSelectionAdapter.ViewHolder holder);

    void inject(ListSelectionFragment fragment);

    void inject(LoginActivity activity);

    void inject(ManualEntryFragment fragment);

    void inject(PaymentSettingAdapter adapter);

    void inject(PaymentSettingsActivity activity);

    void inject(PaymentSettingsFragment fragment);

    void inject(PinPlusBtMoreHelpFragment fragment);

    void inject(PinPlusBtToggleFragment fragment);

    void inject(PinPlusErrorFragment fragment);

    void inject(PinPlusFirmwareUploadFailedFragment fragment);

    void inject(PinPlusFirmwareUploadOngoingFragment fragment);

    void inject(PinPlusOverlayPageFragment fragment);

    void inject(ReadCardFragment fragment);

    void inject(ReaderModuleCoreState state);

    void inject(ReceiptPresenter presenter);

    void inject(SSOLoginActivity activity);

    void inject(SignatureFragment fragment);

    void inject(SoloUsbIdentifier identifier);

    void inject(StopAutoReceiptsNotificationModal modal);

    void inject(SumUpBtSmartScanner scanner);

    void inject(TxFailedFragment fragment);

    void inject(TxSuccessFragment fragment);

    void inject(rpcAction action);
}
