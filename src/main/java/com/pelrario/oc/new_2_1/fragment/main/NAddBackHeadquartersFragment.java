/*
 * Shows a date-ranged list of stations, each with a count of outlets that were added, quit or
 * changed, and lets the user export the same query as a file. After a permission check, initView
 * sets both dates to today and initData posts the filter (type, dates, station name). dataSuccess
 * parses the reply with Gson, and initListView sums the counts and fills a shared adapter.
 * onViewClicked switches the type, picks dates, re-runs the query or starts the download. The
 * fields type, startDate, endDate and the station text are shared by the query, the download and
 * the item click that opens the outlet screen.
 */
package com.pelrario.oc.new_2_1.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.substation.NAddBackHeadquartersOutletActivity;
import com.pelrario.oc.new_2_1.bean.NIncreasedAndQuitTrainListBean;
import com.pelrario.oc.new_2_1.fragment.NBaseFragment;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.util.ByteToInputStreamUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;
import com.pelrario.oc.volleynet.FileRequest;
import com.pelrario.oc.volleynet.FileRequest2;
import com.pelrario.oc.volleynet.VolleyAbstract;
import com.pelrario.oc.volleynet.VolleyNetCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NAddBackHeadquartersFragment extends NBaseFragment {

    /**
     * These fields are filled by ButterKnife.inject in onCreateView and set back to null in
     * onDestroyView, so they are only usable while the view exists.
     */
    @InjectView(R.id.record_rec)
    PullToRefreshListView recordRec;
    @InjectView(R.id.add_select)
    Button addSelect;
    @InjectView(R.id.back_select)
    Button backSelect;
    @InjectView(R.id.station_name_hint)
    EditText stationNameHint;
    @InjectView(R.id.record_num)
    TextView recordNum;
    @InjectView(R.id.append_str)
    TextView appendStr;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;
    @InjectView(R.id.change)
    Button change;
    @InjectView(R.id.append_hint)
    TextView appendHint;
    @InjectView(R.id.hint)
    LinearLayout hint;
    private ListView mListView;
    /**
     * Created once in initListView and reused for every later result.
     */
    CommonAdapter<NIncreasedAndQuitTrainListBean> myAdapter;
    /**
     * Replaced by each successful result; the item click handler indexes into whatever list is
     * current.
     */
    private List<NIncreasedAndQuitTrainListBean> nIncreasedAndQuitTrainListBeans;
    /**
     * Set by onViewClicked to 0 for add, 1 for back and 2 for change, and sent as "type" in the
     * query, in the export and to the outlet screen.
     */
    private Integer type = 0;
    /**
     * Both dates are overwritten with DateUtils.getTime() in initView, which only runs when the
     * permission check passes.
     */
    private String startDate = "2019-11-05";
    private String endDate = "2019-12-05";
    private Integer num = 0;
    private FileRequest fileRequest;
    /**
     * Held as a field so the finally block in the download callback can close it.
     */
    private InputStream is;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.n_add_back_headquarters_fragment, null);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only when the check passes are the views set up and data requested. Otherwise just the
        // hint panel is shown, mListView stays null and no request is sent.
        if(PermissionUtil.changeOfficeIsAuthentication(getActivity(),2)){
            initView();
            initData();
            hint.setVisibility(View.GONE);
        }else{
            hint.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        changeBt(true,false,false);
        startDate = DateUtils.getTime();
        timeStart.setText(startDate);
        endDate = DateUtils.getTime();
        timeEnd.setText(endDate);
        mListView = recordRec.getRefreshableView();

    }

    private void initData() {
        // MyApplication.urlAdd is appended to the endpoint. The bare URL, without that suffix, is
        // the tag that dataSuccess matches on.
        String url = "https://oc.example/app/fb/getIncreasedAndQuitTrainList" + MyApplication.urlAdd;
        try {
            JSONObject request = new JSONObject();
            request.put("type",type);
            request.put("beginDate",startDate);
            request.put("endDate",endDate) ;
            request.put("stationName",stationNameHint.getText().toString()) ;
            requestNet(url, request, "https://oc.example/app/fb/getIncreasedAndQuitTrainList","0",true,false);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends the same filter as initData, as POST form parameters, and writes the returned bytes to
     * a file under the export folder on external storage.
     */
    private void downloadIncreasedAndQuitList() {
        String url = "https://oc.example/app/fb/downloadIncreasedAndQuitList" + MyApplication.urlAdd;
        volleyNetCommon = new VolleyNetCommon();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type.toString());
        params.put("beginDate", startDate);
        params.put("endDate", endDate);
        params.put("stationName", stationNameHint.getText().toString());
        fileRequest = volleyNetCommon.fileRequest(Request.Method.POST, url, new VolleyAbstract((NMainActivity) getActivity()) {
            @Override
            public void volleyResponse(Object response) {
                // The response bytes are copied to disk in 2048-byte chunks through an input
                // stream made from them.
                byte[] buff = new byte[2048];
                int size = 0;
                String path = Environment.getExternalStorageDirectory() + "/OC/export/";
                FileOutputStream fos = null;
                try {
                    is = ByteToInputStreamUtils.Byte2InputStream((byte[]) response);
                    int length = ((byte[]) response).length;
                    //获取平台后台给的名称
                    // The name is everything after "filename=", without its quotes. If the
                    // header has no "filename=", it is null and the save fails.
                    String fileName = FileRequest2.getfilename();

                    File dir = new File(path);
                    File f = new File(dir, fileName);
                    // The canonical path must lie inside the export folder. A name such as
                    // "../x.xls" resolves outside it, throws here, and reaches the failure toast
                    // below.
                    if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        throw new IOException("invalid file name: " + fileName);
                    }
                    // Creates the export folder on the first download. The FileOutputStream below
                    // creates the file itself either way.
                    if (!f.getParentFile().exists()) {
                        f.getParentFile().mkdirs();
                        f.createNewFile();
                    }
                    fos = new FileOutputStream(f);
                    while ((size = is.read(buff)) != -1) {
                        fos.write(buff, 0, size);
                    }
                    fos.flush();
                    ToastUtils.showLongToast(getActivity(), "导出成功，文件已经保存至" + path + fileName);
                    Log.i("getdownloadresponse", "download success");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getActivity(), "下载失败");
                    Log.i("getdownloadresponse", "download failed");
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }

            }

            @Override
            protected void PdDismiss() {

            }

            @Override
            protected void netVolleyResponese(JSONObject response) {

            }

            @Override
            public void volleyError(VolleyError error) {
                Toast.makeText(getActivity(), R.string.netError, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void errorMessages(String message) {
                super.errorMessages(message);
                Toast.makeText(MyApplication.mContext, message, Toast.LENGTH_SHORT).show();
            }
        }, "hahahaha", params);
        // The request is only queued here. Nothing is written to disk until volleyResponse runs
        // with the reply.
        volleyNetCommon.addQueue(fileRequest);
    }


    @Override
    protected void dataSuccess(JSONObject response, String tag, String pageNo, boolean showDialog) {
        super.dataSuccess(response, tag, pageNo, showDialog);
        switch (tag){
            case "https://oc.example/app/fb/getIncreasedAndQuitTrainList":
                Log.e("12",response.toString());
                // The pull-to-refresh animation is stopped on the UI thread before parsing, so it
                // ends whether or not the parse succeeds.
                refreshCompleteClose();//完成刷新动画
                if (response == null) {
                    return;
                }
                try {
                    //解析数据（用gson进行解析）
                    String json = response.toString();

                    BaseResult<List<NIncreasedAndQuitTrainListBean>> baseResult = new Gson().fromJson(json, new TypeToken<BaseResult<List<NIncreasedAndQuitTrainListBean>>>() {
                    }.getType());
                    // The count is reset to 0 before the result is checked, so a failed result
                    // shows "0家" and not the previous total.
                    num = 0;
                    appendStr.setText(num +"家");
                    // A code of "0" marks success. Only then is the list replaced and the list
                    // view rebuilt.
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        if(nIncreasedAndQuitTrainListBeans==null)
                            nIncreasedAndQuitTrainListBeans = new ArrayList<>();
                        // The old rows are cleared and the adapter notified, so the screen empties
                        // even when the new data is null.
                        nIncreasedAndQuitTrainListBeans.clear();
                        if (myAdapter != null)
                            myAdapter.notifyDataSetChanged();

                        nIncreasedAndQuitTrainListBeans = baseResult.getData();
                        if (nIncreasedAndQuitTrainListBeans != null)
                            initListView();
                    }
                    String size = "0";
                    // An empty size keeps the default, so the label reads "查询结果  共0条记录".
                    if (!StringUtils.isEmpty(baseResult.getSize()))
                        size = baseResult.getSize();
                    recordNum.setText("查询结果  共"+size+"条记录");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * 刷新时，关闭其动画
     */
    private void refreshCompleteClose() {
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initListView() {

        // num is the total of all rows' counts, summed once per result. A count that is empty
        // adds 0, and one that is not numeric throws NumberFormatException.
        num = 0;
        for (NIncreasedAndQuitTrainListBean bean : nIncreasedAndQuitTrainListBeans) {
            num += StringUtils.isEmpty(bean.getCount()) ? 0 : Integer.parseInt(bean.getCount());
        }
        // For example, counts "3", "" and "5" give 8, shown as "8家".
        appendStr.setText(String.valueOf(num) +"家");
        // A new result reuses the existing adapter. The adapter and item click listener are
        // created only once.
        if (myAdapter != null) {
            // The adapter is attached again and given the new list through refreshData, because
            // the field now refers to a different list object.
            mListView.setAdapter(myAdapter);
            myAdapter.refreshData(nIncreasedAndQuitTrainListBeans);
            myAdapter.notifyDataSetChanged();
        }
        if (myAdapter == null) {//首次加载或者过滤后加载
            // Only the three-argument convert fills a row: the station name, and the count
            // followed by "条". A null value goes through StringUtils.nullToString.
            myAdapter = new CommonAdapter<NIncreasedAndQuitTrainListBean>(getActivity(), nIncreasedAndQuitTrainListBeans, R.layout.n_add_headquarters_station_item) {

                @Override
                public void convert(ViewHolder holder, NIncreasedAndQuitTrainListBean nIncreasedAndQuitTrainListBean) {

                }

                @Override
                public void convert(ViewHolder helper, NIncreasedAndQuitTrainListBean item, int position) {
                    ((TextView) helper.getView(R.id.name)).setText(StringUtils.nullToString(item.getStationName()).toString());
                    ((TextView) helper.getView(R.id.number)).setText(StringUtils.nullToString(item.getCount()).toString()+"条");
                }
            };
            mListView.setAdapter(myAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // When RepeatClickUtils.repeatClick() returns false, the click is dropped.
                    if(RepeatClickUtils.repeatClick() == false){
                        return;
                    }
                    Intent intent = new Intent(getActivity(), NAddBackHeadquartersOutletActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("beginDate",startDate);
                    intent.putExtra("endDate",endDate);
                    // The refreshable ListView has a header row at position 0, so row n of the
                    // data is at position n+1. The outlet screen gets the clicked station's name,
                    // not the text typed in the filter.
                    intent.putExtra("stationName",nIncreasedAndQuitTrainListBeans.get(position-1).getStationName());
                    getActivity().startActivity(intent);
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields so they are not used after the view is gone.
        ButterKnife.reset(this);
    }



    @OnClick({R.id.add_select,R.id.back_select, R.id.select, R.id.time_start, R.id.time_end, R.id.change, R.id.derive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_select:
                type = 0;
                appendHint.setText("新增代售点");
                changeBt(true,false,false);
                initData();
                break;
            case R.id.back_select:
                type = 1;
                appendHint.setText("退点代售点");
                changeBt(false,false,true);
                initData();
                break;
            case R.id.select:
                initData();
                break;
            case R.id.change:
                type = 2;
                appendHint.setText("变更代售点");
                changeBt(false,true,false);
                initData();
                break;
            case R.id.time_start:
                // The new start date is rejected if it falls after the current end date, and an
                // equal date is allowed. For example, with an end of 2019-12-05, a start of
                // 2019-12-06 shows the toast and nothing changes.
                DateDialogUtil.dialogNormal(getActivity(), timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void splitDate(int year, int month, int day) {

                    }

                    @Override
                    public void date(String date) {
                        // java.sql.Date.valueOf only accepts yyyy-[m]m-[d]d and throws
                        // IllegalArgumentException on any other form, so the picker's date string
                        // must use that format.
                        if (!date.isEmpty() && !endDate.isEmpty() && java.sql.Date.valueOf(date).after(java.sql.Date.valueOf(endDate))) {
                            ToastUtils.showToast(getActivity(), "开始日期不能大于结束日期！");
                            return;
                        }
                        startDate = date;
                        timeStart.setText(date);

                    }
                });
                break;
            case R.id.time_end:
                DateDialogUtil.dialogNormal(getActivity(), timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void splitDate(int year, int month, int day) {

                    }

                    @Override
                    public void date(String date) {
                        // Same check as for the start date, seen from the end: an end date before
                        // the current start date is refused, and an equal one is kept.
                        if (!startDate.isEmpty() && !date.isEmpty() && java.sql.Date.valueOf(startDate).after(java.sql.Date.valueOf(date))) {
                            ToastUtils.showToast(getActivity(), "开始日期不能大于结束日期！");
                            return;
                        }
                        endDate = date;
                        timeEnd.setText(date);

                    }
                });
                break;
            case R.id.derive:
                downloadIncreasedAndQuitList();
                break;
        }
    }
    /**
     * The arguments are in the order add, change, back, so the back button passes (false, false,
     * true). Each call leaves exactly one of the three buttons selected.
     */
    private void changeBt(boolean add,boolean change,boolean back) {
        addSelect.setSelected(add);
        this.change.setSelected(change);
        backSelect.setSelected(back);
    }
}
