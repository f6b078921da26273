/*
 * Turns device information into two log attributes. The first is the OS name in lowercase, so
 * Android becomes android. The second is tablet or phone, taken from the isTablet boolean resource
 * of the given context.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import com.fenvevo.base.analytics.R
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue

internal fun DeviceInformation.baseInfo(context: Context): Map<String, LogParameterValue> {
    val environmentName = systemName.lowercase().let { LogParameterValue.StringLiteral(it) }
    val deviceKind = (if (context.resources.getBoolean(R.bool.isTablet)) {
        "tablet"
    } else "phone").let { LogParameterValue.StringLiteral(it) }
    return mapOf(
        "os.type" to environmentName,
        "sumup.device.kind" to deviceKind
    )
}
