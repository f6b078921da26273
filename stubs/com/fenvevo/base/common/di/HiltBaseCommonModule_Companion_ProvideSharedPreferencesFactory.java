package com.fenvevo.base.common.di;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the SDK's generated shared-preferences factory (not in the repo): the app's default preferences. */
public final class HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory {
    public static SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
