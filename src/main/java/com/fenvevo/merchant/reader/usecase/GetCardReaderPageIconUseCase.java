/*
 * Maps a card reader type to the drawable shown for it on the reader page; the three PIN_PLUS
 * variants share one image and each other listed type has its own.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.models.Reader;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class GetCardReaderPageIconUseCase {

    @Inject
    public GetCardReaderPageIconUseCase() {
    }

    /**
     * Returns a drawable resource id; a null type is rejected with an exception before the switch
     * runs.
     */
    public final int invoke(final Reader.Type reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        switch (reader) {
            case PIN_PLUS:
            case PIN_PLUS_LITE:
            case PIN_PLUS_CLESS:
                return R.drawable.pin_plus_homescreen;
            case SOLO:
                return R.drawable.solo_homescreen;
            case SOLO_UL:
                return R.drawable.solo_ul_homescreen;
            case THREE_G:
                return R.drawable.three_g_homescreen;
            case AIR_LITE:
                return R.drawable.air_lite_homescreen;
            case AIR:
                return R.drawable.air_homescreen;
            // Reached only by a type with no case above, which raises an exception instead of
            // falling back to a default icon.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
