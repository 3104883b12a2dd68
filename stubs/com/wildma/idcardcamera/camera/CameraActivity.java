/*
 * Stand-in for the IDCardCamera library's camera screen (no registry here serves it). The camera
 * is a device: this screen shows a frame and a shutter button, and the button saves a plain
 * placeholder picture of the ID card side asked for, then returns its path (request code 17,
 * result code 18) as the library does. Back returns no picture.
 */
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    private static final int REQUEST_CODE = 17;
    private static final int RESULT_CODE = 18;
    private static final String TAKE_TYPE = "take_type";
    private static final String IMAGE_PATH = "image_path";

    /** Opens the camera screen for an ID card side (1 front, 2 back); the result comes back with REQUEST_CODE. */
    public static void toCameraActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The path of the picture taken, from the result Intent ("" when there is none). */
    public static String getImagePath(Intent data) {
        return data == null || data.getStringExtra(IMAGE_PATH) == null ? "" : data.getStringExtra(IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setBackgroundColor(Color.BLACK);
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        frame.addView(shutter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(frame);
    }

    private void takePicture() {
        int type = getIntent().getIntExtra(TAKE_TYPE, 1);
        Bitmap bitmap = Bitmap.createBitmap(856, 540, Bitmap.Config.RGB_565);
        bitmap.eraseColor(type == 2 ? 0xFFB0C4DE : 0xFFE0E0E0);
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                (type == 2 ? "idCardBack" : "idCardFront") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_CODE, new Intent().putExtra(IMAGE_PATH, file.getAbsolutePath()));
        finish();
    }
}
