package com.fenvevo.merchant.reader.network;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Stand-in for the SDK's image downloader (not in the repo): the image loader fetches web images through the graph's OkHttpClient. */
public class OkHttpImageDownloader extends BaseImageDownloader {
    private final OkHttpClient okHttpClient;

    public OkHttpImageDownloader(Context context, OkHttpClient okHttpClient) {
        super(context);
        this.okHttpClient = okHttpClient;
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        return okHttpClient.newCall(new Request.Builder().url(imageUri).build()).execute().body().byteStream();
    }
}
