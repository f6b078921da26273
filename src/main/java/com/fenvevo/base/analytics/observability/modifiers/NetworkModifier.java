/*
 * Adds mobile-carrier details to events and exceptions. getParameters looks up the telephony
 * system service on each call and reports the network country ISO, the network operator and the
 * operator name. When the service is missing or of another type, all three keys still appear, each
 * built from null by observabilityStringValueOrEmpty.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.fenvevo.base.analytics.observability.ObservabilityExtensionsKt;
import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.EventModifier;
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;
import com.fenvevo.observabilitylib.tracking.exception.LogException;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class NetworkModifier implements EventModifier, ExceptionModifier {

    private final Context context;

    @Inject
    public NetworkModifier(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, LogParameterValue> getParameters() {
        TelephonyManager tm = null;
        // Looked up anew on every call, so no service handle is kept between calls.
        Object systemService = context.getSystemService(Context.TELEPHONY_SERVICE);
        // instanceof is false for null too, so tm stays null when the device offers no telephony
        // service, and every getter below is then skipped.
        if (systemService instanceof TelephonyManager) {
            tm = (TelephonyManager) systemService;
        }
        // All three values use the same null check on tm, so a missing service gives the same
        // helper call with null for each key.
        Pair<String, LogParameterValue> carrierMcc = new Pair<>(
                "net.host.carrier.mcc",
                ObservabilityExtensionsKt.observabilityStringValueOrEmpty(tm != null ? tm.getNetworkCountryIso() : null)
        );
        Pair<String, LogParameterValue> carrierMnc = new Pair<>(
                "net.host.carrier.mnc",
                ObservabilityExtensionsKt.observabilityStringValueOrEmpty(tm != null ? tm.getNetworkOperator() : null)
        );
        Pair<String, LogParameterValue> carrierName = new Pair<>(
                "net.host.carrier.name",
                ObservabilityExtensionsKt.observabilityStringValueOrEmpty(tm != null ? tm.getNetworkOperatorName() : null)
        );
        // The three keys are distinct, so the map always holds exactly three entries.
        return MapsKt.mapOf(carrierMcc, carrierMnc, carrierName);
    }

    @Override
    public LogEvent map(LogEvent event) {
        return EventModifier.DefaultImpls.map(this, event);
    }

    @Override
    public LogException map(LogException e) {
        return ExceptionModifier.DefaultImpls.map(this, e);
    }
}
