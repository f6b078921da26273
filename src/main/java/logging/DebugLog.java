package logging;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.booking.AppConfig;
import storage.FileStore;

/**
 * Protocol log of the till traffic. Each entry goes to logcat and, while the protocol setting
 * (AppConfig.cutPaper) is on, as one line into the day's file PROT_yyyyMMdd.TXT in the files folder.
 */
public final class DebugLog {
    public static final String PREFIX = "PROT_";
    public final int priority;
    // the protocol setting, read once per sender
    public final boolean toFile = new AppConfig().cutPaper;

    /** priority: an android.util.Log priority (2 = VERBOSE). */
    public DebugLog(int priority) {
        this.priority = priority;
    }

    public void log(String tag, String msg) {
        Log.println(priority, tag, msg);
        if (toFile) {
            Date now = new Date();
            String time = new SimpleDateFormat("HH:mm:ss", Locale.GERMANY).format(now);
            FileStore.appendLine(PREFIX + new SimpleDateFormat("yyyyMMdd", Locale.GERMANY).format(now) + ".TXT", time + " " + tag + ": " + msg);
        }
    }
}
