/*
 * Prompt dialog for fingerprint checks, built the same way as CommomDialog. Chained setters store
 * the message, labels and font settings, and onCreate inflates a custom layout or
 * R.layout.base_dialog before initView applies them. initView also keeps the hint view, so
 * setHintText can change its text while the dialog is showing. Submit reports true without
 * closing; cancel reports false and dismisses.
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
import android.widget.TextView;

import com.pelrario.oc.R;

public class FingerprintDialog extends Dialog implements
        android.view.View.OnClickListener {
    private Context mContext;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String message;
    private Integer icon;
    /**
     * Null until setMessageFontSizeStyle is called; size is in sp and style is a Typeface style
     * constant.
     */
    private Float size;
    private Integer style;
    /**
     * 0 selects R.layout.base_dialog.
     */
    private int viewId = 0;

    private Button submitTxt;
    private Button cancelTxt;
    private TextView messageTxt;
    private TextView hint;

    public FingerprintDialog(Context context, int viewid, OnCloseListener listener) {
        super(context, R.style.base_dialog);
        this.viewId = viewid;
        this.mContext = context;
        this.listener = listener;
    }

    public FingerprintDialog(Context context, OnCloseListener listener) {
        super(context, R.style.base_dialog);
        this.mContext = context;
        this.listener = listener;
    }

    public FingerprintDialog setIcon(Integer id) {
        this.icon = id;
        return this;
    }

    public FingerprintDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public FingerprintDialog setMessageFontSizeStyle(float size, int style) {
        this.size = size;
        this.style = style;
        return this;
    }

    public FingerprintDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public FingerprintDialog setNegativeButton(String name) {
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
        // A custom layout must contain submit and cancel views, since both are used without null
        // checks.
        submitTxt = (Button) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (Button) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        // Held for setHintText; it stays null until the dialog has been created.
        hint = (TextView) findViewById(R.id.hint);

        if (!TextUtils.isEmpty(message)) {
            messageTxt = (TextView) findViewById(R.id.message_txt);
            messageTxt.setText(message);
        }
        // Font size and style fetch message_txt themselves, so they work even when no message is
        // set.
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

        // The label GONE is shown as plain text here; it does not hide the button.
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }

    /**
     * Does nothing before the dialog is created, because hint is assigned in initView; null text
     * is also ignored.
     */
    public void setHintText(String text){
        if (text!=null&&hint!=null)
        hint.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reports true and leaves the dialog open for the caller to dismiss.
            case R.id.submit:
                if (listener != null)
                    listener.onClick(this, true);
                break;
            // Reports false, then dismisses.
            case R.id.cancel:
                if (listener != null)
                    listener.onClick(this, false);
                dismiss();
                break;
            case R.id.close:
                if (listener != null)
                    listener.onClick(this, false);
                break;
        }
    }

    /**
     * confirm is true only for submit.
     */
    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }
}
