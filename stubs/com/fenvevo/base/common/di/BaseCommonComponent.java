package com.fenvevo.base.common.di;

import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;

/**
 * Stand-in for the SDK's base component (not in the repo): what SumUpBaseActivity reads from the
 * graph. The reader components implement it through ReaderComponent.
 */
public interface BaseCommonComponent {
    ConfigProvider configProvider();

    LoginStateProvider loginStateProvider();

    AccessTokenChecker accessTokenChecker();

    ExpiredTokenHandler expiredTokenHandler();

    AffiliateHelper affiliateHelper();
}
