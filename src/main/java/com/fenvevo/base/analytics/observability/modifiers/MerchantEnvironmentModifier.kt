/*
 * Gives the default environment as a log attribute with only its first character uppercased in the
 * root locale, so staging becomes Staging and an empty name stays empty.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.analytics.model.AppConfiguration
import com.fenvevo.observabilitylib.core.LogParameterValue
import java.util.Locale

internal fun AppConfiguration.baseInfo(): Map<String, LogParameterValue> {
    val capitalizedEnvironmentName =
        defaultEnvironment.replaceFirstChar { it.toString().uppercase(Locale.ROOT) }
            .let { LogParameterValue.StringLiteral(it) }

    return mapOf(
        "sumup.server.environment" to capitalizedEnvironmentName
    )
}
