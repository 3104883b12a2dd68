/*
 * Gives this fragment a view consisting of a single text view with the hello_blank_fragment string
 * resource.
 */
package com.pelrario.oc.fragment.financial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.fragment.BaseFragment;

public class FinancialOjiF extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code on the hosting activity, so the inflater and container passed
        // in are ignored.
        TextView textView = new TextView(getActivity());
        textView.setText(R.string.hello_blank_fragment);
        return textView;
    }
}
