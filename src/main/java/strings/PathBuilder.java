package strings;

/** String helpers. */
public final class PathBuilder {
    /** The text after the field s[from, to): s from index sep + skip on. */
    public static String skipField(String s, int from, int to, int sep, int skip) {
        return s.substring(sep + skip);
    }
}
