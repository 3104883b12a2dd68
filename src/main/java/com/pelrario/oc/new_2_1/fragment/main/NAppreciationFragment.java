/*
 * Shows a three-column grid of value-added service items and opens a matching screen when one is
 * tapped. Items come from the static list on NOutletHomeFragment. When that list is null or empty,
 * the fragment requests it, caches a copy there on success, and then filters it into
 * nAccretionBeans1 for the adapter. A tap must pass freeze, authentication, office and identity
 * checks before it dispatches on appType, or on title for other types. One title can need storage
 * and camera permissions; in that case an RxBus subscription waits for the result and then opens
 * the item kept in nAccretionBean.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.CallBack.DialogListener;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.alipay.AlipayCore;
import com.pelrario.oc.alipay.MD5;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.ParticularsOfInformationBean;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.contract.SupplementaryInformationActivity;
import com.pelrario.oc.new_2_1.activity.base.NBaseX5WebActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NCRECExpressActivity;
import com.pelrario.oc.new_2_1.activity.substation.NUnderConstructionActivity;
import com.pelrario.oc.new_2_1.bean.NAccretionBean;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.new_2_1.util.BaseUtils;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.rxbus2.RxBus;
import com.wildma.idcardcamera.utils.PermissionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class NAppreciationFragment extends NBaseFragment {

    /**
     * Filled by the generated injector during onCreateView and set back to null by
     * ButterKnife.reset in onDestroyView.
     */
    @InjectView(R.id.oj_rey)
    RecyclerView ojRey;
    /**
     * A single Intent field that each click path overwrites before it starts an activity.
     */
    private Intent intent;
    /**
     * A null value means the grid has not been set up for the current view. onDestroyView clears
     * it so that setAccretionData rebuilds the adapter and layout manager on the next view.
     */
    BaseRecycleAdapter<NAccretionBean> mAdapter;
    /**
     * Holds the filtered items the adapter shows. Click positions index into this list, so it must
     * stay the same list object the adapter holds.
     */
    private List<NAccretionBean> nAccretionBeans1 = new ArrayList<>();
    /**
     * Remembers the tapped item while a permission result is pending, so the bus subscriber can
     * open it later.
     */
    private NAccretionBean nAccretionBean;
    /**
     * Keeps at most one pending permission subscription. It is disposed before a new one replaces
     * it, and again in onDestroyView.
     */
    private Disposable subscribe;
    /**
     * Loaded in initView from the object saved under "loginResult". loadePlaneTicket reads the
     * user code and name from it.
     */
    private User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n_outlet_zz_fragment, null);
        // Runs NAppreciationFragment$$ViewInjector.inject, so ojRey is set before setAccretionData
        // uses it.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView loads the user before initData runs. initData can call setAccretionData
        // synchronously, and that call needs ojRey, which onCreateView has already bound.
        initView();
        initData();
    }

    private void initData() {
        // Clears the list first because setAccretionData only appends to it. Without this,
        // building a new view on the same fragment instance would duplicate every item.
        nAccretionBeans1.clear();
        // When the shared cache already holds items, it is reused with no request. Only a null or
        // empty cache triggers a network fetch.
        if (NOutletHomeFragment.nAccretionBeans == null || NOutletHomeFragment.nAccretionBeans.size() < 1) {
            get();
        } else {
            setAccretionData();
        }
    }

    private void initView() {
        user = (User) ObjectSaveUtil.readObject(MyApplication.mContext, "loginResult");

    }

    /**
     * Posts an empty JSON object. The same address is passed again as the tag that dataSuccess
     * switches on. An exception here is only printed, and the grid stays empty.
     */
    private void get() {
        try {
            requestNet("https://oc.app.example/app/valueAdded/get", new JSONObject(), "https://oc.app.example/app/valueAdded/get", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //个人信息
    private void getOfficeInfo() {
        // Called only from the authentication dialog callback. Its response is handled by the
        // first case in dataSuccess, which opens SupplementaryInformationActivity.
        requestNet("https://oc.app.example/app/user/getOfficeInfo", new JSONObject(), "https://oc.app.example/app/user/getOfficeInfo", "0", true, false);
    }

    @Override
    protected void dataSuccess(JSONObject data, String url, String pageNo, boolean showDialog) {
        // The base class handling runs first. The switch then matches the url tag exactly against
        // the two request addresses, and any other url is ignored here.
        super.dataSuccess(data, url, pageNo, showDialog);
        switch (url) {
            case "https://oc.app.example/app/user/getOfficeInfo":
                try {
                    // The parsed data part is saved under "particularsbean" before
                    // SupplementaryInformationActivity starts with request code 100. A parse
                    // failure is logged, and no screen opens.
                    ParticularsOfInformationBean base = new Gson().fromJson(data.toString(), ParticularsOfInformationBean.class);
                    ParticularsOfInformationBean.DataBean data1 = base.getData();
                    Intent intent = new Intent();
                    ObjectSaveUtil.saveObject(getActivity(), "particularsbean", data1);
                    intent.setClass(getActivity(), SupplementaryInformationActivity.class);
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    KLog.e(e);
                }
                break;
            case "https://oc.app.example/app/valueAdded/get":
                if (data != null) {
                    try {
                        // A TypeToken is needed because a plain class cannot carry the generic
                        // type. Without it Gson cannot build a List of NAccretionBean inside
                        // BaseResult.
                        BaseResult<List<NAccretionBean>> baseResult = new Gson().fromJson(data.toString(), new TypeToken<BaseResult<List<NAccretionBean>>>() {
                        }.getType());
                        List<NAccretionBean> nAccretionBeans = baseResult.getData();
                        // A null data list leaves both the cache and the grid unchanged.
                        if (nAccretionBeans != null) {
                            // Stores a fresh ArrayList copy in the static cache, so later visits
                            // to this fragment reuse it without a new request.
                            NOutletHomeFragment.nAccretionBeans = new ArrayList<>(nAccretionBeans);
                            setAccretionData();
                        }
                    } catch (Exception e) {
                        KLog.e(e);
                    }
                }
                break;

        }
    }

    /**
     * Appends cached items whose showRegion is non-empty and not "1", for example showRegion
     * values "1", "2" and "0" keep two items. The method does not clear nAccretionBeans1, so
     * callers must clear it first; initData does that before any path reaches this method.
     */
    private void setAccretionData() {
        for (int i = 0; i < NOutletHomeFragment.nAccretionBeans.size(); i++) {
            if (!StringUtils.isEmpty(NOutletHomeFragment.nAccretionBeans.get(i).getShowRegion())) {
                if (!NOutletHomeFragment.nAccretionBeans.get(i).getShowRegion().equals("1")) {
                    nAccretionBeans1.add(NOutletHomeFragment.nAccretionBeans.get(i));
                }
            }
        }
        // The adapter, layout manager and click listener are set up only on the first call for each
        // view. Later calls only swap in the filtered list.
        if (mAdapter != null) {
            mAdapter.setDatas(nAccretionBeans1);
            mAdapter.notifyDataSetChanged();
        } else {
            // The grid has three columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            ojRey.setLayoutManager(gridLayoutManager);
            mAdapter = new BaseRecycleAdapter<NAccretionBean>(getContext(), R.layout.n_appreciation_item, nAccretionBeans1) {
                @Override
                public void convert(BaseRecycleHolder holder, NAccretionBean baseOrderBean, int pos) {
                    ImageView img = (ImageView) holder.getView(R.id.img);
                    TextView text = (TextView) holder.getView(R.id.text);
                    ImageView imgRi = (ImageView) holder.getView(R.id.img_ri);
                    // The image address is a fixed base joined with the item's icon value. Glide
                    // is bound to the host activity.
                    Glide.with(NAppreciationFragment.this.getActivity()).load("https://alium.app.example/frd/" + baseOrderBean.getIcon()).into(img);
                    text.setText(StringUtils.nullToString(baseOrderBean.getTitle()).toString());
                    // The corner badge shows only when specialStatus is non-empty. Values "1" to
                    // "4" each pick a drawable; any other non-empty value makes the badge visible
                    // but sets no image here.
                    if (!StringUtils.isEmpty(baseOrderBean.getSpecialStatus())) {
                        imgRi.setVisibility(View.VISIBLE);
                        switch (baseOrderBean.getSpecialStatus()) {
                            case "1":
                                imgRi.setImageResource(R.drawable.n_wtj);
                                break;
                            case "2":
                                imgRi.setImageResource(R.drawable.n_ytjsh);
                                break;
                            case "3":
                                imgRi.setImageResource(R.drawable.n_shcg);
                                break;
                            case "4":
                                imgRi.setImageResource(R.drawable.n_cxsh);
                                break;
                        }
                    } else {
                        // Holders are recycled, so a view that showed a badge for an earlier item
                        // must hide it again here.
                        imgRi.setVisibility(View.GONE);
                    }
                }
            };
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The checks run in order, and a failing check ends the tap with no feedback.
                    // The nested authentication and office-pass checks also do nothing when they
                    // are false.
                    if (BaseUtils.isFreeze(getActivity())) {
                        return;
                    }
                    if (PermissionUtil.loginUserIsAuthentication(getContext())) {
                        if (MyApplication.getChangeOfficeB() == null) {
                            return;
                        }
                        if (PermissionUtil.changeOfficeIsPass(getContext())) {
                            // Only the identity tag "3" on LoginNewActivity goes on to open
                            // anything.
                            if (LoginNewActivity.IDENTITY_TAG.equals("3")) {
                                // A false result from repeatClick means the tap is ignored.
                                if (!RepeatClickUtils.repeatClick()) {
                                    return;
                                }
                                // appType "3" opens the web screen, "4" opens the express screen
                                // and "9" opens the under-construction screen. Every other type is
                                // routed by title below.
                                if (nAccretionBeans1.get(position).getAppType().equals("3")) {
                                    intent = new Intent(getActivity(), NBaseX5WebActivity.class);
                                    intent.putExtra("url", nAccretionBeans1.get(position).getServiceUrl());
                                    intent.putExtra("title", nAccretionBeans1.get(position).getTitle());
                                    startActivity(intent);
                                } else if (nAccretionBeans1.get(position).getAppType().equals("4")) {
                                    intent = new Intent(getActivity(), NCRECExpressActivity.class);
                                    intent.putExtra("url", nAccretionBeans1.get(position).getServiceUrl());
                                    intent.putExtra("title", nAccretionBeans1.get(position).getTitle());
                                    startActivity(intent);
                                } else if (nAccretionBeans1.get(position).getAppType().equals("9")) {
                                    intent = new Intent(getActivity(), NUnderConstructionActivity.class);
                                    intent.putExtra("title", nAccretionBeans1.get(position).getTitle());
                                    startActivity(intent);
                                } else {
                                    // Strings in a switch are matched with equals. The first case
                                    // adds authentication and permission steps, the second picks a
                                    // screen from the service address, and the rest go to
                                    // gotoActivity.
                                    switch (nAccretionBeans1.get(position).getTitle()) {
                                        case "中铁快运":
                                            //跳转认证
                                            if (PermissionUtil.AgencySupplementIsAuthentication(getContext(), new DialogListener() {
                                                @Override
                                                public void onDialogListener(String type) {
                                                    if (type.equals("0")) {
                                                        SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                                    } else {
                                                        SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                                    }
                                                    getOfficeInfo();
                                                }
                                            })) {
                                                // The item is stored before the permission check
                                                // because the bus subscriber runs later and cannot
                                                // use the click position.
                                                nAccretionBean = nAccretionBeans1.get(position);
                                                // Uses request code 200. A true result opens the
                                                // express screen at once with the application
                                                // context through startActivityIntent.
                                                if (PermissionUtils.checkPermissionFirst(getActivity(), 200, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                                                    intent = new Intent(MyApplication.mContext, NCRECExpressActivity.class);
                                                    intent.putExtra("url", nAccretionBeans1.get(position).getServiceUrl());
                                                    intent.putExtra("title", nAccretionBeans1.get(position).getTitle());
                                                    startActivityIntent(intent);
                                                } else {
                                                    // Disposes any earlier pending subscription, so
                                                    // repeated taps leave only one listener waiting.
                                                    if (subscribe != null && !subscribe.isDisposed()) {
                                                        subscribe.dispose();
                                                    }
                                                    // Opens the item once the permission result arrives over the bus
                                                    subscribe = RxBus.getDefault().toObservable(Boolean.class)
                                                            .subscribe(new Consumer<Boolean>() {
                                                                @Override
                                                                public void accept(Boolean permission) throws Exception {
                                                                    Log.e("监听情况", "" + permission);
                                                                    // A true result opens the stored item by appType; any
                                                                    // other appType opens the express screen and then
                                                                    // disposes the subscription. A false result disposes it.
                                                                    if (permission) {
                                                                        if (nAccretionBean.getAppType().equals("3")) {
                                                                            intent = new Intent(getActivity(), NBaseX5WebActivity.class);
                                                                            intent.putExtra("url", nAccretionBean.getServiceUrl());
                                                                            intent.putExtra("title", nAccretionBean.getTitle());
                                                                            startActivity(intent);
                                                                            return;
                                                                        } else if (nAccretionBean.getAppType().equals("4")) {
                                                                            intent = new Intent(getActivity(), NCRECExpressActivity.class);
                                                                            intent.putExtra("url", nAccretionBean.getServiceUrl());
                                                                            intent.putExtra("title", nAccretionBean.getTitle());
                                                                            startActivity(intent);
                                                                            return;
                                                                        } else if (nAccretionBean.getAppType().equals("9")) {
                                                                            intent = new Intent(getActivity(), NUnderConstructionActivity.class);
                                                                            intent.putExtra("title", nAccretionBean.getTitle());
                                                                            startActivity(intent);
                                                                            return;
                                                                        } else {
                                                                            intent = new Intent(MyApplication.mContext, NCRECExpressActivity.class);
                                                                            intent.putExtra("url", nAccretionBean.getServiceUrl());
                                                                            intent.putExtra("title", nAccretionBean.getTitle());
                                                                            startActivityIntent(intent);
                                                                        }
                                                                    }
                                                                    subscribe.dispose();
                                                                }
                                                            });
                                                }
                                            }
                                            break;
                                        case "机票订购":
                                            // An empty service address opens the
                                            // under-construction screen under the literal title.
                                            // Otherwise the web screen loads that address.
                                            if (StringUtils.isEmpty(nAccretionBeans1.get(position).getServiceUrl())) {
                                                intent = new Intent(getActivity(), NUnderConstructionActivity.class);
                                                intent.putExtra("title", "机票订购");
                                                startActivity(intent);
                                            } else {
                                                intent = new Intent(getActivity(), NBaseX5WebActivity.class);
                                                intent.putExtra("url", nAccretionBeans1.get(position).getServiceUrl());
                                                intent.putExtra("title", nAccretionBeans1.get(position).getTitle());
                                                startActivityIntent(intent);
                                            }
                                            break;
                                        default:
                                            // Items whose title matches neither case are handled
                                            // by appType.
                                            gotoActivity(position);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            });
            ojRey.setAdapter(mAdapter);
        }
    }

    /**
     * Uses the same appType mapping as the click listener: "3" opens the web screen, "4" the
     * express screen and "9" the under-construction screen. Any other value starts nothing.
     */
    public void gotoActivity(Integer position) {
        if (nAccretionBeans1.get(position).getAppType().equals("3")) {
            intent = new Intent(getActivity(), NBaseX5WebActivity.class);
            intent.putExtra("url", nAccretionBeans1.get(position).getServiceUrl());
            intent.putExtra("title", nAccretionBeans1.get(position).getTitle());
            startActivity(intent);
        } else if (nAccretionBeans1.get(position).getAppType().equals("4")) {
            intent = new Intent(getActivity(), NCRECExpressActivity.class);
            intent.putExtra("url", nAccretionBeans1.get(position).getServiceUrl());
            intent.putExtra("title", nAccretionBeans1.get(position).getTitle());
            startActivity(intent);
        } else if (nAccretionBeans1.get(position).getAppType().equals("9")) {
            intent = new Intent(getActivity(), NUnderConstructionActivity.class);
            intent.putExtra("title", nAccretionBeans1.get(position).getTitle());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.reset sets ojRey to null. Clearing mAdapter makes the next view rebuild its
        // grid, and disposing the subscription stops a late permission result from starting an
        // activity after the view is gone.
        super.onDestroyView();
        ButterKnife.reset(this);
        mAdapter = null;
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    /**
     * Builds a signed login address and opens it with a VIEW intent. The TreeMap keeps keys
     * sorted, so the linked string that is signed has a stable order.
     */
    private void loadePlaneTicket() {
        Map<String, String> sParaTemp = new TreeMap<String, String>();
        sParaTemp.put("service", "user_login");
        sParaTemp.put("partner", "YOUR_PARTNER_ID");
        sParaTemp.put("outer_app_token", "YOUR_OUTER_APP_TOKEN");
        sParaTemp.put("outer_login_name", user.getUserCode());
        sParaTemp.put("user_name", user.getName());
        sParaTemp.put("goto_url", "http://www.shop.example/caigou/manage/index.in?isLogin=true");
        sParaTemp.put("user_type", "AGENCY_SINGLE_USER");
        sParaTemp.put("return_url", "http://www.shop.example");
        // The timestamp is in milliseconds.
        sParaTemp.put("time_stamp", System.currentTimeMillis() + "");
        sParaTemp.put("input_charset", "utf-8");
        StringBuffer url = new StringBuffer();
        // The filtered map replaces the original. Only its linked form is signed, with MD5 and the
        // key in UTF-8.
        sParaTemp = AlipayCore.paraFilter(sParaTemp);
        String preStr = AlipayCore.createLinkString(sParaTemp);
        String mysign = MD5.sign(preStr, "YOUR_SIGN_KEY", "utf-8");
        // sign and sign_type are added after signing, so they are not part of the signed string.
        sParaTemp.put("sign", mysign);
        sParaTemp.put("sign_type", "MD5");
        StringBuffer sb = new StringBuffer();
        // Skips null or empty values and URL-encodes each value. For example, a=1 and b="x y" give
        // "a=1&b=x+y&", and the substring step then drops the last '&'.
        for (Map.Entry<String, String> entry : sParaTemp
                .entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (value == null || "".equals(value))
                continue;
            try {
                sb.append(name)
                        .append("=")
                        .append(URLEncoder.encode(value, "utf-8"))
                        .append("&");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported in Java, so this branch does not run for the charset
                // used here.
                e.printStackTrace();
            }
        }
        url.append("http://aio.51book.com/partner/cooperate.in?").append(sb.substring(0, sb.lastIndexOf("&")));
        Intent intent = new Intent();
        // A VIEW intent with the address lets whichever installed app handles it open the page.
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url.toString()));
        startActivity(intent);
    }
}
