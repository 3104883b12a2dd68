/*
 * Shows a list in a popup window just below an anchor view, with the popup's right edge lined up
 * with the anchor's right edge, and leaves row binding and item clicks to subclasses, passing them
 * a caller-given tag. showPop stores the list, anchor and tag in fields, closes any popup it
 * opened before, and builds a new one. The new popup's view setup sizes the list, fills it through
 * setUpList and computes the screen position in measureLocation. The xs and ys fields carry that
 * position to the final showAtLocation call, and clicking a row reports it and then closes the
 * popup.
 */
package com.pelrario.oc.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DensityUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.List;

/**
 * 弹出pop帮助类
 */
public abstract class EjectionPositionPop {
    /**
     * Holds the popup opened most recently, so a later showPop call or a row click can close it.
     */
    private MyPopWindows myPopWindow;
    private Activity activity;
    private CommonAdapter commonAdapter;
    private List<? extends Object> lists;
    private View anchorView;
    private float xs;
    private float ys;
    private String tag;

    public EjectionPositionPop(Activity activity) {
        this.activity = activity;
    }

    /**
     * 弹出pop
     *
     * @param lists list
     */
    public void showPop(List<? extends Object> lists, String tag, final View anchorView, final String direction) {
        // The popup's setup code and setUpList read lists and tag from these fields, not from the
        // method parameters.
        this.lists = lists;
        this.anchorView = anchorView;
        this.tag = tag;
        // When RepeatClickUtils.repeatClick() returns false, no new popup is built and any popup
        // already open stays open.
        if (!RepeatClickUtils.repeatClick()) {
            return;
        }
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View popView) {
                ListView listView = (ListView) popView.findViewById(R.id.lv_audit_status);
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                // With fewer than five rows (for example four), the list wraps its content. With
                // five or more rows, or a null list, the list is fixed at 150 dp.
                if (EjectionPositionPop.this.lists != null && EjectionPositionPop.this.lists.size() < 5) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    layoutParams.height = DensityUtil.dip2px(MyApplication.mContext, 150);
                }
                setUpList(listView);
                // showAtLocation reads xs and ys, so measureLocation must run before that call; the
                // direction argument does not affect the position.
                measureLocation(popView, anchorView, direction);
                listView.setBackgroundResource(R.drawable.image_pop_bg);
            }

            @Override
            protected int layout() {
                return R.layout.status_pop;
            }
        }.popupWindowBuilder(activity, true).create().showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }

    private void setUpList(ListView listView) {
        commonAdapter = new CommonAdapter(MyApplication.mContext, lists,
                R.layout.item_status_pop) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                convertView(holder, item, tag);
            }
        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The subclass handles the click before the popup is dismissed.
                popItemClick(parent, view, position, id, tag);
                myPopWindow.dissmiss();
            }
        });
        listView.setAdapter(commonAdapter);
        commonAdapter.notifyDataSetChanged();
    }

    private void measureLocation(View popView, View anchorView, String direction) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Measuring with UNSPECIFIED gives the popup its natural width, which the x calculation
        // below subtracts.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 右对齐锚点，显示在锚点下方
        xs = location[0] + anchorView.getWidth() - popView.getMeasuredWidth();
        // Example: an anchor at y=200 with height 50 puts the popup's top at 250 plus 2 dp
        // converted to pixels.
        ys = location[1] + anchorView.getHeight() + DensityUtil.dip2px(MyApplication.mContext, 2);
    }

    /**
     * 需要传递数据
     *
     * @param holder     holder
     * @param t          bean
     * @param popViewTag tag
     */
    protected abstract void convertView(ViewHolder holder, Object t, String popViewTag);

    /**
     * 点击项
     *
     * @param parent     parent
     * @param view       view
     * @param position   位置
     * @param id         id
     * @param popViewTag tag
     */
    protected abstract void popItemClick(AdapterView<?> parent, View view, int position, long id, String popViewTag);

}
