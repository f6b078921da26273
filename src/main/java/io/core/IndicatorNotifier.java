/*
 * Runnable that hands one finished quality indicator, together with the raw response bytes it was
 * built from, to the tracker's event publisher; ReaderSession posts it to a main-looper Handler.
 */
package io.core;

public final class IndicatorNotifier implements Runnable {
    public final QualityTracker tracker;
    public final ReaderQualityIndicator indicator;
    public final byte[] responseBytes;

    public IndicatorNotifier(QualityTracker tracker, ReaderQualityIndicator indicator, byte[] responseBytes) {
        this.tracker = tracker;
        this.indicator = indicator;
        this.responseBytes = responseBytes;
    }

    @Override
    public void run() {
        // With no publisher set, the indicator is dropped without any report.
        if (tracker.eventListener != null) {
            ReaderQualityIndicatorEvent eventObject;
            eventObject = new ReaderQualityIndicatorEvent(indicator, responseBytes);
            eventObject.toString();
            tracker.eventListener.publish(eventObject);
        }
    }
}
