package parser;

/** Request transform (plain text) and the field reader for the till's "field;field;..." replies. */
public final class FileStore {
    public static String encode(String s) {
        return s;
    }

    /** The text before the first ';', trimmed. */
    public String firstField(String s) {
        int p = s.indexOf(';');
        return (p < 0 ? s : s.substring(0, p)).trim();
    }

    /** The text after the first ';', "" when there is none. */
    public String remainder(String s) {
        int p = s.indexOf(';');
        return p < 0 ? "" : s.substring(p + 1);
    }
}
