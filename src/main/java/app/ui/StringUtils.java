package app.ui;

import android.content.Context;

import com.valrira.chpc.R;

import java.util.Random;

public class StringUtils {
    /**
     * True when text contains any entry of R.array.forbidden_words as a substring. text must not be
     * null.
     */
    public static boolean containsForbiddenWord(Context context, String text) {
        for (String word : context.getResources().getStringArray(R.array.forbidden_words)) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns count characters chosen uniformly from lowercase letters and digits. A count of 0 or
     * less gives an empty string.
     */
    public static String randomString(int count) {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        int length = "abcdefghijklmnopqrstuvwxyz0123456789".length();
        for (int i = 0; i < count; i++) {
            stringBuffer.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(length)));
        }
        return stringBuffer.toString();
    }
}
