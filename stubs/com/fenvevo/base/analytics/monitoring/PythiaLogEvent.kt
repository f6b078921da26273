package com.fenvevo.base.analytics.monitoring

/** Stand-in for the SDK's monitoring event (not in the repo). */
data class PythiaLogEvent @JvmOverloads constructor(
    val type: LogType,
    val key: String,
    val tags: Map<String, String?> = emptyMap(),
    val metricName: String? = null,
)
