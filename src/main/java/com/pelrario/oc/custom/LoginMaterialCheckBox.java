/*
 * An AppCompatCheckBox that adds no behavior. Its three constructors pass straight to the parent,
 * so it can be created from code or layouts under its own type.
 */
package com.pelrario.oc.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The check box of the agreement lines.
 */
public class LoginMaterialCheckBox extends AppCompatCheckBox {

    public LoginMaterialCheckBox(Context context) {
        super(context);
    }

    public LoginMaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginMaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
