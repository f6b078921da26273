/*
 * Tells whether a reader model's Bluetooth can be switched off: true only for THREE_G and SOLO,
 * false for the six other listed models.
 */
package com.fenvevo.merchant.reader.models.extensions;

import com.fenvevo.merchant.reader.models.Reader;

import kotlin.NoWhenBranchMatchedException;

public final class ReaderTypeExtensionsKt {

    public static final boolean canBluetoothBeTurnedOff(Reader.Type type) {
        boolean z2;
        switch (type) {
            case THREE_G:
            case SOLO:
                z2 = true;
                break;
            case PIN_PLUS:
            case PIN_PLUS_LITE:
            case AIR:
            case AIR_LITE:
            case PIN_PLUS_CLESS:
            case SOLO_UL:
                z2 = false;
                break;
            // Any model not listed above throws here, so each new Reader.Type constant must be
            // added to one of the two groups.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return z2;
    }
}
