/*
 * Shows a confirmation dialog whose message, icon, company and number texts and button labels are
 * collected through chained setters. The values are applied to views only when the dialog builds
 * its layout in onCreate. Setters must therefore be called before the dialog is first shown; later
 * calls change only the fields. Clicks are reported to an OnCloseListener, with true for the
 * submit button and false for cancel or close. Only cancel dismisses the dialog itself, so the
 * listener must dismiss it after submit or close.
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

public class OutleTheirDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Context mContext;
    private ImageView iconIv;
    private TextView oneTxt,twoTxt,messageTxt;
    private Button submitTxt,cancelTxt;
    private ImageView close;
    private OnCloseListener listener;
    private Integer icon;
    private String message;
    private String positiveName,negativeName,company,number;
    /**
     * Zero means no custom layout was given, and the default dialog layout is used.
     */
    private int viewId = 0;
    private Float size;
    private Integer style;

    /**
     * A custom layout must contain views with the ids submit, cancel and close, because initView
     * looks them up and attaches listeners unconditionally.
     */
    public OutleTheirDialog(Context context,int viewId, OnCloseListener listener) {
        super(context, R.style.base_dialog);
        this.viewId = viewId;
        this.mContext = context;
        this.listener = listener;
    }
    public OutleTheirDialog(Context context, OnCloseListener listener) {
        super(context, R.style.base_dialog);
        this.mContext = context;
        this.listener = listener;
    }


    /**
     * 当窗体加载时自动执行的方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewId != 0){
            setContentView(viewId);
        }else {
            setContentView(R.layout.base_dialog);
        }
        // Together with the close button, this means the dialog ends only through its buttons or
        // the back key.
        this.setCanceledOnTouchOutside(false);// 注意：按空白处不能取消
        initView();
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        submitTxt = (Button) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (Button) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);

        // Each message option looks the view up again, so any of message, size or style can be set
        // without the others.
        if (!TextUtils.isEmpty(message)){
            messageTxt = (TextView) findViewById(R.id.message_txt);
            messageTxt.setText(message);
        }

        if (size!=null){
            messageTxt = (TextView) findViewById(R.id.message_txt);
            // The size is read as scaled pixels, so it follows the user's font scale setting.
            messageTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        }

        if (style!=null){
            messageTxt = (TextView) findViewById(R.id.message_txt);
            // The style is a Typeface style constant such as Typeface.BOLD, as passed to
            // setMessageFontSizeStyle.
            messageTxt.setTypeface(Typeface.defaultFromStyle(style));
        }

        // Unset labels leave the texts defined in the layout in place.
        if (!TextUtils.isEmpty(positiveName))
            submitTxt.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName))
            cancelTxt.setText(negativeName);

        if (!TextUtils.isEmpty(company)){
            oneTxt = (TextView) findViewById(R.id.one_txt);
            oneTxt.setText(company);
        }

        if (!TextUtils.isEmpty(number)){
            twoTxt = (TextView) findViewById(R.id.two_txt);
            twoTxt.setText(number);
        }

        // A resource id of 0 is treated the same as no icon.
        if (icon!=null&&icon!=0){
            iconIv = (ImageView) findViewById(R.id.icon);
            iconIv.setImageResource(icon);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public OutleTheirDialog setIcon(Integer icon){
        this.icon=icon;
        return this;
    }
    public OutleTheirDialog setMessage(String message){
        this.message=message;
        return this;
    }

    /**
     * Stored as boxed values so that initView can tell "never set" (null) apart from a size of 0.
     */
    public OutleTheirDialog setMessageFontSizeStyle(float size, int style){
        this.size=size;
        this.style=style;
        return this;
    }

    public OutleTheirDialog setPositiveButton(String positiveName){
        this.positiveName=positiveName;
        return this;
    }

    public OutleTheirDialog setNegativeButton(String negativeName){
        this.negativeName=negativeName;
        return this;
    }

    public OutleTheirDialog setCompanyStr(String company){
        this.company=company;
        return this;
    }
    public OutleTheirDialog setNumberStr(String number){
        this.number=number;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Submit reports confirm but leaves the dialog open.
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            // Close reports the same false as cancel but does not dismiss.
            case R.id.close:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;
        }
    }

}
