package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

/** Stand-in for the SDK's BtResetHomeFragment (not in the repo). */
public class BtResetHomeFragment extends BtTroubleshootingFragment {
    public ReaderConfigurationModel mReaderConfigurationModel;
    public ReaderOSUtils mOSUtilsReader;
}
