/*
 * Hilt entry point in the fragment component; KasseApp_HiltComponents.FragmentC implements it and
 * sets the fragment's two use-case members.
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
    topLevelClass = ReaderNotFoundFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReaderNotFoundFragment_GeneratedInjector {
  void injectReaderNotFoundFragment(ReaderNotFoundFragment readerNotFoundFragment);
}
