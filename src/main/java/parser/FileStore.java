package parser;

/** Request transform (plain text) and the field reader for the till's "field;field;..." replies. */
public final class FileStore {
    public static String encode(String s) {
        return s;
    }

    private final storage.FileStore fields = new storage.FileStore();

    /** The text before the first ';', trimmed. */
    public String firstField(String s) {
        return fields.readString(s);
    }

    /** The text after the first ';', "" when there is none. */
    public String remainder(String s) {
        return fields.nextField(s);
    }
}
