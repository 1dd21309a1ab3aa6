package app.ui;

import android.content.Context;

import com.valrira.chpc.R;

import java.util.Random;

public class StringUtils {
    /**
     * True when str contains any entry of R.array.forbidden_words as a substring. str must not be
     * null.
     */
    public static boolean containsForbiddenWord(Context context, String str) {
        for (String contains : context.getResources().getStringArray(R.array.forbidden_words)) {
            if (str.contains(contains)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns i characters chosen uniformly from lowercase letters and digits. A count of 0 or
     * less gives an empty string.
     */
    public static String randomString(int i) {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        int length = "abcdefghijklmnopqrstuvwxyz0123456789".length();
        for (int i2 = 0; i2 < i; i2++) {
            stringBuffer.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(length)));
        }
        return stringBuffer.toString();
    }
}
