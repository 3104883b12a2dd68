package com.pelrario.oc.util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers. Days are "yyyy-MM-dd", months "yyyy-MM", times
 * "yyyy-MM-dd HH:mm:ss", the forms the server gives and takes.
 */
public class DateUtils {
    private static final String YMD = "yyyy-MM-dd";
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    /** The server's day ("yyyy-MM-dd"), once getNetDate has read it; null until then. */
    public static String nowTime;
    private static DateUtils instance;

    public static synchronized DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    public String getToday() {
        return getTime();
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", the form the server gives dates in, so the two compare as
     * strings.
     */
    public static String getDataHMS() {
        return new SimpleDateFormat(YMDHMS, Locale.CHINA).format(new Date());
    }

    /** Today, "yyyy-MM-dd". */
    public static String getTime() {
        return dateToStrYMD(new Date());
    }

    /** Today, "yyyy-MM-dd". */
    public static String getData() {
        return dateToStrYMD(new Date());
    }

    /** This month, "yyyy-MM". */
    public static String getTime11() {
        return dateToStrYm(new Date());
    }

    /**
     * The day the given number of days from today ("yyyy-MM-dd"); -1 is yesterday.
     */
    public static String getOldDate(int distanceDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, distanceDay);
        return dateToStrYMD(calendar.getTime());
    }

    public static Date strToDateYMD(String str) {
        return parse(str, YMD);
    }

    public static Date strToDateYMDHMS(String str) {
        return parse(str, YMDHMS);
    }

    public static String dateToStrYMD(Date date) {
        return format(date, YMD);
    }

    public static String dateToStrYm(Date date) {
        return format(date, "yyyy-MM");
    }

    /** "yyyy年MM月dd日". */
    public static String cnDateToStrYMD(Date date) {
        return format(date, "yyyy年MM月dd日");
    }

    /**
     * Reads the day from the server's clock (the Date of its reply) into nowTime, in the
     * background; nowTime stays as it was when the server cannot be reached.
     */
    public static void getNetDate() {
        ThreadCommonUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL("https://oc.example/app/").openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    long date = connection.getDate();
                    connection.disconnect();
                    if (date > 0) {
                        nowTime = dateToStrYMD(new Date(date));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static Date parse(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
