/*
 * Renames the keys of a log parameter map to Pythia's key names using a fixed dictionary, and
 * keeps values and unknown keys unchanged. mapParams walks the input once and builds a fresh
 * insertion-ordered map. The dictionary is an instance field, so it is set up during construction
 * before any call can read it.
 */
package com.fenvevo.base.analytics.observability.exporters;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * Maps new observability log parameter keys to the old keys expected by Pythia.
 */
public final class PythiaExporterLogMapper {

    @Inject
    public PythiaExporterLogMapper() {}

    public final Map<String, String> mapParams(Map<String, String> params) {
        // The map is sized from the input count so that the copy does not rehash while it fills.
        Map<String, String> map = new LinkedHashMap<>(MapsKt.mapCapacity(params.size()));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = newToOldKeysDictionary.get(entry.getKey());
            // Unknown keys pass through unchanged; for example, {os.type=android, x=1} becomes
            // {platform_name=android, x=1}.
            if (key == null) {
                key = entry.getKey();
            }
            // If the input holds both a new key and its old name, such as os.type and
            // platform_name, both land on platform_name; the later value in iteration order wins
            // and keeps the first entry's position.
            map.put(key, entry.getValue());
        }
        return map;
    }

    private final Map<String, String> newToOldKeysDictionary = MapsKt.mapOf(
        new Pair<>("sumup.app.version", "app_version"),
        new Pair<>("sumup.app.id", "app_identifier"),
        new Pair<>("sumup.app.build_version", "build_version"),
        new Pair<>("service.name", "service_name"),
        new Pair<>("os.type", "platform_name"),
        new Pair<>("device.id", "device_uuid"),
        new Pair<>("device.model.identifier", "device_model"),
        new Pair<>("os.version", "system_version"),
        new Pair<>("device.manufacturer", "device_manufacturer"),
        new Pair<>("device.supported_abis", "device_supported_abi"),
        new Pair<>("sumup.device.kind", "sumup_device_kind"),
        new Pair<>("net.host.carrier.mcc", "mobile_country_code"),
        new Pair<>("net.host.carrier.mnc", "mobile_network_code"),
        new Pair<>("net.host.carrier.name", "network_operator_name"),
        new Pair<>("sumup.server.environment", "server_environment"),
        new Pair<>("sumup.merchant.code", "merchant_code"),
        new Pair<>("sumup.merchant.mcc", "merchant_country_code"),
        new Pair<>("firebase.remote_config_last_fetch_time", "remote_config_last_fetch_time"),
        new Pair<>("locale.id", "locale_id")
    );
}
