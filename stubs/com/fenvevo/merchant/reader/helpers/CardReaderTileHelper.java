/*
 * Only a constructor, which takes eight collaborators and stores none, so instances hold no state.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
/** Stand-in for the SDK's CardReaderTileHelper (not in the repo). */
public class CardReaderTileHelper {
    public CardReaderTileHelper(ReaderCoreManager readerCoreManager, BluetoothHelper bluetoothHelper, IdentityModel identityModel, CardReaderHelper cardReaderHelper, ReaderPreferencesManager readerPreferencesManager, CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController, GetCardReaderPageIconUseCase getCardReaderPageIconUseCase, GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    }
}
