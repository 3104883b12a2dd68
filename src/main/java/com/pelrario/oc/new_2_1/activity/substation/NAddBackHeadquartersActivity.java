/*
 * Queries a server list of stations for one of three type codes (0, 1, 2) within a date range and
 * an optional station-name filter, shows each station's count and their total, and can export the
 * same query as a file. A button press in onViewClicked sets type and calls initData, which posts
 * the filter through requestNet. The base class hands the reply to dataSuccess, which parses it,
 * sums num and binds the rows through initListView. The fields type, startDate and endDate,
 * together with the station-name text, are read at call time by the query, the export and the row
 * click, so they must be set first.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyDatePickerDialog;
import com.pelrario.oc.new_2_1.bean.NIncreasedAndQuitTrainListBean;
import com.pelrario.oc.new_2_1.util.DateDialogUtil;
import com.pelrario.oc.util.ByteToInputStreamUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.DateUtils;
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
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//增退网点
public class NAddBackHeadquartersActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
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

    private ListView mListView;
    CommonAdapter<NIncreasedAndQuitTrainListBean> myAdapter;
    private List<NIncreasedAndQuitTrainListBean> nIncreasedAndQuitTrainListBeans;
    /**
     * Type code sent with every query and export and passed on to the next screen: 0 from the add
     * button, 1 from the back button, 2 from the change button.
     */
    private Integer type = 0;
    /**
     * Both values are overwritten in initView before any request can use them.
     */
    private String startDate = "2019-11-05", endDate = "2019-12-05";
    private FileRequest fileRequest;
    /**
     * Set from the downloaded bytes and closed in the download callback's finally block.
     */
    private InputStream is;
    /**
     * Running total of the per-row counts, rebuilt on every successful reply.
     */
    private Integer num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_add_back_headquarters_activity);
        ButterKnife.inject(this);
        // The title extra is optional, and an empty or missing one falls back to the default
        // heading.
        String title = getIntent().getStringExtra("title");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.isEmpty(title) ? "增退管理" : title);
        initView();
    }

    private void initView() {
        // The add button is marked selected to match the initial type of 0, but no query is sent,
        // so the list stays empty until a button is pressed.
        changeBt(true,false,false);
        startDate = DateUtils.getTime();
        timeStart.setText(startDate);
        endDate = DateUtils.getTime();
        timeEnd.setText(endDate);
        // The inner ListView is what the adapter and the row-click listener attach to.
        mListView = recordRec.getRefreshableView();
    }

    private void initData() {
        String Url = "https://oc.example/app/fb/getIncreasedAndQuitTrainList" + MyApplication.urlAdd;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("beginDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("stationName", stationNameHint.getText().toString());
            // The third argument is the bare address without MyApplication.urlAdd, and dataSuccess
            // matches on exactly that string, so the two must stay identical.
            requestNet(Url, jsonObject, "https://oc.example/app/fb/getIncreasedAndQuitTrainList", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //下载
    private void downloadIncreasedAndQuitList() {

        String Url = "https://oc.example/app/fb/downloadIncreasedAndQuitList" + MyApplication.urlAdd;
        volleyNetCommon = new VolleyNetCommon();
        // Uses the same four filter values as initData, so the export covers exactly what the list
        // query would return, with type sent as text.
        final Map<String, String> params = new HashMap<String, String>(); // 请求参数
        params.put("type", type.toString());
        params.put("beginDate", startDate);
        params.put("endDate", endDate);
        params.put("stationName", stationNameHint.getText().toString());
        fileRequest = volleyNetCommon.fileRequest(Request.Method.POST, Url, new VolleyAbstract(NAddBackHeadquartersActivity.this) {
            @Override
            public void volleyResponse(Object response) {
                int len = 0;
                FileOutputStream fos = null;
                // The bytes are copied to the file in 2 KB chunks until read returns -1.
                byte[] data = new byte[2 * 1024];
                String SDCard = Environment.getExternalStorageDirectory() + "/OC/export/";
                try {
                    is = ByteToInputStreamUtils.Byte2InputStream((byte[]) response);
                    int lens = ((byte[]) response).length;
                    // The name is whatever follows "filename=", unquoted. For example,
                    // "attachment;filename=a.xls" gives "a.xls". Without that marker it is null,
                    // and the save fails.
                    String filename = FileRequest2.getfilename();
                    File file = new File(SDCard, filename);
                    // A name whose canonical path leaves the export folder, such as one starting
                    // with "../", raises IOException here, and the catch below reports a failed
                    // download.
                    String basePath = new File(SDCard).getCanonicalPath() + File.separator;
                    if (!file.getCanonicalPath().startsWith(basePath)) {
                        throw new IOException("invalid file name: " + filename);
                    }
                    // The folders are created when missing. When the folder already exists,
                    // FileOutputStream creates or truncates the file itself.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    //保存文件
                    fos = new FileOutputStream(file);
                    while ((len = is.read(data)) != -1) {
                        fos.write(data, 0, len);
                    }
                    fos.flush();
                    ToastUtils.showLongToast(NAddBackHeadquartersActivity.this, "导出成功，文件已经保存至" + SDCard + filename);
                    Log.i("getdownloadresponse", "download success");

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(NAddBackHeadquartersActivity.this, "下载失败");
                    Log.i("getdownloadresponse", "download failed");
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void volleyError(VolleyError error) {
                Toast.makeText(NAddBackHeadquartersActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void PdDismiss() {

            }

            @Override
            protected void errorMessages(String message) {
                super.errorMessages(message);
                // Shows the server-supplied message in addition to the base class handling.
                Toast.makeText(MyApplication.mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void netVolleyResponese(JSONObject jsonObject) {

            }
        }, "hahahaha", params);
        // The request is sent only once it is added to the queue.
        volleyNetCommon.addQueue(fileRequest);

    }


    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo, boolean showDialog) {//处理Json数据
        super.dataSuccess(jsonObject, url, pageNo, showDialog);
        switch (url) {
            case "https://oc.example/app/fb/getIncreasedAndQuitTrainList":
                Log.e("12", jsonObject.toString());
                // The pull-to-refresh indicator is stopped for every reply to this key, before
                // parsing.
                refreshCompleteClose();
                if (jsonObject == null) {
                    return;
                }
                try {
                    String json = jsonObject.toString();
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic List element type, so Gson builds bean
                    // objects instead of plain maps.
                    BaseResult<List<NIncreasedAndQuitTrainListBean>> result = gson.fromJson(json, new TypeToken<BaseResult<List<NIncreasedAndQuitTrainListBean>>>() {
                    }.getType());
                    // The total is rebuilt from zero, because the loop below adds each row's
                    // count to it.
                    num=0;
                    appendStr.setText(num+"家");

                    if (result != null) {
                        // Only code "0" replaces the rows. For any other code the old rows stay on
                        // screen while the total has already been set to "0家".
                        if (result.getCode().equals("0")) {
                            if (nIncreasedAndQuitTrainListBeans == null) {
                                nIncreasedAndQuitTrainListBeans = new ArrayList<>();
                            }
                            // The old list is cleared and the adapter notified before the
                            // reference is swapped. If the new data is null, initListView is not
                            // called and the adapter, still holding the old emptied list, shows no
                            // rows.
                            nIncreasedAndQuitTrainListBeans.clear();
                            if (myAdapter != null) {
                                myAdapter.notifyDataSetChanged();
                            }
                            nIncreasedAndQuitTrainListBeans = result.getData();
                            if (nIncreasedAndQuitTrainListBeans != null) {
                                for (NIncreasedAndQuitTrainListBean bean : nIncreasedAndQuitTrainListBeans) {
                                    // Empty counts add 0. For example, counts "3", "" and "5" give
                                    // 0+3+0+5 = 8. A non-numeric count throws
                                    // NumberFormatException, which lands in the catch below.
                                    num = num + (StringUtils.isEmpty(bean.getCount())?0:Integer.parseInt(bean.getCount()));
                                }
                                appendStr.setText(num + "家");
                                initListView();
                            }
                        }
                    }
                    // The record count comes from the reply's size field rather than the list
                    // length, and "0" is shown when it is empty.
                    String size = "0";
                    if (!StringUtils.isEmpty(result.getSize())) {
                        size = result.getSize();
                    }
                    recordNum.setText("查询结果  共" + size + "条记录");
                    break;
                }  catch (Exception e) {
                e.printStackTrace();
                // On any parse failure the screen is reset to an empty list with zero totals and a
                // failure toast.
                nIncreasedAndQuitTrainListBeans = new ArrayList<>();
                initListView();
                num = 0;
                appendStr.setText(num + "家");
                recordNum.setText("查询结果  共0条记录");
                ToastUtils.showToast(NAddBackHeadquartersActivity.this, "查询失败");
                 }
                default:
                    break;
        }

    }


    private void refreshCompleteClose() {
        // Stopping the indicator is posted to the UI thread because the widget must be updated
        // there.
        ThreadCommonUtils.runonuiThread(new Runnable() {
            @Override
            public void run() {
                recordRec.onRefreshComplete();
            }
        });
    }

    /**
     * The first call creates the adapter over the current list. Later calls reattach it and pass
     * the new list through refreshData, because dataSuccess replaces the list reference rather
     * than refilling it.
     */
    private void initListView() {
        if (myAdapter != null) {
            mListView.setAdapter(myAdapter);
            myAdapter.refreshData(nIncreasedAndQuitTrainListBeans);
            myAdapter.notifyDataSetChanged();
        }
        if (myAdapter == null) {
            myAdapter = new CommonAdapter<NIncreasedAndQuitTrainListBean>(NAddBackHeadquartersActivity.this, nIncreasedAndQuitTrainListBeans, R.layout.n_add_headquarters_station_item) {

                @Override
                public void convert(ViewHolder holder, NIncreasedAndQuitTrainListBean mData) {

                }

                @Override
                public void convert(ViewHolder holder, NIncreasedAndQuitTrainListBean o, int position) {
                    TextView name = (TextView) holder.getView(R.id.name);
                    name.setText(StringUtils.nullToString(o.getStationName()).toString());
                    TextView number = (TextView) holder.getView(R.id.number);
                    number.setText(StringUtils.nullToString(o.getCount()).toString() + "条");
                    // The total is summed in dataSuccess before the rows are bound. For example,
                    // counts "3" and "5" show "8家".
                    appendStr.setText(String.valueOf(num) + "家");
                }
            };

            mListView.setAdapter(myAdapter);
            // The listener is set once, together with the adapter. It reads type, the dates and
            // the list at click time, so it always uses the current filter.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // When RepeatClickUtils.repeatClick() returns false, the tap is ignored, which
                    // drops rapid repeat taps.
                    if (!RepeatClickUtils.repeatClick()) return;
                    Intent intent = new Intent(NAddBackHeadquartersActivity.this, NAddBackHeadquartersOutletActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("beginDate", startDate);
                    intent.putExtra("endDate", endDate);
                    // Position 0 is treated as a header rather than a data row, so i = 1 reads the
                    // first bean. The selected station name replaces the typed filter for the next
                    // screen.
                    intent.putExtra("stationName", nIncreasedAndQuitTrainListBeans.get(i - 1).getStationName());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields once the activity is gone.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_back, R.id.add_select, R.id.back_select, R.id.select, R.id.derive, R.id.time_start, R.id.time_end, R.id.change})
    public void onViewClicked(View view) {
        // The three type buttons each set type, the hint text and the button highlight, then
        // query. The select button reruns the query with the current type, and derive exports it.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.add_select://新增
                type = 0;
                appendHint.setText("新增代售点");
                changeBt(true,false,false);
                initData();
                break;
            case R.id.back_select://退点
                type = 1;
                appendHint.setText("退点代售点");
                changeBt(false,false,true);
                initData();
                break;
            case R.id.change://变更
                type=2;
                appendHint.setText("变更代售点");
                changeBt(false,true,false);
                initData();
                break;
            case R.id.derive:
                downloadIncreasedAndQuitList();
                break;
            case R.id.select:
                initData();
                break;
            case R.id.time_start:
                // The picker opens at the shown start date. A start later than the current end is
                // rejected with a toast and nothing changes, while an equal date is accepted.
                // Date.valueOf throws IllegalArgumentException for text not in yyyy-mm-dd form.
                DateDialogUtil.dialogNormal(this, timeStart.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        if (!date.isEmpty() && !endDate.isEmpty()) {
                            if (Date.valueOf(date).after(Date.valueOf(endDate))) {
                                ToastUtils.showToast(NAddBackHeadquartersActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        startDate = date;
                        timeStart.setText(date);
                    }

                    @Override
                    public void splitDate(int i, int i1, int i2) {

                    }
                });
                break;
            case R.id.time_end:
                // Mirrors the start-date check: an end earlier than the current start is rejected,
                // and an equal date is accepted.
                DateDialogUtil.dialogNormal(this, timeEnd.getText().toString(), new MyDatePickerDialog.DatePicker() {
                    @Override
                    public void date(String date) {
                        if (!startDate.isEmpty() && !date.isEmpty()) {
                            if (Date.valueOf(startDate).after(Date.valueOf(date))) {
                                ToastUtils.showToast(NAddBackHeadquartersActivity.this, "开始日期不能大于结束日期！");
                                return;
                            }
                        }
                        endDate = date;
                        timeEnd.setText(date);
                    }

                    @Override
                    public void splitDate(int i, int i1, int i2) {

                    }
                });
                break;
        }
    }

    /**
     * Parameters are in the order add, change, back, and each call site passes exactly one true,
     * so a single type button appears selected.
     */
    private void changeBt(boolean add,boolean change,boolean back){
        addSelect.setSelected(add);
        this.change.setSelected(change);
        backSelect.setSelected(back);
    }
}
