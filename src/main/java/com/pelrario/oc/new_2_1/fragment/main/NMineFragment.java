/*
 * Builds the profile tab from locally saved data without any request. The saved login user
 * supplies the name, mobile and role, and the app-wide organisation name supplies the office. The
 * settings row opens the settings screen and is guarded against repeat taps.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.contract.SettingNewActivity;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

/**
 * 我的: the logged-in user (name, phone, role) and the office worked in, with the way to the
 * settings (fingerprint login, phone, password, log out).
 */
public class NMineFragment extends NBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n_mine_fragment, container, false);
        // Reads the object saved under "loginResult". If none is saved, the three user fields keep
        // the layout's own text.
        User user = (User) ObjectSaveUtil.readObject(getActivity(), "loginResult");
        if (user != null) {
            ((TextView) view.findViewById(R.id.tv_mine_name)).setText(StringUtils.nullToString(user.getName()).toString());
            ((TextView) view.findViewById(R.id.tv_mine_mobile)).setText(StringUtils.nullToString(user.getMobile()).toString());
            ((TextView) view.findViewById(R.id.tv_mine_role)).setText(StringUtils.nullToString(user.getRoleName()).toString());
        }
        ((TextView) view.findViewById(R.id.tv_mine_office)).setText(StringUtils.nullToString(MyApplication.organizationName).toString());
        view.findViewById(R.id.ll_mine_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result from repeatClick drops the tap, so a quick double tap does not
                // open two settings screens.
                if (!RepeatClickUtils.repeatClick()) return;
                startActivityIntent(new Intent(getActivity(), SettingNewActivity.class));
            }
        });
        return view;
    }
}
