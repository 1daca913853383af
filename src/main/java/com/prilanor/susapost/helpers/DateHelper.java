/*
 * Converts between Date values and the text pattern yyyy-MM-dd HH:mm:ss. Server strings are read
 * and written in GMT, and display strings use the device's default zone. All three public methods
 * share one lazily created SimpleDateFormat held by the private singleton, so each sets the time
 * zone on it right before parsing or formatting.
 */
package com.prilanor.susapost.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class DateHelper {

    // Instance
    private static final DateHelper mInstance = new DateHelper();

    private static DateHelper getInstance() {
        return mInstance;
    }

    private SimpleDateFormat mDateFormat;

    private DateHelper() {
    }

    /**
     * Returns null, after printing the stack trace, when the string does not match the pattern.
     */
    public static Date _dateFromServer(String string) {
        SimpleDateFormat format = DateHelper.getInstance().getDateFormat();
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date;
        try {
            date = format.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        return date;
    }

    public static String _stringForDisplay(Date date) {
        SimpleDateFormat format = DateHelper.getInstance().getDateFormat();
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }

    public static String _stringForServer(Date date) {
        SimpleDateFormat format = DateHelper.getInstance().getDateFormat();
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    private SimpleDateFormat getDateFormat() {
        if (!GreenUtility.Validator._object(mDateFormat)) {
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        return mDateFormat;
    }
}
