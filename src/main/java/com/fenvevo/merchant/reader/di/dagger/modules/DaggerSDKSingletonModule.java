package com.fenvevo.merchant.reader.di.dagger.modules;

import android.content.Context;

import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.merchant.reader.network.OkHttpImageDownloader;

import javax.inject.Singleton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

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
         * Returns the process-wide ImageLoader.getInstance() and configures it only once. Later calls
         * get the same loader with its first configuration, even if they pass another context or
         * client.
         */
        @Singleton
        public final ImageLoader provideImageLoader(Context context, OkHttpClient okHttpClient) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Only the first configuration wins: downloads go through the injected OkHttpClient,
            // images are cached in memory and on disk.
            if (!imageLoader.isInited()) {
                DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
                imageLoader.init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(displayImageOptions)
                        .imageDownloader(new OkHttpImageDownloader(context, okHttpClient)).build());
            }
            return imageLoader;
        }
    }
}
