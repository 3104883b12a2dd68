/*
 * Screen for creating a team: it collects a name, an abbreviation, a team type, a staff size, an
 * industry, a region, an identity and a jurisdiction area, then sends them to createOffice. Enum
 * lists are fetched the first time their row is tapped and cached after that. Every network reply
 * comes back through dataSuccess, keyed by the tag given to requestNet. Picking a region chains a
 * province request into a city request before the picker opens. The jurisdiction dialog fetches
 * each level's children once the level above is chosen, and the lists reach the fields through
 * mHandler. After a successful create, a summary of the new office is posted on EventBus and the
 * screen closes.
 */
package com.pelrario.oc.contract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.adapter.MySpinerAdapter;
import com.pelrario.oc.bean.CurrencyB;
import com.pelrario.oc.bean.GroupListBean;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.bean.OrganizeB;
import com.pelrario.oc.bean.RegionB;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.common.EjectionPositionPop;
import com.pelrario.oc.custom.MyListView;
import com.pelrario.oc.custom.picket.AddressPickerPopWin;
import com.pelrario.oc.custom.picket.LoopScrollListener;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.SpinerPopWindow;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MySpinerAdapter.IOnItemSelectListener so that picks in the jurisdiction
 * SpinerPopWindow come back through onItemClick.
 */
public class CreateTeamA extends BaseActivity implements MySpinerAdapter.IOnItemSelectListener{

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_team_type)
    TextView tvTeamType;
    @InjectView(R.id.et_team_name)
    EditText etTeamName;
    @InjectView(R.id.tv_team_trade)
    TextView tvTeamTrade;
    @InjectView(R.id.tv_staff_size)
    TextView tvStaffSize;
    @InjectView(R.id.et_team_abbreviation)
    EditText etTeamAbb;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.mlv_create_team)
    MyListView mlvCreateTeam;


    /**
     * One popup serves the team-type, staff-size, industry and identity lists. The string tag
     * passed to showPop tells popItemClick and convertView which list is showing.
     */
    private EjectionPositionPop ejectionPositionPop;
    /**
     * An empty list means it has not been fetched yet. onClick fetches it in that case, and
     * otherwise shows the cached entries.
     */
    private List<CurrencyB> teamTypeList = new ArrayList<>();
    private List<CurrencyB> staffSizeList = new ArrayList<>();
    private List<CurrencyB> tradeList = new ArrayList<>();
    private List<CurrencyB> identityList = new ArrayList<>();
    @InjectView(R.id.tv_identity_type)
    TextView tv_identity_type;
    @InjectView(R.id.tv_manageArea)
    TextView tv_manageArea;
    @InjectView(R.id.jurisdiction)
    LinearLayout jurisdiction;

    /*部门的管辖区域的弹框控件*/
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * These are reassigned to the views of the newest dialog each time choiceManageAreaDialog
     * runs, so the label updates in setManageArea and dataSuccess reach the dialog that is open.
     */
    private RelativeLayout rl_choiceOneLevel, rl_choiceTwoLevel, rl_choiceThirdLevel;
    private TextView tv_oneLevel, tv_twoLevel, tv_thirdLevel;
    private Button bt_complete;
    /**
     * manageArea holds the slash-joined level labels built by the complete button and shown in
     * tv_manageArea.
     */
    private String oneLevel,twoLevel, threeLevel, manageArea;
    /**
     * An empty string means nothing is chosen at that level. check() and createOffice only test
     * for emptiness.
     */
    private String oneLevelCode = "", twoLevelCode = "", threeLevelCode = "";//一二三级编号
    /**
     * The name and code lists at each level are parallel. The spinner position indexes into the
     * name list for the label and into the code list for the code.
     */
    private List<String> oneLevelCodeList = new ArrayList<>();
    private List<String> oneLevelNameList = new ArrayList<>();
    private List<String> twoLevelCodeList = new ArrayList<>();
    private List<String> twoLevelNameList = new ArrayList<>();
    private List<String> threeLevelNameList = new ArrayList<>();
    private List<String> threeLevelCodeList = new ArrayList<>();
    /**
     * These are the message.what values mHandler switches on, one per jurisdiction level.
     */
    private static final int MANAGEAREA_LIST = 4;
    private static final int MANAGEAREA2_LIST = 5;
    private static final int MANAGEAREA3_LIST = 6;
    /**
     * Set to "4", "5" or "6" when the spinner for level one, two or three opens, and read by
     * onItemClick to know which level the pick belongs to.
     */
    private String CHOICE_TAG;
    //是否已确认管辖区域选择
    private boolean isOn = false;

    /**
     * ButterKnife.inject must run before initView, because initView uses the injected views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * 获取所有行业接口
     */
    private void getIndustry(){
        JSONObject object=new JSONObject();
        String url="https://oc.api.example/common/enums/commmon/industry";
        // The tag "industry" selects the matching case in dataSuccess. That case fills tradeList
        // and opens the popup.
        requestNet(url,object,"industry","0",true,false);
    }

    /**
     * 获取团队类型
     */
    private void getOfficeType(){
        JSONObject object=new JSONObject();
        String url="https://oc.api.example/common/enums/office/officeTypeEnumList";
        // The reply fills teamTypeList and opens the popup anchored on tvTeamType.
        requestNet(url,object,"officeTypeEnumList","0",true,false);
    }

    /**
     * 获取团队人员规模
     */
    private void getStaffSize(){
        JSONObject object=new JSONObject();
        String url="https://oc.api.example/common/enums/office/officePersonnelScaleEnumList";
        // The reply fills staffSizeList and opens the popup anchored on tvStaffSize.
        requestNet(url,object,"officePersonnelScaleEnumList","0",true,false);
    }

    /**
     * Fetches the identity enum. The reply fills identityList and opens the popup anchored on
     * tv_identity_type.
     */
    private void getIdentityType(){
        JSONObject object=new JSONObject();
        String url="https://oc.api.example/common/enums/sys/officeIdentityEnumList";
        requestNet(url,object,"officeIdentityEnumList","0",true,false);
    }

    /**
     * Sends the country code as "code". onClick passes "00". The reply stores the provinces and
     * asks for the first province's cities.
     */
    private void requestProvince(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://oc.api.example/ac/account/app/getProviceListByCountry";
        requestNet(url, object, "getProviceListByCountry", "0", true, false);
    }
    /**
     * The level-one jurisdiction list is requested at startup, so the dialog has it when opened.
     * initPop creates the shared popup before any enum reply calls showPop on it.
     */
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("创建团队");
        etTeamName.addTextChangedListener(mTextWatcher);
        try {
            getAllManageArea();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initPop();
    }

    @Override
    public void dataSuccess(JSONObject response, String url, String pageNo) {
        switch (url) {
            case "officeTypeEnumList":
                try {
                    // Every key/value pair of the data object becomes one CurrencyB. The list is
                    // cleared first, so a second fetch replaces the entries instead of duplicating
                    // them.
                    JSONObject data=response.getJSONObject("data");
                    Iterator<String> iterator=data.keys();
                    teamTypeList.clear();
                    while (iterator.hasNext()){
                        String key=iterator.next();
                        String value=data.getString(key);
                        Log.i("teamTypeList","key:"+key+",value:"+value);
                        teamTypeList.add(new CurrencyB(value,key));
                    }
                    // The popup opens from the reply because the tap that started this fetch found
                    // the list empty and showed nothing.
                    ejectionPositionPop.showPop(teamTypeList, "teamType", tvTeamType, "right");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "officePersonnelScaleEnumList":
                try {
                    JSONObject data=response.getJSONObject("data");
                    Iterator<String> iterator=data.keys();
                    staffSizeList.clear();
                    while (iterator.hasNext()){
                        String key=iterator.next();
                        String value=data.getString(key);
                        Log.i("teamTypeList","key:"+key+",value:"+value);
                        staffSizeList.add(new CurrencyB(value,key));
                    }
                    ejectionPositionPop.showPop(staffSizeList, "staffSize", tvStaffSize, "right");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "officeIdentityEnumList":
                try {
                    JSONObject data=response.getJSONObject("data");
                    Iterator<String> iterator=data.keys();
                    identityList.clear();
                    while (iterator.hasNext()){
                        String key=iterator.next();
                        String value=data.getString(key);
                        identityList.add(new CurrencyB(value,key));
                    }
                    ejectionPositionPop.showPop(identityList, "identityType", tv_identity_type, "right");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "industry":
                try {
                    JSONObject data=response.getJSONObject("data");
                    Iterator<String> iterator=data.keys();
                    tradeList.clear();
                    while (iterator.hasNext()){
                        String key=iterator.next();
                        String value=data.getString(key);
                        Log.i("teamTypeList","key:"+key+",value:"+value);
                        tradeList.add(new CurrencyB(value,key));
                    }
                    ejectionPositionPop.showPop(tradeList, "tradeType", tvTeamTrade, "right");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getProviceListByCountry":
                // listPri is replaced by the new provinces. When the list comes back empty, no
                // city request is made, so the picker never opens.
                listPri.clear();
                RegionB provinceResult = new Gson().fromJson(response.toString(), RegionB.class);
                listPri.addAll(provinceResult.getData());
                if (!provinceResult.getData().isEmpty()) {
                    requestCity(provinceResult.getData().get(0).getCode());
                }
                break;
            case "getCityListByProvice":
                listCity.clear();
                RegionB regionBS = new Gson().fromJson(response.toString(), RegionB.class);
                listCity.addAll(regionBS.getData());
                // isShowCity is true only for the first city reply after tv_area is tapped, so the
                // picker opens once. Later replies come from scrolling the province wheel and only
                // swap the picker's city list.
                if (isShowCity) {
                    isShowCity = false;
                    showAddressPicker(listPri, listCity);
                } else {
                    if (pickerPopWin != null && listCity.size() > 0) {
                        pickerPopWin.setCity(listCity);
                    }
                }
                break;
            case "createOffice":
                // Success is detected by the reply's msg text containing the success word, not by
                // a status code.
                if (JsonUtils.getStr(response,"msg").contains("成功")) {
                    // Copies name, id and officeType from data.acOffice, and certification status,
                    // type, personnel scale and industry from data.acOfficeInfo, into a new office
                    // bean.
                    OrganizeB.DataBean.OfficeListBean officeListBean = new OrganizeB.DataBean.OfficeListBean();
                    officeListBean.setName(response.optJSONObject("data").optJSONObject("acOffice").optString("name"));
                    officeListBean.setId(response.optJSONObject("data").optJSONObject("acOffice").optString("id"));
                    officeListBean.setOfficeType(Integer.valueOf(response.optJSONObject("data").optJSONObject("acOffice").optString("officeType")));
                    OrganizeB.DataBean.OfficeListBean.OfficeInfoBean officeInfoBean = new OrganizeB.DataBean.OfficeListBean.OfficeInfoBean();
                    officeInfoBean.setCertificationStatus(response.optJSONObject("data").optJSONObject("acOfficeInfo").optString("certificationStatus"));
                    officeInfoBean.setType(response.optJSONObject("data").optJSONObject("acOfficeInfo").optString("type"));
                    officeInfoBean.setPersonnelScale(response.optJSONObject("data").optJSONObject("acOfficeInfo").optString("personnelScale"));
                    officeInfoBean.setIndustry(response.optJSONObject("data").optJSONObject("acOfficeInfo").optString("industry"));
                    officeListBean.setOfficeInfo(officeInfoBean);
                    // Hands the new office to EventBus subscribers as a MessagesBean tagged "2",
                    // then closes this screen.
                    EventBus.getDefault().post(new MessagesBean("2",officeListBean));
                    Log.i("mytag", "post post succes" + response.toString());
                    finish();
                } else {
                    showToast(JsonUtils.getStr(response,"msg"));
                }
                break;
            // Level-one reply: each entry becomes a User carrying only the level-one name and
            // code. A new thread then sends the list to mHandler, which copies it into the
            // level-one lists.
            case "https://oc.api.example/app/user/getGroupList":
                Gson gson1 = new Gson();
                final List<User> manageAreaList = new ArrayList<User>();
                GroupListBean groupList1 = gson1.fromJson(response.toString(), GroupListBean.class);
                List<GroupListBean.DataBean> data = groupList1.getData();
                for (int i = 0; i < data.size(); i++) {
                    User u = new User();
                    String ManageAreaCode = data.get(i).getCode();
                    u.setOneLevelName(data.get(i).getName());
                    u.setOneLevelCode(ManageAreaCode);
                    manageAreaList.add(u);
                }
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = MANAGEAREA_LIST;
                        message.obj = manageAreaList;
                        mHandler.sendMessage(message);
                    }
                };
                Thread myThread = new Thread(runnable);
                myThread.start();
                break;
            // Level-two reply. It shares the URL with the level-three request, and only the tag
            // passed to requestNet tells them apart.
            case "https://oc.api.example/app/user/getChildByParent":
                Gson gson2 = new Gson();
                final List<User> twoLeveArealList = new ArrayList<User>();
                GroupListBean twoLevelData = gson2.fromJson(response.toString(), GroupListBean.class);
                List<GroupListBean.DataBean> data2 = twoLevelData.getData();
                for (int i = 0; i < data2.size(); i++) {
                    User u = new User();
                    String ManageAreaCode = data2.get(i).getCode();
                    u.setTwoLevelName(data2.get(i).getName());
                    u.setTwoLevelCode(ManageAreaCode);
                    twoLeveArealList.add(u);
                }
                Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = MANAGEAREA2_LIST;
                        message.obj = twoLeveArealList;
                        mHandler.sendMessage(message);
                    }
                };
                Thread myThread2 = new Thread(runnable2);
                myThread2.start();
                //把2级3级恢复到默认提示状态
                if (oneLevelCode.equals(oneLevelCode)) {
                    // A new level-two list has arrived, so the level-two and level-three labels go
                    // back to their prompts and no longer show the earlier lower choices.
                    tv_twoLevel.setText("选择第二级");
                    tv_thirdLevel.setText("选择第三级");
                }
                break;
            // Level-three reply, from getAllManageAreaThree. Its entries carry only the
            // level-three name and code.
            case "user/getChildByParent":
                Gson gson3 = new Gson();
                final List<User> threeLeveArealList = new ArrayList<User>();
                GroupListBean threeLevelData = gson3.fromJson(response.toString(), GroupListBean.class);
                List<GroupListBean.DataBean> data3 = threeLevelData.getData();
                for (int i = 0; i < data3.size(); i++) {
                    User u = new User();
                    String ManageAreaCode = data3.get(i).getCode();
                    u.setThreeLevelName(data3.get(i).getName());
                    u.setThreeLevelCode(ManageAreaCode);
                    threeLeveArealList.add(u);
                }
                Runnable runnable3 = new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = MANAGEAREA3_LIST;
                        message.obj = threeLeveArealList;
                        mHandler.sendMessage(message);
                    }
                };
                Thread myThread3 = new Thread(runnable3);
                myThread3.start();
                //处理第三级点击变成下一个选择为第三级提示的情况
                if (twoLevelCode.equals(twoLevelCode)) {
                    // A new level-three list has arrived, so the third label goes back to its
                    // prompt.
                    tv_thirdLevel.setText("选择第三级");
                }
                break;
                default:
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage updates the level lists on that thread, not on the worker threads that send
     * the messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //一级主管区域
                case MANAGEAREA_LIST:
                    // Level one appends to its lists without clearing them. Levels two and three
                    // clear first, so each reply replaces their previous children.
                    List<User> uList = (List<User>) msg.obj;
                    for (User u : uList) {
                        oneLevelCodeList.add(u.getOneLevelCode());
                        oneLevelNameList.add(u.getOneLevelName());
                    }
                    break;
                //二级主管区域
                case MANAGEAREA2_LIST:
                    List<User> u2List = (List<User>) msg.obj;
                    twoLevelNameList.clear();
                    twoLevelCodeList.clear();
                    for (User u : u2List) {
                        twoLevelNameList.add(u.getTwoLevelName());
                        twoLevelCodeList.add(u.getTwoLevelCode());
                    }
                    break;
                //三级主管区域
                case MANAGEAREA3_LIST:
                    List<User> u3List = (List<User>) msg.obj;
                    threeLevelNameList.clear();
                    threeLevelCodeList.clear();
                    for (User u : u3List) {
                        threeLevelNameList.add(u.getThreeLevelName());
                        threeLevelCodeList.add(u.getThreeLevelCode());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /// region选择器
    private AddressPickerPopWin pickerPopWin;
    /**
     * itemProvice1 and itemCity1 are set when a region is picked while tagAddress is 1.
     * createOffice sends itemCity1's id as areaId.
     */
    RegionB.DataBean itemProvice1, itemCity1, itemProvice2, itemCity2,
            itemProvice3, itemCity3;

    /**
     * Caps the team name at 30 characters by trimming the excess next to the cursor after each
     * edit.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            temp = sequence;
        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // temp is the CharSequence handed to beforeTextChanged. When it is longer than 30, the
            // characters over 30 just before the cursor are deleted and the cursor is put where
            // they were. setText triggers this watcher again.
            editStart = etTeamName.getSelectionStart();
            editEnd = etTeamName.getSelectionEnd();
            if (temp.length() > 30) {
                Toast.makeText(CreateTeamA.this,"团队名称字数超过限制！",Toast.LENGTH_SHORT).show();
                // Example: a 30-character name, with 3 characters pasted at position 10, leaves
                // length 33 and the cursor at 13. Then start = max(13 - 3, 0) = 10, and delete(10,
                // 13) removes exactly the pasted characters.
                int start = Math.max(editStart - (editable.length() - 30), 0);
                editable.delete(start, start + editable.length() - 30);
                int tempSelection = start;
                etTeamName.setText(editable);
                // The cursor goes back to where the removed text began. In the example above, that
                // is position 10.
                etTeamName.setSelection(tempSelection);
            }
        }

    };

    /// region选择器
    List<RegionB.DataBean> listPri = new ArrayList<>();
    /**
     * Cities of the province currently shown in the picker. Each city reply replaces them.
     */
    List<RegionB.DataBean> listCity = new ArrayList<>();

    /**
     * Builds a new picker from the current province and city lists on every call. On confirm, the
     * label becomes "<province>省-<city>", and tvArea and itemProvice1/itemCity1 change only when
     * tagAddress is 1.
     */
    private void showAddressPicker(List<RegionB.DataBean> provinceList, List<RegionB.DataBean> cityList) {
        pickerPopWin = new AddressPickerPopWin.Builder(this, new AddressPickerPopWin.OnAddressPickListener() {

            @Override
            public void onAddressPickCompleted(RegionB.DataBean province, RegionB.DataBean city, int provinceIndex, int cityIndex) {
                StringBuffer temp = new StringBuffer();
                temp.append(province.getName())
                        .append("省-")
                        .append(city.getName());
                if (tagAddress == 1) {
                    tvArea.setText(temp);
                    itemProvice1 = province;
                    itemCity1 = city;
                }

            }
        })
                .textConfirm("确定") // text of confirm button
                .textCancel("取消") // text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25)  // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#1296db"))//color of confirm button
                .setList(provinceList, cityList).build();

        pickerPopWin.showPopWin(this);
        // Scrolling the province wheel clears isShowCity before requesting that province's cities,
        // so the reply updates this picker instead of opening another one.
        pickerPopWin.setmLoopProviceListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(RegionB.DataBean item, int index) {
                isShowCity = false;
                requestCity(item.getCode());
            }
        });
    }

    /**
     * Starts true so that the first city reply opens the picker. tv_area sets it to true again
     * before each province request.
     */
    private boolean isShowCity = true;
    /**
     * Stays -1 until tv_area is tapped. The picker's confirm only writes the region when it is 1.
     */
    private int tagAddress = -1;
    /**
     * The city reply is handled in dataSuccess under the tag "getCityListByProvice".
     */
    private void requestCity(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            String url = "https://oc.api.example/ac/account/app/getCityListByProvice";
            requestNet(url, object, "getCityListByProvice", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * popItemClick maps the clicked position back into the cached list named by the tag. It shows
     * the entry's currency text on the row and keeps getValue() for the request body.
     */
    private void initPop(){
        ejectionPositionPop = new EjectionPositionPop(this) {
            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String tag) {
                switch(tag){
                    case "teamType":
                        CurrencyB teamType=teamTypeList.get(position);
                        tvTeamType.setText(teamType.getCurrency());
                        tempTeamType=teamType.getValue();
                        break;
                    case "staffSize":
                        CurrencyB staffSize=staffSizeList.get(position);
                        tvStaffSize.setText(staffSize.getCurrency());
                        tempStaffSize= staffSize.getValue();
                        break;
                    case "tradeType":
                        CurrencyB tradeType=tradeList.get(position);
                        tvTeamTrade.setText(tradeType.getCurrency());
                        tempTradeType= tradeType.getValue();
                        break;
                    case "identityType":
                        CurrencyB identityType=identityList.get(position);
                        tv_identity_type.setText(identityType.getCurrency());
                        if (!StringUtils.isEmpty(CreateTeamA.this.identityType)&&!CreateTeamA.this.identityType.equals(identityType.getValue())){//当身份不为空，且输入的身份值与上个身份值不相等则清空选择的地址
                            tv_manageArea.setText("");
                            oneLevelCode = "";
                            twoLevelCode = "";
                            threeLevelCode = "";
                        }
                        // The new identity is stored only after the comparison above, so the next
                        // pick is compared against this one. check() and choiceManageAreaDialog
                        // both read this field.
                        CreateTeamA.this.identityType=identityType.getValue();
                        if (CreateTeamA.this.identityType.equals("6")){//身份6没有管辖区域
                            jurisdiction.setVisibility(View.GONE);
                        }else{
                            jurisdiction.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            protected void convertView(ViewHolder viewHolder, Object item, String tag) {
                switch(tag){
                    case "areaList":
                        ((TextView)viewHolder.getView(R.id.tv_text)).setText(((CurrencyB)item).getCurrency());
                        break;
                    case "teamType":
                        ((TextView)viewHolder.getView(R.id.tv_text)).setText(((CurrencyB)item).getCurrency());
                        break;
                    case "staffSize":
                        ((TextView)viewHolder.getView(R.id.tv_text)).setText(((CurrencyB)item).getCurrency());
                        break;
                    case "tradeType":
                        ((TextView)viewHolder.getView(R.id.tv_text)).setText(((CurrencyB)item).getCurrency());
                        break;
                    case "identityType":
                        ((TextView)viewHolder.getView(R.id.tv_text)).setText(((CurrencyB)item).getCurrency());
                        break;
                }
            }
        };
    }

    //暂存团队类型
    String tempTeamType="";
    //暂存人员规模
    String tempStaffSize="";
    //暂存所处行业
    String tempTradeType="";
    /**
     * Empty until an identity is picked. In the shown code, "6" has no jurisdiction, "5" and "7"
     * use one level, "8" uses two, and any other value uses three.
     */
    String identityType="";

    @OnClick({R.id.tv_back,R.id.ll_join_team,R.id.tv_confirm,R.id.tv_team_type,R.id.tv_staff_size,R.id.tv_area,R.id.tv_team_trade,R.id.tv_identity_type,R.id.tv_manageArea})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_join_team:
                break;
            case R.id.tv_confirm:
                // Creation goes ahead only when repeatClick() returns true and check() passes. The
                // abbreviation length is checked afterwards, inside createOffice.
                if (RepeatClickUtils.repeatClick()) {
                    if (check()) {
                        createOffice();
                    }
                }
                break;
            case R.id.tv_team_type:
                // A cached list opens its popup right away. An empty one starts a fetch, and the
                // reply opens the popup.
                if(teamTypeList.size()>0){
                    ejectionPositionPop.showPop(teamTypeList, "teamType", tvTeamType, "right");
                }else{
                    getOfficeType();
                }
                break;
            case R.id.tv_team_trade:
                if(tradeList.size()>0){
                    ejectionPositionPop.showPop(tradeList, "tradeType", tvTeamTrade, "right");
                }else{
                    getIndustry();
                }
                break;
            case R.id.tv_identity_type:
                if(identityList.size()>0){
                    ejectionPositionPop.showPop(identityList, "identityType", tv_identity_type, "right");
                }else{
                    getIdentityType();
                }
                break;
            case R.id.tv_staff_size:
                if(staffSizeList.size()>0){
                    ejectionPositionPop.showPop(staffSizeList, "staffSize", tvStaffSize, "right");
                }else{
                    getStaffSize();
                }
                break;
            case R.id.tv_area:
                // Starts the chain province reply → requestCity(first province) → city reply →
                // showAddressPicker. isShowCity is set so that chain ends in the picker opening.
                tagAddress = 1;
                isShowCity = true;
                requestProvince("00");
                break;
            case R.id.tv_manageArea:
                choiceManageAreaDialog();
                break;
        }
    }

    /**
     * Requires a non-blank name, a chosen staff size, and a level-one jurisdiction code unless the
     * identity is "6". Team type, industry, region and abbreviation are not required here.
     */
    private boolean check() {
        if (etTeamName.getText().toString().trim().isEmpty()) {
            showToast("请输入团队名称");
            return false;
        }
        if (tempStaffSize.isEmpty()) {
            showToast("请选择人员规模");
            return false;
        }
        if (!identityType.equals("6")&&oneLevelCode.isEmpty()) {
            showToast("请先选择管辖区域");
            return false;
        }
        return true;
    }

    private void createOffice() {
        // The abbreviation is optional, but when present its untrimmed length must be 2 to 6. For
        // example, "" passes, "A" is rejected and "ABCDEFG" is rejected.
        if (!etTeamAbb.getText().toString().isEmpty() && (etTeamAbb.getText().toString().length() > 6 || etTeamAbb.getText().toString().length() < 2)) {
            showToast("团队简称为2-6个字符，请输入正确的团队简称！");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // Sends "2" as officeType when no team type was picked.
            object.put("officeType", tempTeamType.isEmpty() ? "2" : tempTeamType);
            object.put("name", etTeamName.getText().toString().trim());
            object.put("personnelScale", tempStaffSize);
            object.put("simpleName", etTeamAbb.getText().toString().trim());
            // areaId is the picked city's id when the region label has text, and "" otherwise.
            object.put("areaId", tvArea.getText().toString().trim().isEmpty() ? "" : itemCity1.getId());
            object.put("industry", tempTradeType);
            object.put("type",identityType);
            // Sends the deepest chosen jurisdiction code. For example, one="A", two="B", three=""
            // sends "B", and one="A" with the others empty sends "A".
            object.put("jurisAreaId",threeLevelCode.isEmpty()?(twoLevelCode.isEmpty()?oneLevelCode:twoLevelCode):threeLevelCode );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://oc.api.example/ac/acOffice/app/createOffice";
        requestNet(url, object, "createOffice", "0", true, false);
    }

    /**
     * 获取部门信息
     */
    private void getAllManageArea() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://oc.api.example/app/user/getGroupList";
        // The tag is the full URL string, which is the label of the matching case in dataSuccess.
        requestNet(url, obj, "https://oc.api.example/app/user/getGroupList", "0", true, false);
    }

    /**
     * 根据一级ID查询部门
     */
    private void getAllManageAreaTwo() {
        // Asks for the children of the chosen level-one code. Without a code, it only shows a
        // toast.
        if (!(oneLevelCode.isEmpty()) && oneLevelCode != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("code", oneLevelCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = "https://oc.api.example/app/user/getChildByParent";
            requestNet(url, obj, "https://oc.api.example/app/user/getChildByParent", "0", true, false);
        } else {
            Toast.makeText(CreateTeamA.this, "请先选择第一级菜单！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据二级ID查询部门
     */
    private void getAllManageAreaThree() {
        // Asks for the children of the chosen level-two code. The tag "user/getChildByParent"
        // sends the reply to the level-three branch of dataSuccess, even though the URL is the
        // same as for level two.
        if (!(twoLevelCode.isEmpty()) && twoLevelCode != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("code", twoLevelCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = "https://oc.api.example/app/user/getChildByParent";
            requestNet(url, obj, "user/getChildByParent", "0", true, false);
        } else {
            Toast.makeText(CreateTeamA.this, "请先选择第二级菜单！", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 显示管辖区域选择弹窗
     *
     * @param anchorView
     */
    private void showSpinWindow(View anchorView) {
        Log.e("", "showSpinWindow");
        // The drop-down is as wide as the row it opens under.
        mSpinerPopWindow.setWidth(anchorView.getWidth());
        mSpinerPopWindow.showAsDropDown(anchorView);
    }


    //用于管辖区域的弹框
    private void choiceManageAreaDialog() {
        // Inflates a new dialog view on every call and rebinds the level fields to it.
        LayoutInflater factory = LayoutInflater.from(this);
        View dialogView = factory.inflate(R.layout.selectmanagearea_dialog, null);
        rl_choiceOneLevel = (RelativeLayout) dialogView.findViewById(R.id.rl_choiceOneLevel);
        rl_choiceTwoLevel = (RelativeLayout) dialogView.findViewById(R.id.rl_choiceTwoLevel);
        rl_choiceThirdLevel = (RelativeLayout) dialogView.findViewById(R.id.rl_choiceThirdLevel);
        tv_oneLevel = (TextView) dialogView.findViewById(R.id.tv_oneLevel);
        tv_twoLevel = (TextView) dialogView.findViewById(R.id.tv_twoLevel);
        tv_thirdLevel = (TextView) dialogView.findViewById(R.id.tv_thirdLevel);
        bt_complete = (Button) dialogView.findViewById(R.id.bt_complete);
        // "5" and "7" show only level one, and "8" hides level three. The complete button checks
        // the same identities.
        if (identityType.equals("7") || identityType.equals("5")) {//只显示一级
            rl_choiceTwoLevel.setVisibility(View.GONE);
            rl_choiceThirdLevel.setVisibility(View.GONE);
        }
        if (identityType.equals("8")) {//显示第一级，第二级
            rl_choiceThirdLevel.setVisibility(View.GONE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//创建alertDialog对象
        builder.setView(dialogView);//设置视图
        final AlertDialog dialog = builder.create();//创建alertDialog
        dialog.show();
        // The current codes are saved and then cleared, so picks inside the dialog start empty.
        // The dismiss listener restores the saved codes unless the complete button set isOn.
        final String one = oneLevelCode;
        final String two = twoLevelCode;
        final String three = threeLevelCode;
        //清空上次选的地址
        oneLevelCode = "";
        twoLevelCode = "";
        threeLevelCode = "";
        isOn = false;
        // Runs on every close, both after the complete button's dismiss and on cancel. isOn tells
        // the two apart.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isOn){
                    oneLevelCode = one;
                    twoLevelCode = two;
                    threeLevelCode = three;
                }
            }
        });
        //选择一级菜单
        rl_choiceOneLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new spinner is built on each open. CHOICE_TAG tells onItemClick that the pick
                // is for level one.
                mSpinerPopWindow = new SpinerPopWindow(CreateTeamA.this);
                CHOICE_TAG = "4";
                mSpinerPopWindow.refreshData(oneLevelNameList, 0);
                mSpinerPopWindow.setItemListener(CreateTeamA.this);
                showSpinWindow(rl_choiceOneLevel);
            }
        });
        //选择二级菜单
        rl_choiceTwoLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the codes were cleared when the dialog opened, level two needs a
                // level-one pick made in this dialog session.
                if (oneLevelCode != null && !oneLevelCode.isEmpty()) {//一级不为空时，才有二级数据
                    mSpinerPopWindow = new SpinerPopWindow(CreateTeamA.this);
                    CHOICE_TAG = "5";
                    mSpinerPopWindow.refreshData(twoLevelNameList, 0);
                    mSpinerPopWindow.setItemListener(CreateTeamA.this);
                    showSpinWindow(rl_choiceTwoLevel);
                } else {
                    Toast.makeText(CreateTeamA.this, "请先选择第一级！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //选择第三级菜单
        rl_choiceThirdLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level three likewise needs a level-two pick made in this session.
                if (twoLevelCode != null && !twoLevelCode.isEmpty()) {
                    mSpinerPopWindow = new SpinerPopWindow(CreateTeamA.this);
                    CHOICE_TAG = "6";
                    mSpinerPopWindow.refreshData(threeLevelNameList, 0);
                    mSpinerPopWindow.setItemListener(CreateTeamA.this);
                    showSpinWindow(rl_choiceThirdLevel);
                } else {
                    Toast.makeText(CreateTeamA.this, "请先选择第二级！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //完成选择
        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A level counts as chosen when its label no longer shows its prompt text.
                oneLevel = tv_oneLevel.getText().toString();
                twoLevel = tv_twoLevel.getText().toString();
                threeLevel = tv_thirdLevel.getText().toString();
                if ("选择第一级".equals(oneLevel)) {
                    Toast.makeText(CreateTeamA.this, "请选择第一级！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    manageArea = oneLevel;
                }
                // Identities other than 5, 7 and 8 need all three levels. For example, labels A, B
                // and C give "A/B/C".
                if (!(identityType.equals("7"))&&!(identityType.equals("5"))&&!(identityType.equals("8"))){//非身份5和7和8需选择第二级和第三级
                    if ("选择第二级".equals(twoLevel)) {
                        Toast.makeText(CreateTeamA.this, "选择第二级！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if ("选择第三级".equals(threeLevel)) {
                            Toast.makeText(CreateTeamA.this, "选择第三级！", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            manageArea = manageArea + "/" + twoLevel + "/" + threeLevel;
                        }
                    }
                }
                // Identity "8" needs level two and gives "A/B". Identities "5" and "7" keep only
                // the level-one label.
                if (identityType.equals("8")){//为8的显示第二级，去除第三
                    if ("选择第二级".equals(twoLevel)) {
                        Toast.makeText(CreateTeamA.this, "选择第二级！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        manageArea = manageArea + "/" + twoLevel;
                    }
                }
                isOn = true;//确认后onDismiss不再恢复原选择
                tv_manageArea.setText(manageArea);
                dialog.dismiss();
            }
        });

    }

    /**
     * 管辖区域
     * @param pos
     */
    @Override
    public void onItemClick(int pos) {
        // For example, picking index 2 at level one shows that name, takes the code at index 2,
        // and requests that code's children for level two.
        if ("4".equals(CHOICE_TAG)) {
            setManageArea(pos);
            oneLevelCode = getOneLevelCode(pos);
            getAllManageAreaTwo();
        } else if ("5".equals(CHOICE_TAG)) {
            setManageArea2(pos);
            twoLevelCode = getTwoLevelCode(pos);
            getAllManageAreaThree();
        } else if ("6".equals(CHOICE_TAG)) {
            setManageArea3(pos);
            threeLevelCode = getThreeLevelCode(pos);
        }
    }

    /**
     * 管辖区域
     * @param position
     */
    private void setManageArea(int position) {
        // Writes the picked level-one name into the open dialog's first label.
        if (position >= 0 && position <= oneLevelNameList.size()) {
            String name = oneLevelNameList.get(position);
            tv_oneLevel.setText(name);
        }
    }

    /**
     * 根据下标提取具体的CODE
     *
     * @param position
     * @return
     */
    private String getOneLevelCode(int position) {
        // Assigns oneLevelCode as well as returning it. When the position fails the check, the
        // current code is returned unchanged.
        if (position >= 0 && position <= oneLevelCodeList.size())
            oneLevelCode = oneLevelCodeList.get(position);
        return oneLevelCode;
    }

    /**
     * Writes the picked level-two name into the open dialog's second label.
     */
    private void setManageArea2(int position) {
        if (position >= 0 && position <= twoLevelNameList.size()) {
            String twoLevel = twoLevelNameList.get(position);
            tv_twoLevel.setText(twoLevel);
        }
    }

    /**
     * Assigns twoLevelCode as well as returning it.
     */
    private String getTwoLevelCode(int position) {
        if (position >= 0 && position <= twoLevelCodeList.size())
            twoLevelCode = twoLevelCodeList.get(position);
        return twoLevelCode;
    }

    /**
     * Writes the picked level-three name into the open dialog's third label.
     */
    private void setManageArea3(int position) {
        if (position >= 0 && position <= threeLevelNameList.size()) {
            String threeLevel = threeLevelNameList.get(position);
            tv_thirdLevel.setText(threeLevel);
        }
    }

    /**
     * Assigns threeLevelCode as well as returning it. createOffice prefers this code when it is
     * non-empty.
     */
    private String getThreeLevelCode(int position) {
        if (position >= 0 && position <= threeLevelCodeList.size())
            threeLevelCode = threeLevelCodeList.get(position);
        return threeLevelCode;
    }
}
