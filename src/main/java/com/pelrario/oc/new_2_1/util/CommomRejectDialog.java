/*
 * Dialog that collects a typed reason alongside a confirm choice. onCreate loads either a custom
 * layout or R.layout.base_refuse_dialog, and initView wires the submit and cancel views and
 * applies any stored message and submit label. The setters must run before the dialog is created,
 * because initView reads them only once. Submit passes the edit field's current text to the
 * listener without closing; cancel passes an empty string and dismisses.
 */
package com.pelrario.oc.new_2_1.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrario.oc.R;

public class CommomRejectDialog extends Dialog implements
        View.OnClickListener {
    private Context mContext;
    private OnCloseListener listener;
    private String positiveName;
    private String message;
    /**
     * 0 selects R.layout.base_refuse_dialog.
     */
    private int viewId = 0;

    private Button submitTxt;
    private ImageView cancelIv;
    private EditText edit;
    private TextView messageTxt;

    public CommomRejectDialog(Context context, int viewid, OnCloseListener listener) {
        super(context, R.style.base_dialog);
        this.viewId = viewid;
        this.mContext = context;
        this.listener = listener;
    }

    public CommomRejectDialog(Context context, OnCloseListener listener) {
        super(context, R.style.base_dialog);
        this.mContext = context;
        this.listener = listener;
    }

    public CommomRejectDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    public CommomRejectDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewId != 0) {
            setContentView(viewId);
        } else {
            setContentView(R.layout.base_refuse_dialog);
        }
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        submitTxt = (Button) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        // Here the cancel view is an ImageView rather than a button.
        cancelIv = (ImageView) findViewById(R.id.cancel);
        cancelIv.setOnClickListener(this);


        // Kept so that submit can read the typed text at click time; the layout must contain an
        // edit view.
        edit = (EditText) findViewById(R.id.edit);


        if (!TextUtils.isEmpty(message)) {
            messageTxt = (TextView) findViewById(R.id.message_txt);
            messageTxt.setText(message);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The text is read at the moment of the click, so it holds whatever the user has
                // typed, possibly nothing.
                if (listener != null)
                    listener.onClick(this, true, edit.getText().toString());
                break;
            case R.id.cancel:
                if (listener != null)
                    listener.onClick(this, false, "");
                dismiss();
                break;
            case R.id.close:
                if (listener != null)
                    listener.onClick(this, false, "");
                break;
        }
    }

    /**
     * msg carries the typed text on submit and an empty string on cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String msg);
    }
}
