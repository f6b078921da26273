package com.fenvevo.base.common.location;

import android.os.Message;

/** Stand-in for the SDK's delayed-message handler interface (not in the repo). */
public interface LocationManagerHandler {
    void handleMessage(Message msg);

    void removeMessages(int what);

    boolean sendEmptyMessageDelayed(int what, long delayMillis);
}
