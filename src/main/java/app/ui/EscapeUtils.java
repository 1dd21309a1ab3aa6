package app.ui;

/**
 * Escapes text for a JavaScript string literal; with singleQuote the text may stand between single
 * quotes, otherwise between double quotes.
 */
public class EscapeUtils {
    /**
     * text must not be null. Only backslash, CR, LF and the two quote characters change; every
     * other character is copied as it is.
     */
    public static String escapeJs(String text, boolean singleQuote) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                // Only the quote that delimits the literal is escaped. With singleQuote, it's
                // becomes it\'s and a double quote stays as it is; without it, the reverse
                // happens.
                case '\'': out.append(singleQuote ? "\\'" : "'"); break;
                case '"': out.append(singleQuote ? "\"" : "\\\""); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
