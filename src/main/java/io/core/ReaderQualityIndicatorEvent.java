/*
 * Immutable pairing of a quality indicator with the raw response that produced it, published as
 * one event by IndicatorNotifier; the response is null when the command ended in a fatal error.
 */
package io.core;

import util.HexUtil;

public final class ReaderQualityIndicatorEvent {

    public final ReaderQualityIndicator mReaderQualityIndicator;
    public final byte[] mReaderResponse;

    public ReaderQualityIndicatorEvent(ReaderQualityIndicator indicator, byte[] response) {
        mReaderQualityIndicator = indicator;
        mReaderResponse = response;
    }

    /**
     * The indicator prints through its own toString and the response as hex.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReaderQualityIndicatorEvent{");
        sb.append("mReaderQualityIndicator=");
        sb.append(mReaderQualityIndicator);
        sb.append(", mReaderResponse=");
        sb.append(HexUtil.toHex(this.mReaderResponse));
        sb.append('}');
        return sb.toString();
    }
}
