package app.ui;

import android.content.Context;

/**
 * Converts between dp and pixels for the screen's density.
 */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28 px. toDp does no rounding.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float toDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
