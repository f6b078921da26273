/*
 * Starts the observability library once remote config turns it on: init reads the
 * observabilitykit_enabled flag and, only when it is true, hands the injected modifier and
 * exporter sets to ObservabilityFactory.setUp along with whether the build is internal. The class
 * is a javax.inject singleton, so one instance holds these collaborators, and nothing is set up
 * until init is called.
 */
package com.fenvevo.base.analytics.observability;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.observabilitylib.ObservabilityFactory;
import com.fenvevo.observabilitylib.core.exporter.Exporter;
import com.fenvevo.observabilitylib.core.modifier.Modifier;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.collections.CollectionsKt;

@Singleton
public final class ObservabilityWrapperImpl implements ObservabilityWrapper {
    private final RemoteConfig remoteConfig;
    private final AppConfiguration appConfiguration;
    private final Set<Modifier> modifiers;
    private final Set<Exporter> exporters;

    @Inject
    public ObservabilityWrapperImpl(RemoteConfig remoteConfig, AppConfiguration appConfiguration,
            Set<Modifier> modifiers, Set<Exporter> exporters) {
        this.remoteConfig = remoteConfig;
        this.appConfiguration = appConfiguration;
        this.modifiers = modifiers;
        this.exporters = exporters;
    }

    @Override
    public void init() {
        boolean isEnabled = remoteConfig.boolForIdentifier("observabilitykit_enabled");
        if (isEnabled) {
            // Kotlin's toList copies each set into a new list, so setUp sees the modifiers and
            // exporters in the sets' iteration order.
            ObservabilityFactory.INSTANCE.setUp(
                    CollectionsKt.toList(modifiers),
                    CollectionsKt.toList(exporters),
                    appConfiguration.isInternalBuild());
        }
    }
}
