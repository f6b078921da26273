package com.fenvevo.merchant.reader.ui.mapper;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import android.content.Context;
/** Stand-in for the SDK's CardReaderTileMapper (not in the repo). */
public class CardReaderTileMapper {
    public CardReaderTileMapper(Context context, CardReaderTileHelper cardReaderTileHelper, ReaderPreferencesManager readerPreferencesManager) {
    }
}
