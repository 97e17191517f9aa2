package sg.raldavan.users.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns a server date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") into display text such as
 * "Mar 05, 2024 01:30 PM" or "Mar 05, 2024". Any other text is returned unchanged.
 */
public class DateUtil {

    public static String convert(String date) {
        if (date == null) return "";
        try {
            return new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (ParseException ignored) {
        }
        try {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
