package com.fenvevo.merchant.reader.ui.activities;

import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
/** Stand-in for the generated members injector of CardReaderPageActivity (not in the repo): only the injection methods the graph calls. */
public final class CardReaderPageActivity_MembersInjector {
    public static void injectReaderConfigurationModel(CardReaderPageActivity instance, ReaderConfigurationModel readerConfigurationModel) {
        instance.readerConfigurationModel = readerConfigurationModel;
    }

    public static void injectFeatureSettingsHandler(CardReaderPageActivity instance, FeatureSettingsUpdateHandler featureSettingsHandler) {
        instance.featureSettingsHandler = featureSettingsHandler;
    }

    public static void injectGetCardReaderSetupActivityIntentUseCase(CardReaderPageActivity instance, GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase) {
        instance.getCardReaderSetupActivityIntentUseCase = getCardReaderSetupActivityIntentUseCase;
    }

    public static void injectPermissionUtils(CardReaderPageActivity instance, PermissionUtils permissionUtils) {
        instance.permissionUtils = permissionUtils;
    }

    public static void injectViewModelFactory(CardReaderPageActivity instance, CardReaderPageViewModel.CardReaderPageViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
