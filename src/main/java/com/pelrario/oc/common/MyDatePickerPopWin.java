package com.pelrario.oc.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * A date picker written as an anonymous subclass: datePickCompleted gets the picked day.
 */
public abstract class MyDatePickerPopWin {

    protected abstract void datePickCompleted(int year, int month, int day, String dateDesc);

    /**
     * Opens on the day given as "yyyy-MM-dd" (today when it is not one). The picked date is
     * described down to the last part shown: "yyyy", "yyyy-MM" or "yyyy-MM-dd".
     */
    public void showDatePicker(Activity activity, final boolean showYear, final boolean showMonth,
                               final boolean showDay, String date) {
        int[] ymd = MyDatePickerDialog.parse(date);
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String desc = showDay ? String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                        : showMonth ? String.format(Locale.CHINA, "%04d-%02d", year, month + 1)
                        : String.valueOf(year);
                datePickCompleted(year, month + 1, dayOfMonth, desc);
            }
        }, ymd[0], ymd[1] - 1, ymd[2]).show();
    }
}
