package com.fenvevo.merchant.reader;

import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.base.common.config.ConfigProvider;
import android.content.Context;

import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.events.ReaderEventBus;

/**
 * Stand-in for the SDK's reader-module state (not in the repo): the context, SDK mode and the
 * backend URLs, taken from the environment by init(); the module's event bus.
 */
public final class ReaderModuleCoreState {
    private static ReaderModuleCoreState sInstance = new ReaderModuleCoreState(null, true);
    private static String sApiTriangleUrl = "";
    private static String sHardwareUrl = "";
    private static String sReceiptsUrl = "";
    private static final ReaderEventBus sBus = new ReaderEventBus();
    private final Context mContext;
    private final boolean mIsSDK;

    private ReaderModuleCoreState(Context context, boolean isSDK) {
        mContext = context;
        mIsSDK = isSDK;
    }

    public static void init(Context context, EnvironmentHandler environment, boolean isSDK) {
        sInstance = new ReaderModuleCoreState(context.getApplicationContext(), isSDK);
        sApiTriangleUrl = environment.getApiTriangleUrl();
        sHardwareUrl = environment.getCardHost();
        sReceiptsUrl = environment.getReceiptsUrl();
    }

    public static ReaderModuleCoreState Instance() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isSDK() {
        return mIsSDK;
    }

    public static ReaderEventBus getBus() {
        return sBus;
    }

    public static boolean isProxyMode() {
        return false;
    }

    public static String getApiTriangleUrl() {
        return sApiTriangleUrl;
    }

    public static String getHardwareUrl() {
        return sHardwareUrl;
    }

    public static String getReceiptsUrl() {
        return sReceiptsUrl;
    }
    public ConfigProvider mConfigProvider;
    public ReaderCoreManager mReaderCoreManager;
    public LogoutReaderUtils mLogoutReaderUtilsProvider;
}
