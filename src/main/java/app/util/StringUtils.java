package app.util;

/**
 * String helper of the library copies (LibraryVersion, Encoding).
 */
public final class StringUtils {
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
