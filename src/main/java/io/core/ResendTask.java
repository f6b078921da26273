/*
 * Runnable that writes the session's last request again over the current transport and counts the
 * resend in the active quality builder, when one exists.
 */
package io.core;

import util.HexUtil;

public final class ResendTask implements Runnable {

    public final ReaderSession session;

    public ResendTask(ReaderSession session){
        this.session = session;
    }

    @Override
    public void run() {
        HexUtil.hexDump(session.lastRequest);
        session.connection.write(session.lastRequest);
        ReaderQualityIndicator.Builder builder = session.qualityTracker.builder;
        if (builder != null) builder.resend++;
    }
}
