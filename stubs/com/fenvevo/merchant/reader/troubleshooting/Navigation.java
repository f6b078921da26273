package com.fenvevo.merchant.reader.troubleshooting;

import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;

/**
 * Stand-in for the SDK's troubleshooting navigation contract (not in the repo): the steps
 * ReaderTroubleshootingActivity shows for the view model's commands.
 */
public interface Navigation {
    void showReaderSelectionStep(TroubleshootingCaller caller);

    void showReaderNotFoundStep(TroubleshootingCaller caller, TroubleshootedReader troubleshootedReader);

    void showBtResetOptionStep(TroubleshootedReader troubleshootedReader);

    void showBtConnectionFailureStep(TroubleshootedReader troubleshootedReader);
}
