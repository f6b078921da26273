/*
 * Each Companion provider returns a new instance per call; nothing is cached.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag;
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider;

/** Stand-in for the SDK's analytics stub module (not in the repo): the SDK build tracks nothing. */
public interface DaggerSDKAnalyticsStubModule {
    Companion COMPANION = new Companion();

    final class Companion {
        private Companion() {
        }

        public MixpanelAnalyticsProvider provideMixpanelAnalyticsProvider() {
            return new MixpanelAnalyticsProvider();
        }

        public MixpanelAnalyticsFlag provideMixpanelAnalyticsFlag() {
            return new MixpanelAnalyticsFlag();
        }

        public PythiaLabelsAndTagsHelper providePythiaLabelsAndTagsHelper() {
            return new PythiaLabelsAndTagsHelper();
        }
    }
}
