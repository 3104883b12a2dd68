/*
 * Shows a list of app entries fetched from the server in a RecyclerView, and runs an audit action
 * for the tapped entry. After the view is inflated and bound, onActivityCreated sends a request to
 * the list URL through the base class, which later calls dataSuccess with that URL as its key.
 * dataSuccess parses the JSON into a result wrapper, copies the entries into the field list and
 * hands the list and a click handler to BaseUtils.createAdd, or toasts the server message.
 * onDestroyView clears the bound view.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.AppHomeIconBean;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.new_2_1.util.BaseUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NAddBackGroupFragment extends NBaseFragment {
    @InjectView(R.id.add_back_recy)
    RecyclerView addBackRecy;
    /**
     * Replaced on each successful response; the click handler indexes into it, so it must stay the
     * list the adapter was built with.
     */
    private List<AppHomeIconBean> appHomeIconBean = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the container's layout params are not applied to the inflated root.
        View v = inflater.inflate(R.layout.n_add_back_station_fragment,null);
        ButterKnife.inject(this, v);
        return v;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();

    }

    private void initData() {
        auditManagementAppList();
    }
    private void auditManagementAppList(){
        try {
            JSONObject obj = new JSONObject();
            String url = "https://oc.example/app/valueAdded/auditManagementAppList";
            // The URL is passed twice, as the address and as the key dataSuccess switches on, so
            // both strings must stay equal.
            requestNet(url, obj, url, "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(result, url, pageNo, showDialog);
        switch (url) {
            case "https://oc.example/app/valueAdded/auditManagementAppList":
                if (result != null) {
                    try {
                        Gson gson = new Gson();

                        BaseResult<List<AppHomeIconBean>> baseResult = gson.fromJson(result.toString(), new TypeToken<BaseResult<List<AppHomeIconBean>>>() {
                        }.getType());

                        // A null code throws here and ends in the catch below, as unparsable JSON
                        // does.
                        if (baseResult.getCode().equals("0")) {
                            appHomeIconBean = new ArrayList<>();
                            // Null or empty data still builds an adapter, over an empty list.
                            if (baseResult.getData() != null && baseResult.getData().size() > 0)
                                for (int i = 0; i < baseResult.getData().size(); i++) {

                                        appHomeIconBean.add(baseResult.getData().get(i));
                                }
                            BaseUtils.createAdd(addBackRecy, getActivity(), appHomeIconBean, new BaseRecycleAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View view, int postion) {
                                    BaseUtils.appAuditClicke(appHomeIconBean.get(postion), getActivity());
                                }
                            });
                        } else {
                            ToastUtils.showToast(getActivity(), baseResult.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The response can arrive after the view is torn down; in that case no
                        // toast is shown.
                        if (getActivity() != null && addBackRecy != null) {
                            ToastUtils.showToast(getActivity(), "数据解析失败");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls addBackRecy so the destroyed view is not kept.
        ButterKnife.reset(this);
    }
}
