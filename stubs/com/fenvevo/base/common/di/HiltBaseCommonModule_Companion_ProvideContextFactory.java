package com.fenvevo.base.common.di;

import android.content.Context;

/** Stand-in for the SDK's generated context factory (not in the repo): the graph's context is the one it was built with. */
public final class HiltBaseCommonModule_Companion_ProvideContextFactory {
    public static Context provideContext(Context context) {
        return context;
    }
}
