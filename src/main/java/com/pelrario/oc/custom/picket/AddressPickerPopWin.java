/*
 * A bottom popup with two NumberPicker wheels, province and city, each filled from a list of
 * RegionB.DataBean by fill. Turning the province wheel hands the chosen province and its index to
 * the LoopScrollListener. setCity refills the city wheel, for example from that listener. Confirm
 * reads both wheel values, passes the matching beans and indexes to the pick listener, and closes
 * the popup. The Builder carries the button texts, sizes, colors and starting lists into the
 * constructor.
 */
package com.pelrario.oc.custom.picket;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.pelrario.oc.R;
import com.pelrario.oc.bean.RegionB;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city picker: two wheels at the bottom of the screen. Turning the province wheel
 * tells the province listener, whose caller loads that province's cities into the city wheel
 * (setCity); confirm hands the pair to the pick listener.
 */
public class AddressPickerPopWin extends PopupWindow {
    private final OnAddressPickListener listener;
    private final NumberPicker provinceLoopView;
    private final NumberPicker cityLoopView;
    /**
     * This holds the copy made by Builder.setList. Both the province listener and confirm index
     * into it with the province wheel's value.
     */
    private List<RegionB.DataBean> provinceList;
    /**
     * Each setCity replaces this list, and confirm indexes it with the city wheel's value.
     */
    private List<RegionB.DataBean> cityList;
    private LoopScrollListener mLoopProviceListener;

    public interface OnAddressPickListener {
        void onAddressPickCompleted(RegionB.DataBean province, RegionB.DataBean city, int provinceIndex, int cityIndex);
    }

    private AddressPickerPopWin(final Builder builder) {
        // The picker layout spans the full width and wraps its height.
        super(LayoutInflater.from(builder.context).inflate(R.layout.layout_address_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listener = builder.listener;
        View contentView = getContentView();
        Button cancelBtn = (Button) contentView.findViewById(R.id.btn_cancel);
        Button confirmBtn = (Button) contentView.findViewById(R.id.btn_confirm);
        provinceLoopView = (NumberPicker) contentView.findViewById(R.id.picker_province);
        cityLoopView = (NumberPicker) contentView.findViewById(R.id.picker_city);
        cancelBtn.setText(builder.textCancel);
        cancelBtn.setTextSize(builder.btnTextSize);
        cancelBtn.setTextColor(builder.colorCancel);
        confirmBtn.setText(builder.textConfirm);
        confirmBtn.setTextSize(builder.btnTextSize);
        confirmBtn.setTextColor(builder.colorConfirm);
        // Blocking focus on the pickers' inner text field stops the wheels from being typed into
        // and keeps the keyboard from opening.
        provinceLoopView.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cityLoopView.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        provinceList = builder.provinceList;
        fill(provinceLoopView, provinceList);
        // The city wheel starts from the Builder's list, which setCity copies; a null list gives a
        // wheel with one blank row.
        setCity(builder.cityList);
        provinceLoopView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The size check skips the blank row that fill adds for an empty list. With no
                // provinces the wheel still reports value 0, but provinceList.size() is 0.
                if (mLoopProviceListener != null && newVal < provinceList.size()) {
                    mLoopProviceListener.onItemSelect(provinceList.get(newVal), newVal);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int provinceIndex = provinceLoopView.getValue();
                int cityIndex = cityLoopView.getValue();
                // Both indexes are checked against their lists, so an empty province or city list
                // reports nothing, yet the popup still closes.
                if (listener != null && provinceIndex < provinceList.size() && cityIndex < cityList.size()) {
                    listener.onAddressPickCompleted(provinceList.get(provinceIndex), cityList.get(cityIndex),
                            provinceIndex, cityIndex);
                }
                dismiss();
            }
        });
        // An opaque white background together with focus and outside touch lets a tap outside or
        // the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static void fill(NumberPicker picker, List<RegionB.DataBean> list) {
        // There is always at least one entry, so an empty list becomes a single blank row with
        // range 0 to 0. For example, 3 provinces give names[0..2] and range 0 to 2, and the blank
        // names[0] is overwritten.
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            names[i] = String.valueOf(list.get(i).getName());
        }
        // the shown values must never be fewer than the range while it changes
        picker.setDisplayedValues(null);
        // setValue(0) comes last and puts the wheel on the first entry. Because it is a call from
        // code, it does not fire onValueChange.
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    /**
     * Puts the cities of the province now chosen in the city wheel.
     */
    public void setCity(List<RegionB.DataBean> cityList) {
        // The list is copied, so later changes to the caller's list cannot move entries under the
        // wheel's indexes.
        this.cityList = cityList == null ? new ArrayList<RegionB.DataBean>() : new ArrayList<>(cityList);
        fill(cityLoopView, this.cityList);
    }

    public void setmLoopProviceListener(LoopScrollListener mLoopProviceListener) {
        this.mLoopProviceListener = mLoopProviceListener;
    }

    public void showPopWin(Activity activity) {
        // Anchored to the decor view with Gravity.BOTTOM and no offset, the popup sits along the
        // screen's bottom edge.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnAddressPickListener listener;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        private int btnTextSize = 16;
        private int viewTextSize = 25;
        private int colorCancel = 0xFF999999;
        private int colorConfirm = 0xFF303F9F;
        private List<RegionB.DataBean> provinceList = new ArrayList<>();
        private List<RegionB.DataBean> cityList = new ArrayList<>();

        public Builder(Context context, OnAddressPickListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder setList(List<RegionB.DataBean> provinceList, List<RegionB.DataBean> cityList) {
            // The province list is copied here. The city list is kept as given and copied later by
            // the constructor's call to setCity.
            this.provinceList = new ArrayList<>(provinceList);
            this.cityList = cityList;
            return this;
        }

        public AddressPickerPopWin build() {
            return new AddressPickerPopWin(this);
        }
    }
}
