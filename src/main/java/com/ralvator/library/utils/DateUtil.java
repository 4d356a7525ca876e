package com.ralvator.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD = "yyyy-MM-dd";
    /**
     * Other spellings of a date and time that a device may report; a match is valid but must be
     * rewritten in YMDHMS.
     */
    private static final String[] LOOSE_FORMATS = {"yyyy-M-d H:m:s", "yyyy/M/d H:m:s", "yyyy.M.d H:m:s", "yyyyMMddHHmmss", "yyyy-M-d"};

    public static String getCurrentDateYMDHMS() {
        return getDateStrYMDHMSByDate(new Date());
    }

    public static String getCurrentDateS() {
        return new SimpleDateFormat(YMD, Locale.US).format(new Date());
    }

    public static String getDateStrYMDHMSByDate(Date date) {
        return new SimpleDateFormat(YMDHMS, Locale.US).format(date);
    }

    /**
     * The date and time daysAgo days before now, in YMDHMS.
     */
    public static String getDate(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return getDateStrYMDHMSByDate(calendar.getTime());
    }

    /**
     * Whole days from startDate to endDate, both "yyyy-MM-dd" (a time part is ignored); 0 when
     * either cannot be read.
     */
    public static long getDaysBetween(String startDate, String endDate) {
        Date start = parse(startDate.length() > 10 ? startDate.substring(0, 10) : startDate, YMD);
        Date end = parse(endDate.length() > 10 ? endDate.substring(0, 10) : endDate, YMD);
        if (start == null || end == null) {
            return 0;
        }
        return Math.round((end.getTime() - start.getTime()) / (24d * 60 * 60 * 1000));
    }

    /**
     * True when dateTime is a real date and time written exactly as "yyyy-MM-dd HH:mm:ss".
     */
    public static boolean isValidDateTime(String dateTime) {
        return !TextUtils.isEmpty(dateTime) && dateTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")
                && parse(dateTime, YMDHMS) != null;
    }

    /**
     * 1: a valid "yyyy-MM-dd HH:mm:ss" date, usable as is. 2: a valid date written another way,
     * to be rewritten by getRightDateStrYMDHMSByDate. 0: not a date.
     */
    public static int isDateVail(String date) {
        if (isValidDateTime(date)) {
            return 1;
        }
        return parseLoose(date) != null ? 2 : 0;
    }

    /**
     * The date rewritten as "yyyy-MM-dd HH:mm:ss", or "" when it cannot be read.
     */
    public static String getRightDateStrYMDHMSByDate(String date) {
        Date parsed = isValidDateTime(date) ? parse(date, YMDHMS) : parseLoose(date);
        return parsed == null ? "" : getDateStrYMDHMSByDate(parsed);
    }

    private static Date parseLoose(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String format : LOOSE_FORMATS) {
            Date parsed = parse(date.trim(), format);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    private static Date parse(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        sdf.setLenient(false);
        try {
            Date parsed = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            int year = calendar.get(Calendar.YEAR);
            return year >= 1970 && year <= 9999 ? parsed : null;
        } catch (ParseException e) {
            return null;
        }
    }
}
