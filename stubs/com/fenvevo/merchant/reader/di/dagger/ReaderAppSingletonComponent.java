package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

/** Stand-in for the SDK's singleton component interface of an app build (not in the repo): built on the app's Hilt graph. */
public interface ReaderAppSingletonComponent extends ReaderComponent {
    interface Factory {
        ReaderAppSingletonComponent create(Context context, ReaderEntryPoint readerEntryPoint);
    }
}
