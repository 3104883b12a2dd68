package com.pelrario.oc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 */
public class DateUtils {

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", the form the server gives dates in, so the two compare as
     * strings.
     */
    public static String getDataHMS() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
