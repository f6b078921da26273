package text;

/** String helpers. */
public final class PathBuilder {
    /** sb + s + line separator. */
    public static String appendLine(StringBuilder sb, String s) {
        return sb.append(s).append(System.lineSeparator()).toString();
    }

    /** sb + a + b. */
    public static String appendText(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
