/*
 * Static helper that sets a text view's content and optional line limit in one call.
 */
package widget;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class TextViewHelper {
    /**
     * Shows the text with its links tappable; a prefix, when given, goes before it, and maxLines
     * and maxLength limit it when not -1.
     */
    public static void setText(TextView view, CharSequence text, CharSequence prefix, int maxLines, int maxLength) {
        // Joining through a String flattens both parts, so styling spans survive only when no
        // prefix is given.
        CharSequence shown = prefix == null ? text : String.valueOf(prefix) + text;
        if (maxLength != -1 && shown.length() > maxLength) {
            // The cut counts the prefix: "Re: " plus "hello" with maxLength 5 shows "Re: h".
            shown = shown.subSequence(0, maxLength);
        }
        if (maxLines != -1) {
            view.setMaxLines(maxLines);
        }
        view.setText(shown);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
