package com.zalrolin.g4kassemobil;

import android.app.Application;

import storage.FileStore;

/** The application: points FileStore at the app's files folder. */
public class KasseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FileStore.init(this);
    }
}
