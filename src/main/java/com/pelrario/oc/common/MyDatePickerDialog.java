package com.pelrario.oc.common;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

/**
 * The date picker: opens on a given day and hands the picked day to its listener as
 * "yyyy-MM-dd" and as year, month (1 to 12) and day.
 */
public class MyDatePickerDialog {
    private DatePicker datePicker;

    public interface DatePicker {
        void date(String date);

        void splitDate(int year, int month, int day);
    }

    public void setDatePickerListener(DatePicker datePicker) {
        this.datePicker = datePicker;
    }

    /**
     * Opens the picker on the day given as "yyyy-MM-dd" (today when it is not one).
     */
    public void datePickerDialog(Context context, String date) {
        show(context, date, false);
    }

    /**
     * Opens the picker to choose a month, on the month given as "yyyy-MM" or "yyyy-MM-dd"; the
     * day columns are hidden and the listener gets the first of the month.
     */
    public void datePickerDialog2(Context context, String date) {
        show(context, date, true);
    }

    private void show(Context context, String date, final boolean monthOnly) {
        int[] ymd = parse(date);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                int day = monthOnly ? 1 : dayOfMonth;
                if (datePicker != null) {
                    datePicker.date(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
                    datePicker.splitDate(year, month + 1, day);
                }
            }
        }, ymd[0], ymd[1] - 1, ymd[2]);
        dialog.show();
        if (monthOnly) {
            int dayId = context.getResources().getIdentifier("day", "id", "android");
            View dayView = dayId == 0 ? null : dialog.getDatePicker().findViewById(dayId);
            if (dayView != null) {
                dayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Year, month (1 to 12) and day of "yyyy-MM-dd" or "yyyy-MM"; today's where it is neither.
     */
    static int[] parse(String date) {
        Calendar today = Calendar.getInstance();
        int[] ymd = {today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        if (date != null && date.matches("\\d{4}-\\d{1,2}(-\\d{1,2})?")) {
            String[] parts = date.split("-");
            ymd[0] = Integer.parseInt(parts[0]);
            ymd[1] = Integer.parseInt(parts[1]);
            ymd[2] = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
        }
        return ymd;
    }
}
