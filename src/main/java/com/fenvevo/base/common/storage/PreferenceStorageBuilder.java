/*
 * Creates key-value storage backed by Android SharedPreferences. build() opens a named preferences
 * file in private mode through the injected Context and wraps it in SharedPreferenceStorage, which
 * forwards each read and write to that file. Writes go through a fresh editor and apply(), so
 * reads see them at once while the disk write happens in the background.
 */
package com.fenvevo.base.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStorageBuilder {

    private final Context context;
    @Inject
    public PreferenceStorageBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final PreferenceStorage build(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Mode 0 is Context.MODE_PRIVATE. The same fileName yields the same underlying
        // preferences, so two storages built with one name share their data.
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sharedPreferences");
        return new SharedPreferenceStorage(sharedPreferences);
    }

    public static final class SharedPreferenceStorage implements PreferenceStorage {
        private final SharedPreferences sharedPreferences;

        public SharedPreferenceStorage(SharedPreferences sharedPreferences) {
            Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
            this.sharedPreferences = sharedPreferences;
        }

        @Override
        public boolean contains(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            // Lets callers tell a stored value that equals the default apart from a key that is
            // absent.
            return sharedPreferences.contains(key);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            Intrinsics.checkNotNullParameter(key, "key");
            return sharedPreferences.getBoolean(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            Intrinsics.checkNotNullParameter(key, "key");
            return sharedPreferences.getInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            Intrinsics.checkNotNullParameter(key, "key");
            return sharedPreferences.getLong(key, defaultValue);
        }

        @Override
        public String getString(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            // A missing key yields null, since this method takes no caller default.
            return sharedPreferences.getString(key, null);
        }

        @Override
        public void put(String key, int value) {
            Intrinsics.checkNotNullParameter(key, "key");
            // Each put opens and applies its own editor, so several puts are separate writes
            // rather than one atomic batch.
            sharedPreferences.edit().putInt(key, value).apply();
        }

        @Override
        public void put(String key, long value) {
            Intrinsics.checkNotNullParameter(key, "key");
            sharedPreferences.edit().putLong(key, value).apply();
        }

        @Override
        public void put(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            // Null values are rejected here, so a key must be cleared through remove() rather than
            // by putting null.
            Intrinsics.checkNotNullParameter(value, "value");
            sharedPreferences.edit().putString(key, value).apply();
        }

        @Override
        public void put(String key, boolean value) {
            Intrinsics.checkNotNullParameter(key, "key");
            sharedPreferences.edit().putBoolean(key, value).apply();
        }

        @Override
        public void remove(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            sharedPreferences.edit().remove(key).apply();
        }
    }
}
