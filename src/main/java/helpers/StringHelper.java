/*
 * Appends two strings to the given builder and returns its whole text.
 */
package helpers;

public final class StringHelper {

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
