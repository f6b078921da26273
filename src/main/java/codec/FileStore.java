package codec;

/** Request and reply transforms of the till link: the text passes unchanged. */
public final class FileStore {
    public static String wrap(String s) {
        return s;
    }

    public static String unwrap(String s) {
        return s;
    }
}
