/*
 * Stand-in for the lwkandroid ImagePicker library (no registry here serves it): the builder that
 * starts the picker screen (ImagePickerActivity), whose result comes back to the caller with its
 * request code, RESULT_OK and the "ImageBeans" list.
 */
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer;

public class ImagePicker {
    static IImagePickerDisplayer sDisplayer;
    private ImagePickType mPickType = ImagePickType.SINGLE;
    private int mMaxNum = 1;
    private boolean mNeedCamera = true;
    private String mCachePath;
    private IImagePickerDisplayer mDisplayer;

    public ImagePicker pickType(ImagePickType type) {
        mPickType = type;
        return this;
    }

    public ImagePicker maxNum(int maxNum) {
        mMaxNum = maxNum;
        return this;
    }

    public ImagePicker needCamera(boolean needCamera) {
        mNeedCamera = needCamera;
        return this;
    }

    public ImagePicker cachePath(String path) {
        mCachePath = path;
        return this;
    }

    public ImagePicker displayer(IImagePickerDisplayer displayer) {
        mDisplayer = displayer;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        sDisplayer = mDisplayer;
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.MAX_NUM, mPickType == ImagePickType.SINGLE ? 1 : mMaxNum)
                .putExtra(ImagePickerActivity.NEED_CAMERA, mNeedCamera)
                .putExtra(ImagePickerActivity.CACHE_PATH, mCachePath);
        activity.startActivityForResult(intent, requestCode);
    }
}
