package com.zalrolin.g4kassemobil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import till.TillServer;

/** Test helper: the till stand-in on 127.0.0.1, the app's settings pointing at it, and waiting. */
public final class TestTill {

    public final File data;
    public final TillServer server;
    public final int port;

    public TestTill() throws Exception {
        data = Files.createTempDirectory("till").toFile();
        // The server is given port 0, and the port it actually uses is what start() returns, so
        // config() can only run after it.
        server = new TillServer(0, data);
        port = server.start();
        config(Map.of());
    }

    public static File files() {
        return RuntimeEnvironment.getApplication().getFilesDir();
    }

    /** Writes Config.Txt as MyConfig does (one "value;" per line), with line number → value overrides. */
    public void config(Map<Integer, String> lines) throws Exception {
        // There are 36 default lines, with the host first and the port second; for example
        // config(Map.of(8, "4")) turns the eighth line from "3" into "4".
        String[] v = {"127.0.0.1", String.valueOf(port), "false", "false", "", "", "", "3", "5", "20", "3",
            "5", "20", "20", "20", "20", "20", "false", "false", "", "false", "false", "30", "5", "false",
            "false", "0", "false", "false", "false", "false", "false", "false", "false", "false", ""};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < v.length; i++) {
            // Override keys count from 1, so keys outside 1 to 36 are ignored.
            sb.append(lines.getOrDefault(i + 1, v[i])).append(";\n");
        }
        Files.writeString(new File(files(), "Config.Txt").toPath(), sb.toString());
    }

    /** Copies the till's master data files into the app's files folder, as the download does. */
    public void masterData(String... names) throws Exception {
        for (String n : names) {
            Files.copy(new File(data, n).toPath(), new File(files(), n).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public String tillFile(String name) throws Exception {
        File f = new File(data, name);
        // A missing file reads as "", the same as an empty one.
        return f.exists() ? Files.readString(f.toPath()) : "";
    }

    public static String appFile(String name) throws Exception {
        File f = new File(files(), name);
        return f.exists() ? Files.readString(f.toPath()) : "";
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        // Each round runs due tasks, sleeps 25 ms so the server thread can work, and advances the
        // fake clock 25 ms for delayed posts; 400 rounds make about 10 s.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The texts a view tree shows, adapter rows included, one per line. */
    public static String screen(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, sb);
        return sb.toString();
    }

    private static void dump(View v, StringBuilder sb) {
        // Hidden or gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter a = ((AdapterView<?>) v).getAdapter();
            // Rows are built fresh from the adapter with no recycled view, so rows that are not on
            // screen are included too.
            for (int i = 0; i < a.getCount(); i++) dump(a.getView(i, null, (ViewGroup) v), sb);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    public void stop() {
        server.stop();
    }
}
