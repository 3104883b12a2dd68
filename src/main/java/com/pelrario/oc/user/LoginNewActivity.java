package com.pelrario.oc.user;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * The login screen.
 */
public class LoginNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        setTitleName("登录");
    }
}
