/*
 * Hilt entry point installed in the activity component; KasseApp_HiltComponents.ActivityC
 * implements it, and its inject method sets no members.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Names the activity class this entry point belongs to.
 */
@OriginatingElement(
    topLevelClass = ReaderTroubleshootingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ReaderTroubleshootingActivity_GeneratedInjector {
  void injectReaderTroubleshootingActivity(ReaderTroubleshootingActivity readerTroubleshootingActivity);
}
