package com.fenvevo.merchant.reader.troubleshooting.usecase;

import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;

/**
 * Stand-in for the SDK's reader icon lookup (not in the repo): each type's own reader picture.
 */
public class GetReaderSelectionIconUseCase {
    public int invoke(Reader.Type type) {
        return new GetCardReaderPageIconUseCase().invoke(type);
    }
}
