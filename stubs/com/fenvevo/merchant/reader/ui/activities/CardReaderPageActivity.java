package com.fenvevo.merchant.reader.ui.activities;

import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the card-payment SDK's card reader page (not in the repo): only the two click
 * lambdas that the POS click dispatchers call.
 */
public class CardReaderPageActivity extends AppCompatActivity {
    public static void r(CardReaderPageActivity activity, View view) {
        // the SDK's click body is not in the repo
    }

    public static void s(CardReaderPageActivity activity, View view) {
        // the SDK's click body is not in the repo
    }
    public ReaderConfigurationModel readerConfigurationModel;
    public FeatureSettingsUpdateHandler featureSettingsHandler;
    public GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase;
    public PermissionUtils permissionUtils;
    public CardReaderPageViewModel.CardReaderPageViewModelFactory viewModelFactory;
}
