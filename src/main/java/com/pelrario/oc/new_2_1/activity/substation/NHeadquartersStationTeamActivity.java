/*
 * Lists the stations under an office, filters them locally by name or window-number text and by
 * status, and opens detail or application screens. initView reads id, name, pName and type from
 * the intent. initData requests stations whose parent is that id or, without one, the user's
 * current office. dataSuccess stores the reply in nOfficeTeamBeansAll, and select copies the
 * matching entries into nOfficeTeamBeans before setData builds a new adapter on it. The status
 * popup only sets stateSt, so filters apply on the next query tap.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.new_2_1.activity.outlet.NOutletDetailsActivity;
import com.pelrario.oc.new_2_1.bean.NOfficeTeamBean;
import com.pelrario.oc.trainstation.WindowsAnchoredApplyA;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述: 车站团队
 */
public class NHeadquartersStationTeamActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.suboffice_name)
    TextView subofficeName;
    @InjectView(R.id.station_name)
    TextView stationName;
    @InjectView(R.id.agency_rcy)
    RecyclerView agencyRcy;
    @InjectView(R.id.company_name)
    EditText companyName;
    @InjectView(R.id.state)
    TextView state;
    @InjectView(R.id.an)
    ImageView an;
    @InjectView(R.id.query)
    Button query;
    @InjectView(R.id.query1)
    Button query1;

    /**
     * Full reply, kept so query taps can refilter without a new request.
     */
    List<NOfficeTeamBean> nOfficeTeamBeansAll = new ArrayList<>();
    /**
     * The filtered list given to the adapter; select clears and refills this same object, and row
     * taps read it by position.
     */
    List<NOfficeTeamBean> nOfficeTeamBeans    = new ArrayList<>();
    /**
     * From the intent, defaulting to 0; only the value 2 changes behaviour. The row binder reads
     * this field, not the local Type variable of the same name in dataSuccess.
     */
    private int type;
    private MyPopWindow myPopWindow;
    /**
     * Popup position, written inside the popup's view setup and read by showApplyType when showing
     * it.
     */
    private float xs;
    private float ys;
    private List<String> stateStr = new ArrayList<>();
    /**
     * Empty means no status filter; otherwise "0" or "1" from the popup, compared with each
     * entry's getRePointStatus.
     */
    private String stateSt = "";
    /**
     * Null when opened without an office id; that case decides the request parent and turns on row
     * navigation and the affiliated action.
     */
    private String id;
    private String name;
    private String pName;
    /**
     * Binding precedes initView and initData, because both read views and initData needs the id
     * that initView takes from the intent.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_headquarters_station_team_activity);
        ButterKnife.inject(this);

        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("名册");
        this.setTitleName(tvTitle.getText().toString()+"_车站列表");

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        pName = getIntent().getStringExtra("pName");
        type = getIntent().getIntExtra("type",0);

        // With type 2 the status selector, its icon and query are shown and query1 is hidden;
        // otherwise only query1 is shown, and state and an keep their layout visibility.
        if (type ==2){
            state.setVisibility(View.VISIBLE);
            an.setVisibility(View.VISIBLE);
            query.setVisibility(View.VISIBLE);
            query1.setVisibility(View.GONE);
        }else {
            query1.setVisibility(View.VISIBLE);
            query.setVisibility(View.GONE);
        }
        subofficeName.setText(MyApplication.organizationName);

        // With an id, the header names the passed office and its parent pName, overriding the
        // organization name set just above.
        if (id != null){
            stationName.setText(StringUtils.nullToString(name).toString());
            subofficeName.setText(pName);
        }

        // Popup options in order; showApplyType maps position 0 to no filter and positions 1 and 2
        // to status "0" and "1".
        stateStr.add("全部");
        stateStr.add("在册");
        stateStr.add("已退点");


    }

    private void initData() {
        String url = "https://oc.example/app/office/getOfficeTeam" + MyApplication.urlAdd;
        String tag = "https://oc.example/app/office/getOfficeTeam";
        try {
            JSONObject js = new JSONObject();
            // Falls back to the logged-in user's current office when no id was passed. type 3 and
            // an empty nameOrWinNumber are always sent, because the search text is applied later
            // in select.
            js.put("parentId",id !=null?id:MyApplication.getLoginUser().getCurOfficeId());
            js.put("type", 3);
            js.put("nameOrWinNumber", "");
            requestNet(url, js,tag,"0",true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void dataSuccess(JSONObject data, String tag, String pageNo) {
        super.dataSuccess(data, tag, pageNo);

        // Replies are routed by the tag initData passed to requestNet.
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
                    // If a reply parses but has a non-"0" code or no data, the full list stays
                    // empty and select then shows nothing.
                    nOfficeTeamBeansAll.clear();
                    if (result != null && result.getCode().equals("0") && result.getData() != null){
                        nOfficeTeamBeansAll = result.getData();
                    }
                    // Applies the current search text and status to the new data instead of
                    // showing it unfiltered.
                    select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds a new manager and adapter on every select, so the RecyclerView always shows the
     * latest nOfficeTeamBeans.
     */
    private void setData() {
        LinearLayoutManager layoutManager= new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        agencyRcy.setLayoutManager(layoutManager);
        BaseRecycleAdapter<NOfficeTeamBean> adapter = new BaseRecycleAdapter<NOfficeTeamBean>(NHeadquartersStationTeamActivity.this, R.layout.n_headquarters_station_team_item,nOfficeTeamBeans) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(BaseRecycleHolder holder, NOfficeTeamBean data, int pos) {
                TextView tvName    = (TextView) holder.getView(R.id.name);
                TextView number    = (TextView) holder.getView(R.id.win_number);
                TextView affiliated    = (TextView) holder.getView(R.id.affiliated);
                TextView state_icon    = (TextView) holder.getView(R.id.state_icon);
                // Row views are reused, so both views' visibility is reset on every bind before
                // type and id decide the final state.
                state_icon.setVisibility(View.GONE);
                affiliated.setVisibility(View.VISIBLE);

                tvName.setText(data.getName());
                number.setText("窗口号："+data.getWinNumber());
                if (type ==2){
                    affiliated.setVisibility(View.GONE);
                    state_icon.setVisibility(View.VISIBLE);
                    // Status "0" shows the second option's label in the selected state; any other
                    // value, including null, shows the third option's label unselected.
                    if (data.getRePointStatus()!=null && data.getRePointStatus().equals("0")){
                        state_icon.setText("在册");
                        state_icon.setSelected(true);
                    }else {
                        state_icon.setText("已退点");
                        state_icon.setSelected(false);
                    }
                }


                // Only a screen opened without an id offers the affiliated action, which copies
                // the row's fields into WindowsAnchoredApplyA's extras. With type 2 the listener
                // is set but the view stays hidden.
                if (id == null){
                    affiliated.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(NHeadquartersStationTeamActivity.this, WindowsAnchoredApplyA.class);
                            intent.putExtra("clickTag", "windowAnchoredApply");
                            intent.putExtra("id",data.getId());
                            intent.putExtra("name",data.getName());
                            intent.putExtra("code",data.getCode());
                            intent.putExtra("winNumber",data.getWinNumber());
                            intent.putExtra("corpName",data.getCorpName());
                            intent.putExtra("corpMobile",data.getCorpMobile());
                            intent.putExtra("corpIdNum",data.getCorpIdNum());
                            intent.putExtra("master",data.getMaster());
                            intent.putExtra("phone",data.getPhone());
                            intent.putExtra("operatorName",data.getOperatorName());
                            intent.putExtra("operatorMobile",data.getOperatorMobile());
                            intent.putExtra("operatorIdNum",data.getOperatorIdNum());
                            startActivity(intent);
                        }
                    });
                }else {
                    affiliated.setVisibility(View.GONE);
                }

            }
        };
        // Row taps open outlet details only when no id was passed; the position indexes
        // nOfficeTeamBeans, the list this adapter was built on.
        if (id == null){
            adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    NOfficeTeamBean outlet = nOfficeTeamBeans.get(position);
                    Intent intent = new Intent(NHeadquartersStationTeamActivity.this, NOutletDetailsActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("agencyId", outlet.getId());
                    startActivityIntent(intent);
                }
            });
        }

        agencyRcy.setAdapter(adapter);
    }

    @OnClick({R.id.tv_back, R.id.query1,R.id.query,R.id.state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // query1 and query behave the same way. With cached data they refilter locally;
            // otherwise they request again, and dataSuccess filters the reply. A tap is ignored
            // when RepeatClickUtils.repeatClick() returns false.
            case R.id.query1:
                if (!RepeatClickUtils.repeatClick()) return;
                if (nOfficeTeamBeansAll.size()>0){
                    select();
                }else {
                    initData();
                }
                break;
            case R.id.query:
                if (!RepeatClickUtils.repeatClick()) return;
                if (nOfficeTeamBeansAll.size()>0){
                    select();
                }else {
                    initData();
                }
                break;
            // Only opens the picker; the chosen status takes effect on the next query tap.
            case R.id.state:
                if (!RepeatClickUtils.repeatClick()) return;
                showApplyType(state, stateStr);
                break;
        }
    }

    private void select() {
        nOfficeTeamBeans.clear();
        // Filtering runs only when there is data and either the search text or stateSt is set;
        // otherwise every cached entry is shown.
        if (nOfficeTeamBeansAll.size()>0 && (!StringUtils.isEmpty(companyName.getText().toString()) || !StringUtils.isEmpty(stateSt))){
            for (int i = 0; i < nOfficeTeamBeansAll.size(); i++){
                // An entry passes when the text is empty or occurs in its name or window number,
                // and stateSt is empty or equals its rePointStatus. For text "12" and stateSt "0",
                // an entry with window number "A12" and status "0" is kept, and one with status
                // "1" is dropped. nullToString guards null names and numbers.
                if ((StringUtils.isEmpty(companyName.getText())
                        || StringUtils.nullToString(nOfficeTeamBeansAll.get(i).getName()).toString().contains(companyName.getText().toString())
                        || StringUtils.nullToString(nOfficeTeamBeansAll.get(i).getWinNumber()).toString().contains(companyName.getText().toString())
                ) && (StringUtils.isEmpty(stateSt) || stateSt.equals(nOfficeTeamBeansAll.get(i).getRePointStatus()))){
                    nOfficeTeamBeans.add(nOfficeTeamBeansAll.get(i));
                }
            }
        }else {
            nOfficeTeamBeans.addAll(nOfficeTeamBeansAll);
        }
        setData();
    }


    /**
     * Shows the options in a popup under pView and writes the choice into pView's text and into
     * stateSt.
     */
    private void showApplyType(TextView pView, List<String> strings) {
        // Dismisses a popup left open by an earlier tap before building a new one, so only one is
        // live.
        if (myPopWindow != null) {
            myPopWindow.dissmiss();
        }
        // Copies the options so the item handler indexes a list that cannot change underneath it.
        final List<String> list = new ArrayList<>(strings);
        myPopWindow = new MyPopAbstract() {
            @Override
            protected void setMapSettingViewWidget(View contentView) {
                ListView listView = (ListView) contentView.findViewById(R.id.lv_audit_status);
                contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int[] location = new int[2];
                pView.getLocationOnScreen(location);
                contentView.measure(0, 0);
                // 弹窗右边与触发控件右边对齐，显示在其下方
                xs = location[0] + pView.getWidth() - contentView.getMeasuredWidth();
                ys = location[1] + pView.getHeight();
                CommonAdapter<String> adapter = new CommonAdapter<String>(NHeadquartersStationTeamActivity.this, list, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder helper, String item) {
                        helper.setText(R.id.tv_text, item);
                    }
                };
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String temp = list.get(i);
                        pView.setText(StringUtils.nullToString(temp).toString());

                        // Maps position to status: 0 clears the filter, 1 gives "0" and 2 gives
                        // "1", matching the order in stateStr.
                        if (i ==0){
                            stateSt = "";
                        }else {
                            stateSt = (i-1)+"";
                        }

                        myPopWindow.dissmiss();
                    }
                });
            }
            @Override
            protected int layout() {
                return R.layout.n_substation_audit_status_pop;
            }
        }.popupWindowBuilder(NHeadquartersStationTeamActivity.this).create();
        myPopWindow.keyCodeDismiss(true);
        // Uses the xs and ys written in setMapSettingViewWidget; keyCodeDismiss(true) is set
        // before showing.
        myPopWindow.showAtLocation(pView, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }
}
