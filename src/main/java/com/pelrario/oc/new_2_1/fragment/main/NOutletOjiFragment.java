/*
 * Shows the app-centre tiles in a grid and routes taps on them. onCreateView builds the adapter
 * over the apps list and posts the app-list request. dataSuccess switches on the tag, which is the
 * request URL, then replaces the list and refreshes the grid. A tap is dropped when the outlet is
 * frozen or the tap repeats. Otherwise BaseUtils.WorkbenchClickeU handles it and may call back,
 * and the callback posts the office-info request. That reply is saved under "particularsbean", and
 * then the supplement screen opens for result.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.ParticularsOfInformationBean;
import com.pelrario.oc.contract.SupplementaryInformationActivity;
import com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.new_2_1.interfaces.NWorkClickListener;
import com.pelrario.oc.new_2_1.util.BaseUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ViewHolder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The outlet's 工作台 tab: the apps of the app centre as a grid; a tile opens its screen through
 * BaseUtils.WorkbenchClickeU, and when that asks for the outlet's supplementary data first, the
 * office's data is fetched and the supplement screen opens.
 */
public class NOutletOjiFragment extends NBaseFragment {
    /**
     * The adapter holds this same list object, so change it in place with clear and addAll, never
     * by reassignment, and then notify the adapter.
     */
    private List<NAllWorkbenchBean.NAllWorkbench> apps = new ArrayList<>();
    private CommonAdapter<NAllWorkbenchBean.NAllWorkbench> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n_outlet_oji_fragment, container, false);
        GridView gridView = view.findViewById(R.id.gv_outlet_oji);
        adapter = new CommonAdapter<NAllWorkbenchBean.NAllWorkbench>(getActivity(), apps, R.layout.n_outlet_oji_item) {
            @Override
            public void convert(ViewHolder holder, NAllWorkbenchBean.NAllWorkbench bean) {
                // The tile's icon value is appended to a fixed base address, so the server sends
                // only the trailing part of the image location.
                Glide.with(getActivity()).load("https://static.example/frd/" + bean.getIcon())
                        .into((ImageView) holder.getView(R.id.iv_app_icon));
                ((TextView) holder.getView(R.id.tv_app_name)).setText(StringUtils.nullToString(bean.getName()).toString());
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Checked first, so a frozen outlet's taps stop here.
                if (BaseUtils.isFreeze(getActivity())) return;
                if (!RepeatClickUtils.repeatClick()) return;
                // The third argument is null, and the listener runs only if the helper calls it
                // back.
                BaseUtils.WorkbenchClickeU(getActivity(), apps.get(position), null, new NWorkClickListener() {
                    @Override
                    public void onNWorkClickListener() {
                        // The tag equals the URL, which is how dataSuccess tells the replies
                        // apart. The pageNo "0" is not read by dataSuccess.
                        requestNet("https://oc.example/app/user/getOfficeInfo", new JSONObject(),
                                "https://oc.example/app/user/getOfficeInfo", "0", true, false);
                    }
                });
            }
        });
        // Posted on every view creation, so the grid reloads each time the view is rebuilt.
        requestNet("https://oc.example/app/sys/appCenter/allList", new JSONObject(),
                "https://oc.example/app/sys/appCenter/allList", "NO", true, false);
        return view;
    }

    @Override
    protected void dataSuccess(JSONObject json, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(json, url, pageNo, showDialog);
        switch (url) {
            case "https://oc.example/app/sys/appCenter/allList":
                BaseResult<NAllWorkbenchBean> result = new Gson().fromJson(json.toString(),
                        new TypeToken<BaseResult<NAllWorkbenchBean>>() {
                        }.getType());
                // Cleared before the null checks, so a reply without data empties the grid instead
                // of keeping the old tiles.
                apps.clear();
                if (result.getData() != null && result.getData().getAppList() != null) {
                    apps.addAll(result.getData().getAppList());
                }
                adapter.notifyDataSetChanged();
                break;
            case "https://oc.example/app/user/getOfficeInfo":
                ParticularsOfInformationBean bean = new Gson().fromJson(json.toString(), ParticularsOfInformationBean.class);
                // Saved before the next screen is started, under a key that any reader must use
                // exactly.
                ObjectSaveUtil.saveObject(getActivity(), "particularsbean", bean.getData());
                // Opened for result with request code 100.
                startActivityForResult(new Intent(getActivity(), SupplementaryInformationActivity.class), 100);
                break;
        }
    }
}
