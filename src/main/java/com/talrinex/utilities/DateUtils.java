/*
 * One static helper that re-formats a date string from one pattern to another.
 */
package com.talrinex.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Re-formats a date with Hindi month and day names, e.g. "05-03-2024", "dd-MM-yyyy",
     * "dd MMMM yyyy" gives "05 मार्च 2024". A date that does not parse is returned unchanged.
     */
    public static String parseDateHindi(String strDate, String inputFormat, String outputFormat) {
        try {
            // The input is read with US locale rules; only the output uses Hindi names.
            SimpleDateFormat in = new SimpleDateFormat(inputFormat, Locale.US);
            SimpleDateFormat out = new SimpleDateFormat(outputFormat, new Locale("hi", "IN"));
            return out.format(in.parse(strDate));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return strDate;
        }
    }
}
