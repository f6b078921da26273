package com.fenvevo.merchant.reader.troubleshooting.usecase;

import com.fenvevo.merchant.reader.R;

/**
 * Stand-in for the SDK's per-country reader list (not in the repo): with no merchant country
 * here, one list of Reader.Type names for all.
 */
public class GetTroubleshootedReaderArrayByCountryUseCase {
    public int invoke() {
        return R.array.sumup_troubleshooting_readers;
    }
}
