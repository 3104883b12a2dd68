/*
 * Screen for arranging the user's apps in two grids. The mine grid (workbenchBeansK) holds pinned
 * apps (region "1") and, after a null separator, unpinned ones (region "2"); the all grid
 * (workbenchBeansA) holds apps not added. Lists come from the intent or, when all three are empty,
 * from the allList request handled in dataSuccess, and setView then rebuilds both grids. The right
 * text toggles edit mode, which snapshots both lists and their regions so 取消 can roll back. In
 * edit mode taps move apps between grids, and saving posts pinned and unpinned ids through edit
 * and broadcasts the merged list on RxBus.
 */
package com.pelrario.oc.new_2_1.activity.all;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.ParticularsOfInformationBean;
import com.pelrario.oc.contract.SupplementaryInformationActivity;
import com.pelrario.oc.new_2_1.adapter.NWorkbenchEditAdapter;
import com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean;
import com.pelrario.oc.new_2_1.fragment.main.NWorkbenchHeadquartersFragment;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.interfaces.NWorkClickListener;
import com.pelrario.oc.new_2_1.interfaces.NumSort;
import com.pelrario.oc.new_2_1.util.BaseUtils;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.new_2_1.util.RecyAdapterUtil.ItemDragHelperCallback;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class NWorkbenchEdit2Activity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_back_str)
    TextView tvBackStr;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.my_hint_str)
    TextView myHintStr;
    @InjectView(R.id.work_all_grid_view)
    RecyclerView workAllGridView;
    @InjectView(R.id.work_no_grid_view)
    RecyclerView workNoGridView;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;

    NWorkbenchEditAdapter mMineAdapter; //已添加应用列表
    BaseRecycleAdapter allAdapter; //全部应用列表

    /**
     * Pinned (T), unpinned (F) and not-added (A) apps as received from the intent; A also backs
     * the all grid, and T and F are refilled from the mine adapter only when saving.
     */
    List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansT = new ArrayList<>();
    List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansF = new ArrayList<>();
    List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansA = new ArrayList<>();
    /**
     * Backing list of the mine grid: T then F after initView, later sorted with one null entry
     * marking where unpinned apps start; the span lookup and the click handlers depend on that
     * null.
     */
    List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansK = new ArrayList<>();
    /**
     * Scratch list rebuilt on save from the mine items plus workbenchBeansA, then posted as JSON.
     */
    List<NAllWorkbenchBean.NAllWorkbench> allWorkbenchBeans = new ArrayList<>();
    /**
     * Copies of K and A taken when edit mode starts; 取消 restores both lists from them.
     */
    List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansKO = new ArrayList<>();
    List<NAllWorkbenchBean.NAllWorkbench> workbenchBeansAO = new ArrayList<>();
    /**
     * Regions of the apps in KO and AO, position by position, so 取消 can also restore pinning.
     */
    List<String> workbenchRegionsKO = new ArrayList<>();
    List<String> workbenchRegionsAO = new ArrayList<>();

    /**
     * True while the screen is in manage mode; it changes how both grids respond to taps and
     * whether the add marker shows.
     */
    private boolean isEdit = false;

    /**
     * Read from the intent extra "type", default 1; it picks which permission checks run before an
     * app is opened outside edit mode.
     */
    private int type = 1;

    /**
     * Shared parser for the app list response and serializer for the broadcast on save.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_workbench_edit_2_activity);
        // Views must be injected before initView, which reads them.
        ButterKnife.inject(this);

        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的应用");

        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("编辑");
        myHintStr.setVisibility(View.GONE);
        setTitleName("我的应用");

        // Any of the three extras may be missing; a null becomes an empty list, so later size
        // checks and clear calls work.
        workbenchBeansT = (List<NAllWorkbenchBean.NAllWorkbench>) getIntent().getSerializableExtra("workbenchBeansT");
        if(null == workbenchBeansT)
            workbenchBeansT = new ArrayList<>();

        workbenchBeansF = (List<NAllWorkbenchBean.NAllWorkbench>) getIntent().getSerializableExtra("workbenchBeansF");
        if(null == workbenchBeansF)
            workbenchBeansF = new ArrayList<>();

        workbenchBeansA = (List<NAllWorkbenchBean.NAllWorkbench>) getIntent().getSerializableExtra("workbenchBeansA");
        if(null == workbenchBeansA)
            workbenchBeansA = new ArrayList<>();

        type = getIntent().getIntExtra("type", 1);

        // K is a new list of T followed by F, so inserting the separator into K leaves T and F
        // untouched; the app objects themselves are shared.
        List<NAllWorkbenchBean.NAllWorkbench> list = new ArrayList<>(workbenchBeansT);
        list.addAll(new ArrayList<>(workbenchBeansF));
        workbenchBeansK = new ArrayList<>(list);
    }

    private void initData() {
        // The server list is fetched only when the intent supplied no apps at all; its response
        // reaches dataSuccess, which calls setView itself.
        if(workbenchBeansT.size() < 1 && workbenchBeansF.size() < 1 && workbenchBeansA.size() < 1){
            allList();
        }else {
            setView();
        }
    }

    /**
     * 工作空间应用列表接口
     */
    private void allList() {
        // dataSuccess matches the response by this same url string; an exception while building
        // the request is only printed.
        try {
            JSONObject body = new JSONObject();
            requestNet("https://api.example/app/sys/appCenter/allList", body, "https://api.example/app/sys/appCenter/allList", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 工作空间应用列表编辑接口
     */
    private void edit() {
        // T and F are rebuilt from the mine adapter's current order, so drag reordering carries
        // into the request; null separators are skipped, and any item whose region is not "1"
        // counts as unpinned.
        workbenchBeansT.clear();
        workbenchBeansF.clear();
        if (mMineAdapter.getAdapterData() != null){
            for (int i = 0 ; i < mMineAdapter.getAdapterData().size() ; i++){
                if(null != mMineAdapter.getAdapterData().get(i)){
                    if(mMineAdapter.getAdapterData().get(i).getShowRegion().equals("1")) {
                        workbenchBeansT.add(mMineAdapter.getAdapterData().get(i));
                    }else {
                        workbenchBeansF.add(mMineAdapter.getAdapterData().get(i));
                    }
                }
            }
        }

        // Ids are joined with commas and no trailing comma: ids 5, 8 and 9 give "5,8,9", and an
        // empty list gives an empty string.
        String istopAppIds = "";
        if (workbenchBeansT != null) {
            for (int i = 0; i < workbenchBeansT.size(); i++) {
                NAllWorkbenchBean.NAllWorkbench workbench = workbenchBeansT.get(i);
                if(i == workbenchBeansT.size() - 1) {
                    istopAppIds += workbench.getId();
                }else {
                    istopAppIds += workbench.getId()+",";
                }
            }
        }

        String ntopAppIds = "";
        if (workbenchBeansF != null) {
            for (int i = 0; i < workbenchBeansF.size(); i++) {
                NAllWorkbenchBean.NAllWorkbench workbench = workbenchBeansF.get(i);
                if(i == workbenchBeansF.size() - 1) {
                    ntopAppIds += workbench.getId();
                }else {
                    ntopAppIds += workbench.getId()+",";
                }
            }
        }
        try {
            JSONObject body = new JSONObject();
            body.put("istopAppIds",istopAppIds);
            body.put("ntopAppIds",ntopAppIds);
            // The response to this request is only logged in dataSuccess; nothing in memory is
            // reloaded from it.
            requestNet("https://api.example/app/fb/officeUserApp/edit", body, "https://api.example/app/fb/officeUserApp/edit", "NO", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取机构信息
     */
    private void getOfficeInfo(){
        // Called back from an app tap; its response stores the office data and opens the next
        // screen.
        JSONObject body = new JSONObject();
        requestNet("https://api.example/app/user/getOfficeInfo", body, "https://api.example/app/user/getOfficeInfo", "0", true, false);
    }

    @Override
    protected void dataSuccess(JSONObject data, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(data, url, pageNo, showDialog);
        // Responses are routed by exact url match, so each case string must equal the one passed
        // to requestNet.
        switch (url) {
            case "https://api.example/app/sys/appCenter/allList":
                try {
                    BaseResult<NAllWorkbenchBean> result = gson.fromJson(data.toString(),
                            new TypeToken<BaseResult<NAllWorkbenchBean>>() {}.getType());

                    // T, F and A are emptied before parsing, while K is appended to rather than
                    // cleared.
                    workbenchBeansT.clear();
                    workbenchBeansF.clear();
                    workbenchBeansA.clear();

                    // A code of "0" counts as success; any other code or a missing or empty app
                    // list ends in the same toast.
                    if ("0".equals(result.getCode())) {
                        if (result.getData() == null || result.getData().getAppList() == null || result.getData().getAppList().size() <= 0) { // 没有应用
                            showToast("当前无应用");
                        } else {
                            List<NAllWorkbenchBean.NAllWorkbench> appList = result.getData().getAppList();
                            for (int i = 0; i < appList.size(); i++) {
                                if (appList.get(i) != null){
                                    // Apps with region "1" or "2" go to the mine list; an empty or
                                    // any other region goes to the all list; null entries are
                                    // dropped.
                                    if(StringUtils.isEmpty(appList.get(i).getShowRegion()))
                                        workbenchBeansA.add(appList.get(i));
                                    else if(appList.get(i).getShowRegion().equals("1"))
                                        workbenchBeansK.add(appList.get(i));
                                    else if(appList.get(i).getShowRegion().equals("2"))
                                        workbenchBeansK.add(appList.get(i));
                                    else
                                        workbenchBeansA.add(appList.get(i));
                                }
                            }
                        }
                    } else {
                        showToast("当前无应用");
                    }
                    // Runs after a success or a non-zero code, but not when parsing throws, since
                    // the catch only shows a toast.
                    setView();
                } catch (Exception e) {
                    showToast("当前无应用");
                }
                break;
            case "https://api.example/app/fb/officeUserApp/edit":
                Log.e("d","c");
                break;
            case "https://api.example/app/user/getOfficeInfo":
                try {
                    // The office data is saved under "particularsbean" before the next screen
                    // starts with request code 100; any parse failure is only logged.
                    ParticularsOfInformationBean particularsOfInformationBean = new Gson().fromJson(data.toString(), ParticularsOfInformationBean.class);

                    ParticularsOfInformationBean.DataBean dataBean = particularsOfInformationBean.getData();

                    Intent intent = new Intent();
                    ObjectSaveUtil.saveObject(this, "particularsbean", dataBean);
                    intent.setClass(this, SupplementaryInformationActivity.class);
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    KLog.e(e);
                }
                break;
        }
    }

    /**
     * Refreshes the mine grid first, then the all grid; both reuse their adapters after the first
     * call.
     */
    private void setView() {
        setNoGridView();
        setAllGridView();
    }

    private void setNoGridView() {
        // Only a non-empty list is normalized: one null is removed, the rest sorted with NumSort,
        // then a single null goes before the first region "2" app, or at the end if none has it.
        // If sorting yields [P1, P2, U1], the list becomes [P1, P2, null, U1].
        if (workbenchBeansK.size() > 0) {
            workbenchBeansK.remove(null);
            Collections.sort(workbenchBeansK,new NumSort());
            // 在第一个非置顶应用前插入分隔项，没有则加在末尾
            boolean separatorAdded = false;
            for (int i = 0; i < workbenchBeansK.size(); i++) {
                NAllWorkbenchBean.NAllWorkbench workbench = workbenchBeansK.get(i);
                if(workbench.getShowRegion().equals("2")){
                    workbenchBeansK.add(i, null);
                    separatorAdded = true;
                    break;
                }
            }
            if(!separatorAdded)
                workbenchBeansK.add(null);
        }
        // Later calls only push the edit flag and the list into the existing adapter; the layout
        // manager, drag helper and listeners are set up once.
        if (mMineAdapter != null) {
            mMineAdapter.setIsEdit(isEdit);
            mMineAdapter.updataAdapterData(workbenchBeansK);
        } else {
            mMineAdapter = new NWorkbenchEditAdapter(this, workbenchBeansK);
            mMineAdapter.setIsEdit(isEdit);
            // Four columns, vertical, not reversed. The lookup gives a null entry all 4 spans, so
            // the separator fills its own row, and each app 1 span. It reads the K field on every
            // call, so its positions must match the list the adapter was last given.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4, 1, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = 0;
                    if(workbenchBeansK.get(position) == null){
                        viewType = 4;
                    }else{
                        viewType = 1;
                    }
                    return viewType;
                }
            });
            workNoGridView.setLayoutManager(layoutManager);
            workNoGridView.setItemAnimator(new DefaultItemAnimator());
            workNoGridView.setAdapter(mMineAdapter);

            // The same drag callback is attached to the grid and handed to the adapter.
            ItemDragHelperCallback callback = new ItemDragHelperCallback(mMineAdapter);
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(workNoGridView);

            mMineAdapter.setItemDragHelperCallback(callback);

            mMineAdapter.setOnItemClickListener(new NWorkbenchEditAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, NAllWorkbenchBean.NAllWorkbench workbench) {
                    // Taps on the separator row are ignored.
                    if (workbench == null) return;
                    if (!isEdit) {
                        // Outside edit mode the checks depend on type. Type 3 needs
                        // loginUserIsAuthentication, a non-null office selection,
                        // changeOfficeIsAuthentication with 0 and identity tag "3". Types 1 and 2
                        // need changeOfficeIsAuthentication with 2. Any other type does nothing.
                        // Each path passes getOfficeInfo as the callback.
                        switch (type){
                            case 3:
                                if(!PermissionUtil.loginUserIsAuthentication(NWorkbenchEdit2Activity.this)) return;
                                if(MyApplication.getChangeOfficeB() == null) return;
                                if(!PermissionUtil.changeOfficeIsAuthentication(NWorkbenchEdit2Activity.this, 0)){ return;}
                                if(!LoginNewActivity.IDENTITY_TAG.equals("3")) return;
                                BaseUtils.WorkbenchClickeU(NWorkbenchEdit2Activity.this, workbench, NWorkbenchHeadquartersFragment.mShareAction, new NWorkClickListener() {
                                    @Override
                                    public void onNWorkClickListener() {
                                        NWorkbenchEdit2Activity.this.getOfficeInfo();
                                    }
                                });
                                break;
                            case 2:
                                if(!PermissionUtil.changeOfficeIsAuthentication(NWorkbenchEdit2Activity.this, 2)){ return;}
                                BaseUtils.WorkbenchClickeU(NWorkbenchEdit2Activity.this,workbench, NWorkbenchHeadquartersFragment.mShareAction, new NWorkClickListener() {
                                    @Override
                                    public void onNWorkClickListener() {
                                        NWorkbenchEdit2Activity.this.getOfficeInfo();
                                    }
                                });
                                break;
                            case 1:
                                if(!PermissionUtil.changeOfficeIsAuthentication(NWorkbenchEdit2Activity.this, 2)){ return;}
                                BaseUtils.WorkbenchClickeU(NWorkbenchEdit2Activity.this,workbench, NWorkbenchHeadquartersFragment.mShareAction, new NWorkClickListener() {
                                    @Override
                                    public void onNWorkClickListener() {
                                        NWorkbenchEdit2Activity.this.getOfficeInfo();
                                    }
                                });
                                break;
                            default:break;
                        }
                        return;
                    } else {
                        // In edit mode a pinned app is unpinned and moved to the end of the mine
                        // list, and an unpinned app gets region "3" and moves to the all list.
                        // Tapping P1 in [P1, P2, null, U1] gives [P2, null, U1, P1] after the
                        // separator is rebuilt, before setView sorts again.
                        if(workbench.getShowRegion().equals("1")){
                            workbench.setShowRegion("2");
                            workbenchBeansK.remove(workbench);
                            workbenchBeansK.add(workbench);
                        }else {
                            workbench.setShowRegion("3");
                            workbenchBeansA.add(workbench);
                            workbenchBeansK.remove(workbench);
                        }

                        workbenchBeansK.remove(null);
                        boolean separatorAdded = false;
                        if(workbenchBeansK.size() > 0){
                            for (int i = 0; i < workbenchBeansK.size(); i++) {
                                NAllWorkbenchBean.NAllWorkbench bean = workbenchBeansK.get(i);
                                if(bean.getShowRegion().equals("2")){
                                    workbenchBeansK.add(i, null);
                                    separatorAdded = true;
                                    break;
                                }
                            }
                            if(!separatorAdded)
                                workbenchBeansK.add(null);
                        }

                        setView();
                    }
                }
            });
        }
    }

    private void setAllGridView() {

        // After the first call only the data is swapped and the whole grid redrawn; A must be
        // passed again each time because 取消 replaces that list object.
        if (allAdapter != null) {
            allAdapter.setDatas(workbenchBeansA);
            allAdapter.notifyDataSetChanged();
        } else {
            // Plain four-column grid with no separator row and no drag support.
            GridLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
            workAllGridView.setLayoutManager(layoutManager2);
            allAdapter = new BaseRecycleAdapter<NAllWorkbenchBean.NAllWorkbench>(this, R.layout.n_workbench_item, workbenchBeansA) {
                @Override
                public void convert(BaseRecycleHolder holder, NAllWorkbenchBean.NAllWorkbench workbench, int position) {
                    ImageView imageView = (ImageView) holder.getView(R.id.img);
                    TextView textView = (TextView) holder.getView(R.id.text);
                    ImageView imageViewNo = (ImageView) holder.getView(R.id.work_add_no);
                    if (workbench != null) {
                        // Icon file names are appended to a fixed base url; for a null workbench
                        // the recycled holder keeps whatever image and text it last showed.
                        String imgUrl = "https://files.example/frd/" + workbench.getIcon();
                        Glide.with(NWorkbenchEdit2Activity.this).load(imgUrl).into(imageView);
                        textView.setText(StringUtils.nullToString(workbench.getName()).toString());
                    }
                    // The add marker shows only in edit mode, so calling setView after isEdit
                    // changes is what makes it appear or vanish.
                    if (isEdit) {
                        imageViewNo.setVisibility(View.VISIBLE);
                        imageViewNo.setSelected(true);
                    } else {
                        imageViewNo.setVisibility(View.GONE);
                    }
                }
            };
            allAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Taps in the all grid act only in edit mode.
                    if (!isEdit) return;
                    NAllWorkbenchBean.NAllWorkbench workbench = workbenchBeansA.get(position);

                    if (workbenchBeansK != null) {
                        // Counts pinned apps in the mine list, skipping the separator, plus the
                        // one being added; above 15 the new app goes in as unpinned. With 15
                        // already pinned the count is 16, so region "2"; with 14 it is 15, so
                        // region "1".
                        int pinnedCount = 0;
                        boolean isT = true;

                        for (int i = 0; i < workbenchBeansK.size(); i++) {
                            NAllWorkbenchBean.NAllWorkbench workbench1 = workbenchBeansK.get(i);
                            if(workbench1 == null)
                                continue;
                            if(workbench1.getShowRegion().equals("1")){
                                pinnedCount++;
                            }
                        }
                        pinnedCount = pinnedCount + 1;
                        // 置顶应用超过15个时放入非置顶区域
                        if(pinnedCount > 15){ isT = false;}

                        if (!isT) {
                            workbench.setShowRegion("2");
                        } else {
                            workbench.setShowRegion("1");
                        }

                        // The app is appended to the mine list and removed from A; setView then
                        // sorts it and places the separator.
                        workbenchBeansK.add(workbench);
                        workbenchBeansA.remove(workbench);
                    }
                    setView();
                }
            });
            workAllGridView.setAdapter(allAdapter);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_back_str, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // The plain back button closes the screen without saving.
                finish();
                break;
            case R.id.tv_back_str:
                // RepeatClickUtils drops fast repeat taps here and on the right text.
                if (!RepeatClickUtils.repeatClick()) return;
                // Both lists are restored from the snapshots, and each app's region is reset
                // position by position, since edit-mode taps changed regions on the shared app
                // objects themselves.
                workbenchBeansK = new ArrayList<>(workbenchBeansKO);
                workbenchBeansA = new ArrayList<>(workbenchBeansAO);
                restoreRegions(workbenchBeansK, workbenchRegionsKO);
                restoreRegions(workbenchBeansA, workbenchRegionsAO);

                isEdit = false;
                tvBack.setVisibility(View.VISIBLE);
                tvRightText.setText("编辑");
                tvTitle.setText("我的应用");
                tvBackStr.setVisibility(View.GONE);
                myHintStr.setVisibility(View.GONE);
                setView();

                break;
            case R.id.tv_right_text:
                if (!RepeatClickUtils.repeatClick()) return;
                // In edit mode the right text means 完成: the save dialog appears, and only a
                // positive answer leaves edit mode; declining keeps editing.
                if (isEdit) { // 编辑状态
                    showHint("是否保存已编辑内容", R.drawable.n_plaint_tishi, R.layout.base_dialog2, null, null, new DialogListener() {
                        @Override
                        public void complete(Dialog dialog, boolean result) {
                            dialog.dismiss();
                            if (result) {
                                isEdit = false;
                                tvBack.setVisibility(View.VISIBLE);
                                tvRightText.setText("编辑");
                                tvTitle.setText("我的应用");
                                tvBackStr.setVisibility(View.GONE);
                                myHintStr.setVisibility(View.GONE);
                                // edit reads the mine order from the adapter, so it runs before
                                // the lists are merged.
                                edit();

                                // The broadcast is one JSON array of mine apps in adapter order,
                                // with one null separator removed, followed by the all-grid apps.
                                allWorkbenchBeans.clear();
                                List<NAllWorkbenchBean.NAllWorkbench> list = new ArrayList<>(mMineAdapter.getAdapterData());
                                list.remove(null);
                                allWorkbenchBeans.addAll(list);
                                allWorkbenchBeans.addAll(workbenchBeansA);
                                RxBus.getDefault().post(gson.toJson(allWorkbenchBeans));
                                setView();
                            }
                        }
                    });
                } else {
                    // The copies hold the same app objects as K and A, so their regions are stored
                    // separately for 取消 to restore.
                    workbenchBeansKO = new ArrayList<>(workbenchBeansK);
                    workbenchBeansAO = new ArrayList<>(workbenchBeansA);
                    workbenchRegionsKO = regionsOf(workbenchBeansKO);
                    workbenchRegionsAO = regionsOf(workbenchBeansAO);

                    isEdit = true;
                    tvBack.setVisibility(View.GONE);
                    tvRightText.setText("完成");
                    tvTitle.setText("管理我的应用");
                    tvBackStr.setVisibility(View.VISIBLE);
                    tvBackStr.setText("取消");
                    myHintStr.setVisibility(View.VISIBLE);
                    setView();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Returns one entry per bean, with null at separator positions, so indexes line up with the
     * snapshot list.
     */
    private List<String> regionsOf(List<NAllWorkbenchBean.NAllWorkbench> beans) {
        List<String> regions = new ArrayList<>();
        for (NAllWorkbenchBean.NAllWorkbench bean : beans) {
            regions.add(bean == null ? null : bean.getShowRegion());
        }
        return regions;
    }

    /**
     * Walks only as far as the shorter list and skips nulls; it expects beans in the same order as
     * when the regions were taken.
     */
    private void restoreRegions(List<NAllWorkbenchBean.NAllWorkbench> beans, List<String> regions) {
        for (int i = 0; i < beans.size() && i < regions.size(); i++) {
            if (beans.get(i) != null) beans.get(i).setShowRegion(regions.get(i));
        }
    }

    //弹窗
    public void showHint(String hintStr, Integer ico, int layoutId , String mOkStr , String mCancelStr, DialogListener listener) {
        // The dialog's close callback passes its confirm flag straight to listener, which must
        // dismiss the dialog itself, as the save handler does.
        CommomDialog dialog = new CommomDialog(this, layoutId,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        listener.complete(dialog,confirm);
                    }
                }).setIcon(ico).setMessage(hintStr).setMessageFontSizeStyle(14.0F,0).setNegativeButton(mCancelStr).setPositiveButton(mOkStr);
        dialog.show();
    }

}
