/*
 * Supplies the shared app-configuration parameters to metrics. getParameters delegates to baseInfo
 * in MerchantEnvironmentModifierKt, and map hands the metric to the MetricModifier interface's
 * default mapping, passing this instance along.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.MetricModifier;
import com.fenvevo.observabilitylib.tracking.metric.LogMetric;

import java.util.Map;

import javax.inject.Inject;

/**
 * [MetricModifier] which adds app specific information to the metadata.
 */
public final class MerchantEnvironmentMetricModifier implements MetricModifier {

    private final AppConfiguration appConfiguration;

    @Inject
    public MerchantEnvironmentMetricModifier(AppConfiguration appConfiguration) {
        this.appConfiguration = appConfiguration;
    }

    @Override
    public Map<String, LogParameterValue> getParameters() {
        // Unlike MerchantEnvironmentModifier, no merchant entries are added here; only the base
        // set built from the configuration is returned.
        return MerchantEnvironmentModifierKt.baseInfo(appConfiguration);
    }

    @Override
    public LogMetric map(LogMetric metric) {
        return MetricModifier.DefaultImpls.map(this, metric);
    }
}
