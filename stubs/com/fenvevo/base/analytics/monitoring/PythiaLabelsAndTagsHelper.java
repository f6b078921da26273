package com.fenvevo.base.analytics.monitoring;

/** Stand-in for the SDK's PythiaLabelsAndTagsHelper (not in the repo). */
public class PythiaLabelsAndTagsHelper {
}
