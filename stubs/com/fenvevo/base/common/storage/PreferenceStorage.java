package com.fenvevo.base.common.storage;

/** Stand-in for the SDK's key-value storage interface (not in the repo), as PreferenceStorageBuilder implements it. */
public interface PreferenceStorage {
    boolean contains(String key);

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key);

    void put(String key, int value);

    void put(String key, long value);

    void put(String key, String value);

    void put(String key, boolean value);

    void remove(String key);
}
