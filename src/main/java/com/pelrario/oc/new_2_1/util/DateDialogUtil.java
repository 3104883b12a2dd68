/*
 * Two static helpers that open a MyDatePickerDialog seeded with beginTime. Each forwards the
 * picked date to the caller's DatePicker, both as a string and as year, month and day. They differ
 * only in calling datePickerDialog or datePickerDialog2.
 */
package com.pelrario.oc.new_2_1.util;

import android.content.Context;

import com.pelrario.oc.common.MyDatePickerDialog;

public class DateDialogUtil {

    public static void dialogNormal(Context activity, String beginTime, final MyDatePickerDialog.DatePicker dateListen){
       MyDatePickerDialog DateDialog = new MyDatePickerDialog();
       DateDialog.datePickerDialog(activity,beginTime);
       // A new wrapper listener is attached on each call, so each dialog reports only to the
       // listener passed with it.
       DateDialog.setDatePickerListener(new MyDatePickerDialog.DatePicker() {
           @Override
           public void date(String date) {
            dateListen.date(date);
            }

           @Override
           public void splitDate(int year, int month, int day) {
               dateListen.splitDate(year, month, day);
           }
       });
    }
    public static void dialogNormal2(Context activity, String beginTime, final MyDatePickerDialog.DatePicker dateListen){
       MyDatePickerDialog DateDialog = new MyDatePickerDialog();
       DateDialog.datePickerDialog2(activity,beginTime);
       DateDialog.setDatePickerListener(new MyDatePickerDialog.DatePicker() {
           @Override
           public void date(String date) {
               dateListen.date(date);
           }
           @Override
           public void splitDate(int year, int month, int day) {
               dateListen.splitDate(year, month, day);
           }
       });
    }
}
