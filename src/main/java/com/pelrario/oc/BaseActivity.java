package com.pelrario.oc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.pelrario.oc.util.CustomProgressDialog;

/**
 * The base of the app's screens: the loading dialog, toasts and the page name.
 */
public class BaseActivity extends AppCompatActivity {
    protected CustomProgressDialog cpd;
    /** The name this page is reported under. */
    protected String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cpd = new CustomProgressDialog(this, "正在加载中...", R.drawable.frame_anim);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
