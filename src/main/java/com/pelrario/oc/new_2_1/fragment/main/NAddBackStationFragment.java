/*
 * Shows a list of app entries fetched from the server in a RecyclerView. onCreateView inflates the
 * layout and binds addBackRecy, and onActivityCreated starts one request with an empty JSON body.
 * dataSuccess picks the response by its address string, parses it into a list of AppHomeIconBean
 * and hands that list to BaseUtils.createAdd with a click handler. onDestroyView unbinds the view,
 * which nulls addBackRecy.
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

public class NAddBackStationFragment extends NBaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null root means any layout parameters on the layout's own root element are not
        // applied.
        View view = inflater.inflate(R.layout.n_add_back_station_fragment, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only after the view is bound, because the response handler writes into
        // addBackRecy.
        initData();
    }

    private void initData() {

        auditManagementAppList();
    }

    private void auditManagementAppList() {
        try{
            JSONObject obj = new JSONObject();

            String url = "https://api.example/app/valueAdded/auditManagementAppList";
            // The address is passed as a plain literal, and dataSuccess matches the same literal,
            // so both must change together.
            requestNet(url, obj, url, "0", true, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(result, url, pageNo, showDialog);
        switch (url){

            // A response for any other address falls through the switch and does nothing here.
            case "https://api.example/app/valueAdded/auditManagementAppList":
                if (result != null) {
                    try{
                        Gson gson = new Gson();
                        BaseResult<List<AppHomeIconBean>> transf = gson.fromJson(result.toString(), new TypeToken<BaseResult<List<AppHomeIconBean>>>(){}.getType());
                        // A null code or an unparsable body ends in the catch below, which shows
                        // 数据解析失败.
                        if (transf.getCode().equals("0")) {
                            // Each successful response gets a fresh list, so the adapter and the
                            // click handler index the same entries.
                            appHomeIconBean = new ArrayList<>();
                            // An empty or missing data array still builds the adapter, which shows
                            // an empty list.
                            if(transf.getData() != null && transf.getData().size() > 0){

                                for(int i = 0 ; i < transf.getData().size() ; i++){
                                    appHomeIconBean.add(transf.getData().get(i));

                                }

                            }

                            BaseUtils.createAdd(addBackRecy, getActivity(), appHomeIconBean, new BaseRecycleAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    // position indexes appHomeIconBean as read at click time,
                                    // which is the list most recently given to the adapter.
                                    BaseUtils.appAuditClicke(appHomeIconBean.get(position), getActivity());
                                }
                            });

                        } else {

                            // Any code other than "0" shows the server's own message instead of
                            // updating the list.
                            ToastUtils.showToast(getActivity(), transf.getMsg());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // The toast is skipped once the fragment is detached or its view has been
                        // reset.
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
        // This clears addBackRecy, which the parse-failure branch checks before showing a toast.
        ButterKnife.reset(this);
    }

    @InjectView(R.id.add_back_recy)
    RecyclerView addBackRecy;
    private List<AppHomeIconBean> appHomeIconBean = new ArrayList<>();
}
