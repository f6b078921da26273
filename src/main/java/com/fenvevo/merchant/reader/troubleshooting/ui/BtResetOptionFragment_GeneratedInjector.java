/*
 * Hilt entry point installed in the fragment component; KasseApp_HiltComponents.FragmentC
 * implements it and injects nothing.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Names the fragment class it belongs to.
 */
@OriginatingElement(
    topLevelClass = BtResetOptionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BtResetOptionFragment_GeneratedInjector {
  void injectBtResetOptionFragment(BtResetOptionFragment btResetOptionFragment);
}
