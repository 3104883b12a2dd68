/*
 * Stand-in for the lwkandroid ImagePicker library's picker screen (no registry here serves it).
 * It lets the system pick an image (the gallery, or the camera when asked for), copies it into
 * the cache path, shows it through the caller's displayer and hands it back as "ImageBeans".
 */
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lwkandroid.imagepicker.data.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    static final String MAX_NUM = "maxNum";
    static final String NEED_CAMERA = "needCamera";
    static final String CACHE_PATH = "cachePath";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(MAX_NUM, 1) > 1);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (getIntent().getBooleanExtra(NEED_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = resultCode == RESULT_OK && data != null ? save(data) : null;
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            if (ImagePicker.sDisplayer != null) {
                ImageView preview = new ImageView(this);
                setContentView(preview);
                ImagePicker.sDisplayer.display(this, file.getAbsolutePath(), preview, 0, 0);
            }
            ArrayList<ImageBean> list = new ArrayList<>();
            list.add(new ImageBean(file.getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImageBeans", list));
        }
        finish();
    }

    /** The picked image (a content Uri, or the camera's picture) as a file in the cache path. */
    private File save(Intent data) {
        String dir = getIntent().getStringExtra(CACHE_PATH);
        File folder = dir != null ? new File(dir) : getCacheDir();
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                return null;
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
