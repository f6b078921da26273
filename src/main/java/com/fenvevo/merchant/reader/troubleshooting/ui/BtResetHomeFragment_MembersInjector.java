package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import dagger.MembersInjector;

import p7.a_2;

/**
 * Fills the five injected fields of BtResetHomeFragment. Three of them are written through
 * BtTroubleshootingFragment_MembersInjector's static helpers; only the last two are set by this
 * class.
 */
public final class BtResetHomeFragment_MembersInjector implements MembersInjector<BtResetHomeFragment> {
  private final a_2<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final a_2<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider;

  private final a_2<CrashTracker> mCrashTrackerProvider;

  private final a_2<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final a_2<ReaderOSUtils> mOSUtilsReaderProvider;

  /**
   * Providers are stored unresolved; nothing is fetched until injectMembers runs.
   */
  public BtResetHomeFragment_MembersInjector(
      a_2<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      a_2<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      a_2<CrashTracker> mCrashTrackerProvider,
      a_2<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      a_2<ReaderOSUtils> mOSUtilsReaderProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mBtTroubleshootingPresenterProvider = mBtTroubleshootingPresenterProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mOSUtilsReaderProvider = mOSUtilsReaderProvider;
  }

  public static MembersInjector<BtResetHomeFragment> create(
      a_2<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      a_2<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      a_2<CrashTracker> mCrashTrackerProvider,
      a_2<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      a_2<ReaderOSUtils> mOSUtilsReaderProvider) {
    return new BtResetHomeFragment_MembersInjector(mReaderPreferencesManagerProvider, mBtTroubleshootingPresenterProvider, mCrashTrackerProvider, mReaderConfigurationModelProvider, mOSUtilsReaderProvider);
  }

  /**
   * Each provider is asked at injection time, so a repeated call may assign new instances,
   * depending on how each provider is scoped. The shared fields are set first, then the fragment's
   * own two.
   */
  public void injectMembers(BtResetHomeFragment instance) {
    BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, mBtTroubleshootingPresenterProvider.get());
    BtTroubleshootingFragment_MembersInjector.injectMCrashTracker(instance, mCrashTrackerProvider.get());
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
    injectMOSUtilsReader(instance, mOSUtilsReaderProvider.get());
  }

  /**
   * Static and writing the field directly, so the field must stay non-private and one field can be
   * set without building an injector.
   */
  public static void injectMOSUtilsReader(BtResetHomeFragment instance, ReaderOSUtils mOSUtilsReader) {
    instance.mOSUtilsReader = mOSUtilsReader;
  }

  public static void injectMReaderConfigurationModel(BtResetHomeFragment instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }
}
