package com.fenvevo.merchant.reader.troubleshooting.usecase;

import com.fenvevo.merchant.reader.models.Reader;

/**
 * Stand-in for the SDK's reader icon lookup (not in the repo): one platform icon for every type.
 */
public class GetReaderSelectionIconUseCase {
    public int invoke(Reader.Type type) {
        return android.R.drawable.stat_sys_data_bluetooth;
    }
}
