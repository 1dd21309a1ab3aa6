/*
 * Treats null and zero-length text as empty; a single space is not empty.
 */
package app.text;

public class TextHelper {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
