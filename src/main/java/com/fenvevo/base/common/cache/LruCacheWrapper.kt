/*
 * Base class for typed caches over Android's LruCache, which holds ten entries by default and
 * evicts the least recently used entry once full.
 */
package com.fenvevo.base.common.cache

import android.util.LruCache

abstract class LruCacheWrapper<T : Any, R>(size: Int = 10) {
    private val cache: LruCache<T, R> = LruCache(size)

    fun set(key: T, value: R) {
        cache.put(key, value)
    }

    fun get(key: T): R? = cache.get(key)

    fun getSnapshot(): MutableMap<T, R> = cache.snapshot()

    fun evictAll() = cache.evictAll()
}
