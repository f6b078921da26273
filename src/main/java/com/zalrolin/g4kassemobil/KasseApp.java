package com.zalrolin.g4kassemobil;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import storage.FileStore;

/**
 * The application: points FileStore at the app's files folder, and is the Hilt application the
 * SDK's screens inject through (its component manager hands out KasseApp_HiltComponents).
 */
public class KasseApp extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new KasseApp_HiltComponents.SingletonC(KasseApp.this);
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
        FileStore.init(this);
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
