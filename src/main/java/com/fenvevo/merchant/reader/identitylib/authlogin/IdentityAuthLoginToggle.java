/*
 * Decides whether the auth login flow applies and whether a user should be migrated to it, based
 * on the app type from the config provider and on stored login state. isEnabled and
 * canMigrateToAuthLoginFlow test the same migration conditions, so whenever migration is possible
 * isEnabled returns false.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.util.LoginUtils;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.util.FeatureUtils;
import com.fenvevo.merchant.reader.util.StringUtils;

import javax.inject.Inject;

public class IdentityAuthLoginToggle {

    private final ConfigProvider mConfigProvider;
    private final IdentityPreferencesManager mIdentityPreferencesManager;
    private final AffiliateModel mAffiliateModel;

    @Inject
    public IdentityAuthLoginToggle(
            final ConfigProvider configProvider,
            final IdentityPreferencesManager identityPreferencesManager,
            final AffiliateModel affiliateModel
    ) {
        mConfigProvider = configProvider;
        mIdentityPreferencesManager = identityPreferencesManager;
        mAffiliateModel = affiliateModel;
    }

    public boolean canMigrateToAuthLoginFlow() {
        // The null check short-circuits before LoginUtils or the preferences getter touch the
        // manager. When the manager is null, migration is never offered.
        return mIdentityPreferencesManager != null
                && LoginUtils.canLogInImmediately(mIdentityPreferencesManager, mAffiliateModel)
                && mIdentityPreferencesManager.getWasLastLoginOldLogin()
                && isMerchantApp();
    }

    public boolean isEnabled() {
        // SDK and register-app configurations are excluded first, before any stored login state is
        // read.
        if (!isMerchantApp()) {
            return false;
        }

        // Users who can log in immediately and whose last login was the old one are held back
        // here. Those same conditions make canMigrateToAuthLoginFlow true.
        if (mIdentityPreferencesManager != null
                && LoginUtils.canLogInImmediately(mIdentityPreferencesManager, mAffiliateModel)
                && mIdentityPreferencesManager.getWasLastLoginOldLogin()) {
            return false;
        }

        if (!isReleaseBuild()) {
            return FeatureUtils.isFeatureEnabled("sumup_reader_module_auth_login");
        }

        return true;
    }

    private boolean isMerchantApp() {
        return !mConfigProvider.isSdk() && !mConfigProvider.isRegisterApp();
    }

    private boolean isReleaseBuild() {
        return StringUtils.equalsIgnoreCase("release", "release");
    }
}
