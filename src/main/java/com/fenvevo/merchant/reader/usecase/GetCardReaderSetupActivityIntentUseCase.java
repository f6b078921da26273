/*
 * Builds the intent that opens CardReaderSetupActivity and picks its connection mode from two
 * checks: whether a Solo is eligible to connect over USB and whether the matching feature flag is
 * on. Both collaborators are injected and exposed through getters, and invoke passes the caller
 * tag and checkout flag straight to the activity's intent builder.
 */
package com.fenvevo.merchant.reader.usecase;

import android.content.Context;
import android.content.Intent;

import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;

import javax.inject.Inject;

import device.ConnectionMode;

import kotlin.jvm.internal.Intrinsics;

public final class GetCardReaderSetupActivityIntentUseCase {

    private final SoloUsbIdentifier soloUsbIdentifier;

    private final FeatureUtils featureUtils;

    @Inject
    public GetCardReaderSetupActivityIntentUseCase(SoloUsbIdentifier soloUsbIdentifier, FeatureUtils featureUtils) {
        Intrinsics.checkNotNullParameter(soloUsbIdentifier, "soloUsbIdentifier");
        Intrinsics.checkNotNullParameter(featureUtils, "featureUtils");
        this.soloUsbIdentifier = soloUsbIdentifier;
        this.featureUtils = featureUtils;
    }

    // Cable mode is used only when a Solo can connect over USB and the feature is enabled.
    public final Intent invoke(Context context, String caller, boolean isCalledFromCheckout) {
        Intent intent;
        // The eligibility check runs first and the flag is read only when it passes, because &&
        // short-circuits.
        if (this.soloUsbIdentifier.isEligibleToConnect() && this.featureUtils.isFeatureEnabled("Solo over USB")) {
            intent = CardReaderSetupActivity.getIntent(context, ConnectionMode.CABLE, caller, isCalledFromCheckout);
            // Throws if the activity's builder returns null, so callers get a non-null Intent from
            // this branch.
            Intrinsics.checkNotNullExpressionValue(intent, "{\n            Log.d(\"CardReaderSetupActivity Intent with CABLE mode called\")\n            CardReaderSetupActivity.getIntent(\n                context,\n                ConnectionMode.CABLE,\n                caller,\n                isCalledFromCheckout\n            )\n        }");
        } else {
            // Any other combination falls back here; for example, an eligible Solo with the flag
            // off still gets BLUETOOTH_SMART.
            intent = CardReaderSetupActivity.getIntent(context, ConnectionMode.BLUETOOTH_SMART, caller, isCalledFromCheckout);
            Intrinsics.checkNotNullExpressionValue(intent, "{\n            Log.d(\"CardReaderSetupActivity Intent with BT SMART mode called\")\n            CardReaderSetupActivity.getIntent(\n                context,\n                ConnectionMode.BLUETOOTH_SMART,\n                caller,\n                isCalledFromCheckout\n            )\n        }");
        }
        // Both branches assign intent, so it is set on every path that returns.
        return intent;
    }

    public final FeatureUtils getFeatureUtils() {
        return this.featureUtils;
    }

    public final SoloUsbIdentifier getSoloUsbIdentifier() {
        return this.soloUsbIdentifier;
    }
}
