/*
 * Declares six getters a component implements to hand out models and managers.
 */
package com.fenvevo.merchant.reader.di.dagger;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

/** Stand-in for the SDK's helper component interface (not in the repo): the models DaggerHandler.getSumUpHelperComponent hands out. */
public interface SumUpHelperComponent {
    AffiliateModel getAffiliateModel();

    IdentityModel getIdentityModel();

    IdentityPreferencesManager getIdentityPreferencesManager();

    LoginIntentProvider getLoginIntentProvider();

    ReaderCoreManager getReaderCoreManager();

    ReaderPreferencesManager getReaderPreferencesManager();
}
