package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

/** Stand-in for the SDK's singleton component interface of an SDK build (not in the repo): built from a context alone. */
public interface ReaderSDKSingletonComponent extends ReaderComponent {
    interface Factory {
        ReaderSDKSingletonComponent create(Context context);
    }
}
