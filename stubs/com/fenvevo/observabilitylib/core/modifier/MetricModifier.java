package com.fenvevo.observabilitylib.core.modifier;

import com.fenvevo.observabilitylib.tracking.metric.LogMetric;

import kotlin.collections.MapsKt;

/** Stand-in for the observability library's metric modifier (a vendor library, not in the repo). */
public interface MetricModifier extends Modifier {
    LogMetric map(LogMetric metric);

    final class DefaultImpls {
        /** The metric with the modifier's parameters added to its labels. */
        public static LogMetric map(MetricModifier modifier, LogMetric metric) {
            return new LogMetric(metric.getName(), MapsKt.plus(metric.getLabels(), modifier.getParameters()));
        }
    }
}
