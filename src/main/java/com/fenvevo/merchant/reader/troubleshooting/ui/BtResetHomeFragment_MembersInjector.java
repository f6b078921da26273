/*
 * Fills five fields of a BtResetHomeFragment from the providers it is built with. The constructor
 * and create() only store the providers, and nothing is fetched until injectMembers runs. Three
 * values go in through the static setters of BtTroubleshootingFragment_MembersInjector and the
 * other two through this class's own setters.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BtResetHomeFragment_MembersInjector implements MembersInjector<BtResetHomeFragment> {
  /**
   * Each field holds a provider rather than a value, so a fresh get() happens for every fragment
   * injected.
   */
  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider;

  private final Provider<CrashTracker> mCrashTrackerProvider;

  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final Provider<ReaderOSUtils> mOSUtilsReaderProvider;

  public BtResetHomeFragment_MembersInjector(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderOSUtils> mOSUtilsReaderProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mBtTroubleshootingPresenterProvider = mBtTroubleshootingPresenterProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mOSUtilsReaderProvider = mOSUtilsReaderProvider;
  }

  /**
   * Same as calling the constructor: each call returns a new injector over the given providers.
   */
  public static MembersInjector<BtResetHomeFragment> create(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderOSUtils> mOSUtilsReaderProvider) {
    return new BtResetHomeFragment_MembersInjector(mReaderPreferencesManagerProvider, mBtTroubleshootingPresenterProvider, mCrashTrackerProvider, mReaderConfigurationModelProvider, mOSUtilsReaderProvider);
  }

  /**
   * Calls get() on each provider exactly once, in the order written. If a provider throws, the
   * fields set before it stay set and the later ones stay untouched. Because get() runs per call,
   * a provider that builds new objects hands each fragment instance its own preference manager,
   * presenter and so on.
   */
  public void injectMembers(BtResetHomeFragment instance) {
    // These three fields are written through the other injector's setters, so their assignment
    // rules live there, not in this class.
    BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, mBtTroubleshootingPresenterProvider.get());
    BtTroubleshootingFragment_MembersInjector.injectMCrashTracker(instance, mCrashTrackerProvider.get());
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
    injectMOSUtilsReader(instance, mOSUtilsReaderProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance. It assigns the value as
   * given, null included, with no check.
   */
  public static void injectMOSUtilsReader(BtResetHomeFragment instance, ReaderOSUtils mOSUtilsReader) {
    instance.mOSUtilsReader = mOSUtilsReader;
  }

  /**
   * Like injectMOSUtilsReader, it writes straight into the fragment field and does no null check.
   */
  public static void injectMReaderConfigurationModel(BtResetHomeFragment instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }
}
