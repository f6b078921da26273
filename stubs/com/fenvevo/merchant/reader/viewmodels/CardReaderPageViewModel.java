package com.fenvevo.merchant.reader.viewmodels;

import android.content.Context;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper;
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper;
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper;

/** Stand-in for the SDK's card-reader page view model (not in the repo): only its factory, which the graph builds. */
public class CardReaderPageViewModel {
    public static class CardReaderPageViewModelFactory {
        public CardReaderPageViewModelFactory(ReaderConfigurationModel readerConfigurationModel, CardReaderTileMapper cardReaderTileMapper,
                MerchantActivationCodeMapper merchantActivationCodeMapper, ToggleHeaderMapper toggleHeaderMapper,
                ReaderCoreManager readerCoreManager, CardReaderTileHelper cardReaderTileHelper) {
        }
    }
}
