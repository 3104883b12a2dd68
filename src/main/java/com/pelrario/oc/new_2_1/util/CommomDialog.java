/*
 * Confirmation dialog whose message, button labels, icon and message font are collected through
 * chained setters and applied to the views only when the dialog is created. onCreate picks the
 * layout and calls initView, which reads the stored fields once. The setters must therefore run
 * before the dialog is first shown or created; later calls change the fields but not the views.
 * Button clicks are reported through OnCloseListener with a confirm flag, and only the cancel
 * button dismisses the dialog itself.
 */
package com.pelrario.oc.new_2_1.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrario.oc.R;

public class CommomDialog extends Dialog implements
        android.view.View.OnClickListener {
    private Context mContext;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String message;
    /**
     * Boxed so that null means not set; initView also skips 0.
     */
    private Integer icon;
    /**
     * Null until setMessageFontSizeStyle is called; size is in sp and style is a Typeface style
     * constant such as Typeface.BOLD.
     */
    private Float size;
    private Integer style;
    /**
     * Layout resource to inflate; 0 selects R.layout.base_dialog.
     */
    private int viewId = 0;

    private Button submitTxt;
    private Button cancelTxt;
    private TextView messageTxt;
    private ImageView iconIv,close;

    public CommomDialog(Context context, int viewid, OnCloseListener listener) {
        super(context, R.style.base_dialog);
        this.viewId = viewid;
        this.mContext = context;
        this.listener = listener;
    }

    public CommomDialog(Context context, OnCloseListener listener) {
        super(context, R.style.base_dialog);
        this.mContext = context;
        this.listener = listener;
    }

    public CommomDialog setIcon(Integer id) {
        this.icon = id;
        return this;
    }

    public CommomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommomDialog setMessageFontSizeStyle(float size, int style) {
        this.size = size;
        this.style = style;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewId != 0) {
            setContentView(viewId);
        } else {
            setContentView(R.layout.base_dialog);
        }
        // An outside tap does not close the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // A layout passed as viewId must contain submit, cancel and close views, because each
        // lookup result here is used without a null check.
        submitTxt = (Button) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (Button) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);

        if (!TextUtils.isEmpty(message)) {
            messageTxt = (TextView) findViewById(R.id.message_txt);
            messageTxt.setText(message);
        }
        // Size and style look up message_txt on their own, so they apply even when no message text
        // was set.
        if (size != null) {
            messageTxt = (TextView) findViewById(R.id.message_txt);
            messageTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (style != null) {
            messageTxt = (TextView) findViewById(R.id.message_txt);
            messageTxt.setTypeface(Typeface.defaultFromStyle(style));
        }

        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            // The label GONE hides the cancel button instead; its text is still set but not
            // visible.
            if (negativeName.equals("GONE")) {
                cancelTxt.setVisibility(View.GONE);
            }
            cancelTxt.setText(negativeName);
        }

        // A null or 0 icon leaves the layout's own image untouched.
        if (icon != null && icon != 0) {
            iconIv = (ImageView) findViewById(R.id.icon);
            iconIv.setImageResource(icon);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reports true but leaves the dialog open; the listener has to dismiss it.
            case R.id.submit:
                if (listener != null)
                    listener.onClick(this, true);
                break;
            case R.id.cancel:
                if (listener != null)
                    listener.onClick(this, false);
                dismiss();
                break;
            // The close icon reports false like cancel but does not dismiss.
            case R.id.close:
                if (listener != null)
                    listener.onClick(this, false);
                break;
        }
    }

    /**
     * Shared callback for all three buttons; confirm is true only for the submit button.
     */
    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }
}
