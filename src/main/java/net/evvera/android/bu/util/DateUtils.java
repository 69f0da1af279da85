package net.evvera.android.bu.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions.
 */
public class DateUtils {

    private static final String STANDARD_DATE = "yyyy-MM-dd";

    /**
     * Turns the server's date text ("yyyy-MM-dd", optionally followed by a time after 'T' or a
     * space) into "yyyy-MM-dd". Text that does not start with such a date, and null, is returned
     * unchanged.
     */
    public static String getStandardTime(String serverTime) {
        if (serverTime == null) {
            return null;
        }
        String text = serverTime.trim();
        SimpleDateFormat format = new SimpleDateFormat(STANDARD_DATE, Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        if (date == null) {
            return serverTime;
        }
        int end = position.getIndex();
        if (end < text.length() && text.charAt(end) != 'T' && text.charAt(end) != ' ') {
            return serverTime;
        }
        return format.format(date);
    }
}
