package com.fenvevo.base.common.di;

import android.app.Activity;
import android.content.Intent;

import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.merchant.reader.api.SumUpAPI;

/**
 * Stand-in for the base part of the SDK's reader graph while that graph is not built
 * (BaseCommonInjectionManager starts with it): an SDK build, logged in when SumUpAPI is; there is
 * no token to check or renew here, and a screen opened while logged out answers as SumUpAPI does
 * (smp-result-code 4, not logged in).
 */
final class SdkBaseCommonComponent implements BaseCommonComponent, ConfigProvider, LoginStateProvider,
        AccessTokenChecker, ExpiredTokenHandler, AffiliateHelper {
    private boolean appInBackground;

    @Override public ConfigProvider configProvider() { return this; }
    @Override public LoginStateProvider loginStateProvider() { return this; }
    @Override public AccessTokenChecker accessTokenChecker() { return this; }
    @Override public ExpiredTokenHandler expiredTokenHandler() { return this; }
    @Override public AffiliateHelper affiliateHelper() { return this; }

    @Override public boolean isSdk() { return true; }
    @Override public boolean isRegisterApp() { return false; }
    @Override public boolean isInternalBuild() { return false; }
    @Override public String getDefaultEnvironment() { return "live"; }
    @Override public boolean isAppInBackground() { return appInBackground; }
    @Override public void setAppInBackground(boolean inBackground) { appInBackground = inBackground; }

    @Override public boolean isLoggedIn() { return SumUpAPI.isLoggedIn(); }

    @Override public void checkAccessToken() { }

    @Override public void redirectToLogin(String deepLink) { }

    @Override
    public void cancelAffiliateCallNotLoggedIn(Activity activity, String message) {
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("smp-result-code", 4).putExtra("smp-message", message));
        activity.finish();
    }
}
