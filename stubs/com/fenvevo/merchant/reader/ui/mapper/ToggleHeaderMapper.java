package com.fenvevo.merchant.reader.ui.mapper;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import android.content.Context;
/** Stand-in for the SDK's ToggleHeaderMapper (not in the repo). */
public class ToggleHeaderMapper {
    public ToggleHeaderMapper(Context context, CardReaderTileHelper cardReaderTileHelper, ReaderConfigurationModel readerConfigurationModel) {
    }
}
