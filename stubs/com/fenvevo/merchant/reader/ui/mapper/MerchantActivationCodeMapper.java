package com.fenvevo.merchant.reader.ui.mapper;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import android.content.Context;
/** Stand-in for the SDK's MerchantActivationCodeMapper (not in the repo). */
public class MerchantActivationCodeMapper {
    public MerchantActivationCodeMapper(Context context, ReaderPreferencesManager readerPreferencesManager) {
    }
}
