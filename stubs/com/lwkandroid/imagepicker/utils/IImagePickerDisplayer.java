/*
 * Stand-in for the lwkandroid ImagePicker library (no registry here serves it): how the picker
 * loads an image into a view.
 */
package com.lwkandroid.imagepicker.utils;

import android.content.Context;
import android.widget.ImageView;

public interface IImagePickerDisplayer {
    void display(Context context, String url, ImageView imageView, int placeholder, int errorHolder);

    void display(Context context, String url, ImageView imageView, int placeholder, int errorHolder, int width, int height);
}
