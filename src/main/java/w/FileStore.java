package w;

import android.util.Log;

/** Stores a text file in the files folder; null and equality checks of Kotlin code. */
public final class FileStore {
    public static void putString(String name, String text) {
        storage.FileStore.writeFile(name, text);
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void requireNonNullParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireNonNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void needClassReification() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time");
    }

    public static void logError(String msg) {
        Log.e("FileStore", msg);
    }
}
