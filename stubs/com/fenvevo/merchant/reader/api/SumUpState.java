/*
 * Stand-in for the card-payment SDK's SumUpState (the SDK's entry classes are not in the repo).
 * init sets up the SDK's dependency graph (DaggerHandler) and the reader module's state from the
 * SDK's environment once per application; the checkout (ReaderCheckout) builds the reader stack it
 * needs itself.
 */
package com.fenvevo.merchant.reader.api;

import android.content.Context;

import com.fenvevo.base.common.environment.EnvironmentProvider;
import com.fenvevo.base.common.environment.EnvironmentStorage;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

public final class SumUpState {
    private static Context initializedFor;

    private SumUpState() {
    }

    public static void init(Context context) {
        if (initializedFor != context.getApplicationContext()) {
            DaggerHandler.INSTANCE.createDaggerForSDK(context);
            ReaderModuleCoreState.init(context, new EnvironmentProvider(context, DaggerHandler.INSTANCE.getReaderComponent().configProvider(),
                    new EnvironmentStorage(new PreferenceStorageBuilder(context))), true);
            initializedFor = context.getApplicationContext();
        }
    }
}
