package com.fenvevo.merchant.reader.troubleshooting.usecase;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;

/**
 * Stand-in for the SDK's reader-not-found page content (not in the repo): opened from the
 * payment settings the page can go back to the reader selection and offers a new setup; opened
 * from a checkout it can only be closed. The picture is the reader's own.
 */
public class GetReaderNotFoundUiModelUseCase {
    public ReaderNotFoundUiModel invoke(TroubleshootedReader reader, TroubleshootingCaller caller) {
        boolean fromSettings = caller == TroubleshootingCaller.PAYMENT_SETTINGS;
        return new ReaderNotFoundUiModel(R.string.sumup_reader_not_found_title,
                R.string.sumup_reader_not_found_description, R.string.sumup_reader_not_found_connect,
                new GetCardReaderPageIconUseCase().invoke(reader.getReaderType()), fromSettings, true, fromSettings);
    }
}
