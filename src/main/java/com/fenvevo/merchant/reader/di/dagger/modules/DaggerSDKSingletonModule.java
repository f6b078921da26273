package com.fenvevo.merchant.reader.di.dagger.modules;

import android.app.ActivityManager;
import android.content.Context;

import imageutil.ImageLoaderSupport;

import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.merchant.reader.network.OkHttpImageDownloader;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Singleton;

import diskcache.FileDiskCache;

import memorycache.LruMemoryCache;

import imageloader.DisplayImageOptions;
import imageloader.ExecutorFactory;
import imageloader.ImageLoader;
import imageloader.ImageLoaderConfiguration;
import imageloader.ImageLoaderEngine;

import okhttp.OkHttpClient;

import decoder.BaseImageDecoder;

import downloader.BaseImageDownloader;

import helpers.FileStore;

/**
 * Provider methods live on the companion; the generated factories call them through COMPANION.
 */
public interface DaggerSDKSingletonModule {
    public static final Companion COMPANION = Companion.$$INSTANCE;

    public static final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * One configuration per component; the fixed values here apply to every consumer of
         * BuildConfiguration.
         */
        @Singleton
        public final BuildConfiguration provideBuildConfiguration() {
            return new BuildConfiguration("com.fenvevo.merchant.reader", false, false, "production", true, false);
        }

        /**
         * Returns the process-wide ImageLoader.instance and configures it only once. Later calls
         * get the same loader with its first configuration, even if they pass another context or
         * client.
         */
        @Singleton
        public final ImageLoader provideImageLoader(Context context, OkHttpClient okHttpClient) {
            FileStore.checkNotNullParameter(context, "context");
            FileStore.checkNotNullParameter(okHttpClient, "okHttpClient");
            // Double-checked creation under the class lock, so concurrent callers share one
            // instance.
            if (ImageLoader.instance == null) {
                synchronized (ImageLoader.class) {
                    if (ImageLoader.instance == null) {
                        ImageLoader.instance = new ImageLoader();
                    }
                }
            }
            ImageLoader imageLoader = ImageLoader.instance;
            ImageLoaderConfiguration imageLoaderConfiguration = imageLoader.configuration;
            // The check outside the lock is only a shortcut; the locked check further down decides
            // which configuration is kept.
            if (!(imageLoaderConfiguration != null)) {
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.cacheInMemory = true;
                builder.cacheOnDisk = true;
                DisplayImageOptions displayImageOptions = new DisplayImageOptions(builder);
                ImageLoaderConfiguration.Builder builder2 = new ImageLoaderConfiguration.Builder(context);
                builder2.defaultDisplayImageOptions = displayImageOptions;
                // Downloads go through the injected OkHttpClient. Because this is set first, the
                // BaseImageDownloader fallback below is not used, and neither is the default
                // display-options fallback.
                builder2.imageDownloader = new OkHttpImageDownloader(context, okHttpClient);
                if (builder2.taskExecutor == null) {
                    builder2.taskExecutor = (ThreadPoolExecutor) ExecutorFactory.createExecutor(3, 3, 1);
                } else {
                    builder2.customExecutor = true;
                }
                if (builder2.taskExecutorForCachedImages == null) {
                    builder2.taskExecutorForCachedImages = (ThreadPoolExecutor) ExecutorFactory.createExecutor(3, 3, 1);
                } else {
                    builder2.customExecutorForCachedImages = true;
                }
                if (builder2.diskCache == null) {
                    if (builder2.diskCacheFileNameGenerator == null) {
                        builder2.diskCacheFileNameGenerator = new ImageLoaderSupport();
                    }
                    Context context2 = builder2.context;
                    ImageLoaderSupport fileNameGenerator = builder2.diskCacheFileNameGenerator;
                    File cacheDirectory = FileStore.getCacheDirectory(context2, false);
                    File file2 = new File(cacheDirectory, "uil-images");
                    // Falls back to the cache root when the subdirectory cannot be created.
                    if (!file2.exists() && !file2.mkdir()) {
                        file2 = cacheDirectory;
                    }
                    File cacheDirectory2 = FileStore.getCacheDirectory(context2, true);
                    builder2.diskCache = new FileDiskCache(cacheDirectory2, file2, fileNameGenerator);
                }
                if (builder2.memoryCache == null) {
                    Context context3 = builder2.context;
                    // The memory cache gets one eighth of the heap limit in bytes. For example, a
                    // memory class of 256 MB gives 256 * 1048576 / 8 = 33554432 bytes. This is int
                    // arithmetic, which fits for memory classes below 2048 MB.
                    ActivityManager activityManager = (ActivityManager) context3.getSystemService("activity");
                    int memoryClass = activityManager.getMemoryClass();
                    int i = context3.getApplicationInfo().flags;
                    // The large-heap application flag switches the result to the larger memory
                    // class.
                    if ((i & 1048576) != 0) {
                        memoryClass = activityManager.getLargeMemoryClass();
                    }
                    builder2.memoryCache = new LruMemoryCache((memoryClass * 1048576) / 8);
                }
                if (builder2.imageDownloader == null) {
                    builder2.imageDownloader = new BaseImageDownloader(builder2.context);
                }
                if (builder2.imageDecoder == null) {
                    builder2.imageDecoder = new BaseImageDecoder();
                }
                if (builder2.defaultDisplayImageOptions == null) {
                    DisplayImageOptions.Builder builder3 = new DisplayImageOptions.Builder();
                    builder2.defaultDisplayImageOptions = new DisplayImageOptions(builder3);
                }
                ImageLoaderConfiguration imageLoaderConfiguration2 = new ImageLoaderConfiguration(builder2);
                // Only the first configuration wins; a caller that loses the race logs a warning
                // and its configuration is dropped.
                synchronized (imageLoader) {
                    if (imageLoader.configuration == null) {
                        ImageLoaderSupport.info("Initialize ImageLoader with configuration");
                        imageLoader.engine = new ImageLoaderEngine(imageLoaderConfiguration2);
                        imageLoader.configuration = imageLoaderConfiguration2;
                    } else {
                        ImageLoaderSupport.log(5, null, "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
                    }
                }
            }
            return imageLoader;
        }
    }
}
