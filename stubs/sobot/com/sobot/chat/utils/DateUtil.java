// Stand-in for the Sobot customer-service chat SDK (com.sobot.chat), which no registry here serves; written from the app's call sites.
package com.sobot.chat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date helpers. */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time in the device's zone as epoch seconds, e.g.
     * "1970-01-01 08:00:10" in UTC+8 gives 10. Null, empty or unparseable text gives 0.
     */
    public static long stringToLong(String date) {
        if (date == null || date.isEmpty()) {
            return 0;
        }
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
            return parsed.getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
