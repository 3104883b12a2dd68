/*
 * Loading dialog built in the constructor: a title-less window with the progress_dialog layout,
 * showing the given text under a picture whose background is the given animation, which starts
 * each time show is called.
 */
package com.pelrario.oc.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrario.oc.R;

/**
 * The loading dialog: an animated picture and a line of text.
 */
public class CustomProgressDialog extends Dialog {
    private ImageView imageView;

    public CustomProgressDialog(Context context, String content, int animId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
        setCanceledOnTouchOutside(false);
        imageView = (ImageView) findViewById(R.id.loadingImageView);
        // animId must name an animation-list drawable; show casts the background to
        // AnimationDrawable and would throw ClassCastException otherwise.
        imageView.setBackgroundResource(animId);
        ((TextView) findViewById(R.id.id_tv_loadingmsg)).setText(content);
    }

    @Override
    public void show() {
        super.show();
        ((AnimationDrawable) imageView.getBackground()).start();
    }
}
