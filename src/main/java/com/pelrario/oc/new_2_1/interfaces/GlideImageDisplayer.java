/*
 * Lets the image picker load pictures through Glide. Both display overloads ignore their extra int
 * arguments and just load imagePath into the given ImageView with Glide.with(context).
 */
package com.pelrario.oc.new_2_1.interfaces;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer;

public class GlideImageDisplayer implements IImagePickerDisplayer
{
    @Override
    public void display(Context context, String imagePath, ImageView imageView, int type, int res)
    {
        Glide.with(context).load(imagePath).into(imageView);
    }

    @Override
    public void display(Context context, String imagePath, ImageView imageView, int i, int i1, int i2, int i3) {

        Glide.with(context).load(imagePath).into(imageView);
    }
}
