/*
 * Bridges the delayed-stop logic of AndroidLocationManager to an Android Handler on the main
 * looper: sendEmptyMessageDelayed and removeMessages forward to it, and handleMessage stops
 * location updates when a message with what 0 arrives.
 */
package com.fenvevo.base.common.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidLocationManagerHandler implements LocationManagerHandler {
    /**
     * Held weakly so a queued message does not keep the location manager alive; if it has been
     * collected, the message is ignored.
     */
    private final WeakReference<AndroidLocationManager> androidLocationManagerRef;
    private final Handler handler;

    public AndroidLocationManagerHandler(AndroidLocationManager androidLocationManager) {
        Intrinsics.checkNotNullParameter(androidLocationManager, "androidLocationManager");
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            handleMessage(msg);
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called.
            return true;
        });
        this.androidLocationManagerRef = new WeakReference<>(androidLocationManager);
    }

    @Override
    public void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        AndroidLocationManager locationManager = this.androidLocationManagerRef.get();
        if (locationManager != null && msg.what == 0) {
            locationManager.stopLocationUpdates();
        }
    }

    @Override
    public void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    @Override
    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return this.handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
