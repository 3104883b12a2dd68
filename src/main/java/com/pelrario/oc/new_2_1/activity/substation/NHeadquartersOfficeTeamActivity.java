/*
 * Shows the offices under the logged-in user's current office, with the total of their child
 * counts in a header, and opens a station list for a tapped office. onCreate sets the layout and
 * binds the views. initView then fills the title and a header with a zero count, and initData
 * posts the request. The reply arrives in dataSuccess, which parses it into nOfficeTeamBeans, sums
 * the counts into the header and builds the list through setData. A row tap reads nOfficeTeamBeans
 * by position, so that list and the adapter must hold the same data.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.NOfficeTeamBean;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述: 营业部团队
 */
public class NHeadquartersOfficeTeamActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.station_rcy)
    RecyclerView stationRcy;

    /**
     * The parsed reply replaces this list rather than refilling it; setData hands whichever list
     * is current to a new adapter.
     */
    List<NOfficeTeamBean> nOfficeTeamBeans = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_headquarters_office_team_activity);
        // Binding must follow setContentView, because the injector looks the views up in the
        // inflated layout, and must precede initView, which uses them.
        ButterKnife.inject(this);

        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("名册");
        this.setTitleName(tvTitle.getText().toString());
        // Placeholder count, kept until dataSuccess sums a non-empty reply.
        name.setText(MyApplication.organizationName+"（0）");
    }

    /**
     * Asks for entries whose parent is the user's current office, with type 2; the url is the tag
     * plus the MyApplication.urlAdd suffix.
     */
    private void initData() {
        String url = "https://oc.example/app/office/getOfficeTeam" + MyApplication.urlAdd;
        String tag = "https://oc.example/app/office/getOfficeTeam";
        try {
            JSONObject js = new JSONObject();
            js.put("parentId",MyApplication.getLoginUser().getCurOfficeId());
            js.put("type", 2);
            requestNet(url, js,tag,"0",true,false);
        } catch (Exception e) {
            // A failure while building the request is only printed, leaving the list empty and the
            // header at zero.
            e.printStackTrace();
        }

    }

    protected void dataSuccess(JSONObject data, String tag, String pageNo) {
        super.dataSuccess(data, tag, pageNo);

        // Replies are routed by the tag string initData passed to requestNet, so the two strings
        // must stay equal.
        switch (tag) {
            case "https://oc.example/app/office/getOfficeTeam":
                if(data ==null){
                    return;
                }
                try {
                    String str = data.toString();
                    BaseResult<List<NOfficeTeamBean>> result;
                    //创建gson对象
                    Gson gson = new Gson();
                    //解析json数据
                    Type type = new TypeToken<BaseResult<List<NOfficeTeamBean>>>() {}.getType();
                    result = gson.fromJson(str, type);
                    // The old list is cleared before being replaced, so a reply with a non-"0"
                    // code or no data leaves an empty list for setData to show.
                    nOfficeTeamBeans.clear();
                    if (result != null && result.getCode().equals("0") && result.getData() != null){
                        nOfficeTeamBeans = result.getData();
                        if (nOfficeTeamBeans.size() > 0) {
                            // Sums each office's childCnt and counts an empty value as 0; for
                            // counts "3", "" and "5" the header shows 8. A non-numeric count
                            // throws into the catch below, so setData is then skipped.
                            int number = 0;
                            for (int i = 0; i < nOfficeTeamBeans.size(); i++) {
                                if (StringUtils.isEmpty(nOfficeTeamBeans.get(i).getChildCnt())){
                                    number += 0;
                                }else {
                                    number += Integer.valueOf(nOfficeTeamBeans.get(i).getChildCnt());
                                }

                            }
                            // Only reached with at least one office, so an empty list keeps the
                            // zero header from initView.
                            name.setText(MyApplication.organizationName+"（"+number+"）");
                        }
                    }

                    setData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    private void setData() {
        // A new layout manager and adapter are built on each call, replacing whatever the
        // RecyclerView showed before.
        LinearLayoutManager layoutManager= new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        stationRcy.setLayoutManager(layoutManager);
        BaseRecycleAdapter<NOfficeTeamBean> adapter = new BaseRecycleAdapter<NOfficeTeamBean>(NHeadquartersOfficeTeamActivity.this, R.layout.n_headquarters_office_station_item,nOfficeTeamBeans) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(BaseRecycleHolder holder, NOfficeTeamBean data, int pos) {
                TextView tvName    = (TextView) holder.getView(R.id.name);
                TextView number    = (TextView) holder.getView(R.id.number);

                tvName.setText(data.getName());
                // The count is shown as received, so a null count prints as "null" inside the
                // brackets.
                number.setText("（"+data.getChildCnt()+"）");
            }
        };
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Opens the station list for the tapped office. Its id becomes that screen's
                // request parent, pName carries this header text including the total, and type 0
                // selects the layout without the status filter.
                Intent intent = new Intent(NHeadquartersOfficeTeamActivity.this,NHeadquartersStationTeamActivity.class);
                intent.putExtra("id",nOfficeTeamBeans.get(pos).getId());
                intent.putExtra("name",nOfficeTeamBeans.get(pos).getName());
                intent.putExtra("pName",name.getText().toString());
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });
        stationRcy.setAdapter(adapter);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
