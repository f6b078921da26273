package util;

/** String helpers. */
public final class PathBuilder {
    /** The text after the field s[from, to): s from index sep + skip on. */
    public static String slice(String s, int from, int to, int sep, int skip) {
        return strings.PathBuilder.skipField(s, from, to, sep, skip);
    }
}
