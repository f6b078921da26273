package storage;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.booking.Article;

/**
 * Files of the app's files folder (names are relative to dir) and the parsers for the
 * "value;value;..." records kept in them. The request transforms pass their text on unchanged.
 */
public final class FileStore {
    public static File dir;

    /** Called once from the Application class. */
    public static void init(Context context) {
        dir = context.getFilesDir();
    }

    // ---- files ----

    /** The file's text, or "FNF" when it is missing. */
    public static String readFile(String name) {
        File file = new File(dir, name);
        if (!file.isFile()) return "FNF";
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "FNF";
        }
    }

    public static String read(String name) {
        return readFile(name);
    }

    public static boolean exists(String name) {
        return new File(dir, name).isFile();
    }

    public static boolean fileExists(String name) {
        return exists(name);
    }

    public static void writeFile(String name, String text) {
        store(name, text, false);
    }

    public static void write(String name, String text) {
        store(name, text, false);
    }

    public static void writeText(String name, String text) {
        store(name, text, false);
    }

    public static void save(String name, String text) {
        store(name, text, false);
    }

    public static void appendLine(String name, String text) {
        store(name, text + "\n", true);
    }

    private static void store(String name, String text, boolean append) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name), append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean delete(String name) {
        return new File(dir, name).delete();
    }

    public static boolean deleteFile(String name) {
        return delete(name);
    }

    public static boolean clearFile(String name) {
        return delete(name);
    }

    /** Creates the file empty when it is missing. */
    public static void prepareFile(String name) {
        if (!exists(name)) store(name, "", false);
    }

    /** Offline orders ORDER_ttt_aa.TXT. */
    public static List<File> listOpenOrders() {
        return list("ORDER_", ".TXT");
    }

    public static List<File> listOrderFiles() {
        return listOpenOrders();
    }

    public static List<File> listFiles() {
        return list("", "");
    }

    /** The files written by logging.DebugLog. */
    public static List<File> listProtocolFiles() {
        return list(logging.DebugLog.PREFIX, ".TXT");
    }

    /** Open-orders mode: offline orders are waiting to be sent. */
    public static boolean isEnabled() {
        return !listOpenOrders().isEmpty();
    }

    private static List<File> list(String prefix, String suffix) {
        ArrayList<File> result = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().startsWith(prefix) && f.getName().endsWith(suffix)) result.add(f);
            }
        }
        return result;
    }

    // ---- requests and replies (plain text both ways) ----

    public static String resolve(String s) {
        return s;
    }

    public static String prepareMessage(String s) {
        return s;
    }

    public static String formatMessage(String s) {
        return s;
    }

    public static String buildRequest(String s) {
        return s;
    }

    public static String encodeText(String s) {
        return s;
    }

    public static String clean(String s) {
        return s.trim();
    }

    public static String toJson(String s) {
        return s.trim();
    }

    public static String getClientId() {
        return "000000";
    }

    public static String getRequestPrefix() {
        return "000000";
    }

    // ---- numbers ----

    /** The number in s, 0 when s holds none. */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The running line number given by the till. */
    public static int nextNumber(String s) {
        return toInt(s);
    }

    public static void log(String msg) {
        Log.d("FileStore", msg);
    }

    // ---- record fields: the field is the text before the first ';', trimmed ----

    public String readString(String s) {
        int p = s.indexOf(';');
        return (p < 0 ? s : s.substring(0, p)).trim();
    }

    /** The text after the first ';', "" when there is none. */
    public String nextField(String s) {
        int p = s.indexOf(';');
        return p < 0 ? "" : s.substring(p + 1);
    }

    public int readInt(String s, int def) {
        try {
            return Integer.parseInt(readString(s));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean readBoolean(String s) {
        return readString(s).equals("true");
    }

    public String firstField(String s) {
        return readString(s);
    }

    public int firstIntField(String s, int def) {
        return readInt(s, def);
    }

    public String extractName(String s) {
        return readString(s);
    }

    public int extractValue(String s, int def) {
        return readInt(s, def);
    }

    public String nextSegment(String s) {
        return nextField(s);
    }

    public int readFixed(String s, int def) {
        return readInt(s, def);
    }

    public String readText(String s) {
        return readString(s);
    }

    /** A decimal field; with decimalComma a ',' counts as the decimal point. 0 when unreadable. */
    public double readNumber(String s, boolean decimalComma) {
        String field = readString(s);
        if (decimalComma) field = field.replace(',', '.');
        try {
            return Double.parseDouble(field);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** Reads a flag whose value the caller drops. */
    public boolean skipField(String s) {
        return readBoolean(s);
    }

    /** Records "id;name": the name. */
    public String parseName(String s) {
        return readString(nextField(s));
    }

    /** Records "id;name": the id. */
    public String parseId(String s) {
        return readString(s);
    }

    /** One line "number;text;quantity;price;" per article, for comparing two states of a bill. */
    public String itemsToString(List<Article> items) {
        StringBuilder sb = new StringBuilder();
        for (Article a : items) {
            sb.append(a.articleNumber).append(';').append(a.text).append(';').append(a.quantity).append(';').append(a.price).append(";\n");
        }
        return sb.toString();
    }
}
