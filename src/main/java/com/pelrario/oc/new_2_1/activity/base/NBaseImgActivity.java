/*
 * Shows a single image and closes when it is tapped. onCreate inflates the layout and binds img
 * and view through ButterKnife. Glide then loads a fixed URL prefix joined with the url extra into
 * img.
 */
package com.pelrario.oc.new_2_1.activity.base;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

public class NBaseImgActivity extends BaseActivity {

    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.view)
    ConstraintLayout view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_base_img_activity);
        ButterKnife.inject(this);

        String url = getIntent().getStringExtra("url");

        Glide.with(this).load("https://img.example/frd/" + url).into(img);

        setTitleName("图片查看");
    }

    @OnClick(R.id.img)
    public void onViewClicked(View view) {
        // The id check keeps the handler to img, which is the only view the injector wires to it.
        if (view.getId() == R.id.img){
            finish();
        }
    }
}
