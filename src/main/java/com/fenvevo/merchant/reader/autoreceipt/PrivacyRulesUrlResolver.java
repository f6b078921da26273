/*
 * Maps a merchant country code to the address of the automatic-receipt rules page for that market,
 * and falls back to a default address for any code not in the table. The class is a stateless
 * singleton whose lookup is a single static method.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyRulesUrlResolver {
    public static final PrivacyRulesUrlResolver INSTANCE = new PrivacyRulesUrlResolver();
    private static final String defaultRuleUrl = "https://www.company.example/en-gb/automatic-receipts-rules/";
    /**
     * Six keys, all upper case. The lookup is exact and case-sensitive, so "fr" or "GB" misses the
     * table and gets the default address. The "UK" entry holds the same address as the default.
     */
    private static final Map<String, String> urlsMap = MapsKt.mapOf(new Pair<>("CL", "https://www.company.example/es-cl/reglas-recibos-automaticos/"), new Pair<>("FR", "https://www.company.example/fr-fr/regles-recus-automatiques/"), new Pair<>("IE", "https://www.company.example/en-ie/automatic-receipts-rules/"), new Pair<>("IT", "https://www.company.example/it-it/regole-ricevute-automatiche/"), new Pair<>("ES", "https://www.company.example/es-es/reglas-recibos-automaticos/"), new Pair<>("UK", "https://www.company.example/en-gb/automatic-receipts-rules/"));

    private PrivacyRulesUrlResolver() {
    }

    public static final String resolvePrivacyRulesUrl(String merchantCountryCode) {
        // A null code throws NullPointerException rather than getting the default.
        Intrinsics.checkNotNullParameter(merchantCountryCode, "merchantCountryCode");
        String url = urlsMap.get(merchantCountryCode);
        // A missing key makes get return null, which selects the default. An empty string also
        // misses and gets the default.
        return url == null ? defaultRuleUrl : url;
    }
}
