/*
 * Formats epoch milliseconds as text.
 */
package com.zallerex.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
     */
    public static String getDateString(long time, String pattern) {
        // A new SimpleDateFormat is built on each call, since that class is not thread-safe; the
        // default locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
