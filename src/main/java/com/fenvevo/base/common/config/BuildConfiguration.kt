/*
 * Holds the build-time identifiers and flags as an immutable value, including the environment used
 * by default.
 */
package com.fenvevo.base.common.config

data class BuildConfiguration(
    val applicationId: String,
    val isInternalBuild: Boolean,
    val areEnvironmentChangesAllowed: Boolean,
    val defaultEnvironment: String,
    val isSdk: Boolean,
    val areAppCenterUpdatesEnabled: Boolean
)
