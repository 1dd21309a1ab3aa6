/*
 * Date helpers that work in the device's default time zone and use a new formatter on each call.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getCurrentTime(String pattern) {
        // The caller supplies the pattern; Locale.CHINA decides how any month or day names in it
        // are written.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** The start of a "yyyy-MM-dd" day in milliseconds; -1 when the text is no such date. */
    public static long toMillis(String date) {
        try {
            // A new formatter on each call means no formatter state is shared between threads.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Today as the number yyyyMMdd. */
    public static int today() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; the year·10000 + month·100 + day packing makes
        // numeric order match date order.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }
}
