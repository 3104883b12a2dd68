package com.pelrario.oc.common;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.pelrario.oc.R;

/**
 * The marker over a tapped point of a line chart: its text (tvContent of the layout) is set by
 * the call-back, which gets the point's x and the index of its line.
 */
public class NewMarkerView extends MarkerView {
    private final TextView tvContent;
    private CallBack callBack;

    public interface CallBack {
        void onCallBack(float value, String type);
    }

    public NewMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (callBack != null) {
            callBack.onCallBack(e.getX(), String.valueOf(highlight.getDataSetIndex()));
        }
        super.refreshContent(e, highlight);
    }
}
