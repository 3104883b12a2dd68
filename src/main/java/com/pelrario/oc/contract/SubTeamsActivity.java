/*
 * Lists the sub-teams of the team whose id arrives as "ParentId", page by page, with a search box
 * filtering by name. Every load goes through getsubOfficeList, which sends parentId, name and page
 * via BaseActivity.requestNet. The reply returns in dataSuccess, keyed by the same URL, and
 * setAdapter either replaces the rows (page "1") or appends them. Opening and leaving the screen
 * move the shared Define.office_code counter up and down, and a child result of 100 is passed back
 * up the chain.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.SubTeamsBean;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.Define;
import com.pelrario.oc.util.ThreadCommonUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubTeamsActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.mPullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @InjectView(R.id.et_search)
    EditText et_search;
    private ListView mListView;
    private CommonAdapter<SubTeamsBean.DataBean.ListBean> commonAdapter;
    /**
     * The single list handed to the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing it.
     */
    private List<SubTeamsBean.DataBean.ListBean> dataBeanslist = new ArrayList<>();
    /**
     * String form of the server's next page. It is null until the first reply, and "-1" means no
     * more pages.
     */
    private String next;
    private String ParentId;
    /**
     * Set by pull-down so that the next page-1 reply shows a success toast. The search button
     * clears it.
     */
    private boolean pullRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_teams);
        ButterKnife.inject(this);
        initWidget();
        initView();

    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("子团队");
        // Opening this screen raises the shared counter. The back button, the back key and a
        // result with removeSubOffice equal to 1 lower it.
        Define.office_code++;
        ParentId = getIntent().getStringExtra("ParentId");

        // Loads the first page using the search box's current text.
        getsubOfficeList("1");
    }


    /**
     * 初始化控件。
     */
    private void initWidget() {
        // BOTH enables pull-down refresh and pull-up paging. The labels are set only for the
        // pull-up (bottom) loading layout.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载更多");
        mListView = mPullToRefreshListView.getRefreshableView();
        initPullRefreshLinstener();
    }

    /**
     * 下拉刷新。
     */
    private void initPullRefreshLinstener() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                pullRefresh = true;
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                // FinishRefresh does nothing in the background and ends the refresh in
                // onPostExecute, so the indicator stops without waiting for the reply.
                new FinishRefresh().execute();

                getsubOfficeList("1");
            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no further page, a toast is shown and the pull-up indicator is stopped
                // without sending a request.
                if (next == null || next.equals("-1")) {
                    ToastUtils.showToast(SubTeamsActivity.this, "没有更多数据了！");
                    ThreadCommonUtils.runonuiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                    });
                } else {
                    getsubOfficeList(next);
                }
            }
        });
    }


    /**
     * The search text is read at call time, so paging sends whatever the box holds now. The URL
     * doubles as the tag that dataSuccess switches on.
     */
    public void getsubOfficeList(String page) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("parentId", ParentId);
            obj.put("name", et_search.getText().toString());
            obj.put("page", page);
        } catch (JSONException e) {
            // A JSON failure is only logged. The request still goes out with whichever keys were
            // set.
            e.printStackTrace();
        }
        String url = "https://oc.example/ac/acOffice/app/subOfficeList";
        requestNet(url, obj, url, page, true, false);
    }


    @Override
    protected void dataSuccess(JSONObject object, String url, String pageNo) {
        super.dataSuccess(object, url, pageNo);
        // Only replies tagged with the sub-office list URL reach setAdapter.
        switch (url) {
            case "https://oc.example/ac/acOffice/app/subOfficeList":
                setAdapter(object,pageNo);

                break;
        }

    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                Define.office_code--;
                finish();
                break;

            case R.id.tv_search:
                pullRefresh = false;
                getsubOfficeList("1");
                break;
        }
    }


    private void setAdapter(JSONObject object,String page) {
        SubTeamsBean subTeamsBean = new Gson().fromJson(object.toString(), SubTeamsBean.class);

        // A page-1 reply (first load, pull-down or search) empties the list before adding rows,
        // and any other page appends. The existing adapter is re-attached to the list view.
        if (page.equals("1")) {
            if (pullRefresh) {
                pullRefresh = false;
                Toast.makeText(SubTeamsActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
            }
            dataBeanslist.clear();
            if (commonAdapter != null) {
                mListView.setAdapter(commonAdapter);
            }

        }

        List<SubTeamsBean.DataBean.ListBean> dataBeansZero = subTeamsBean.getData().getList();
        if (dataBeansZero != null && dataBeansZero.size() > 0)
            dataBeanslist.addAll(dataBeansZero);
        // Example: getNext() of 2 stores "2" for the next pull-up, and -1 stores "-1", which stops
        // paging.
        next = subTeamsBean.getData().getNext() + "";
        // The adapter is built once over dataBeanslist. Later replies only notify it.
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<SubTeamsBean.DataBean.ListBean>(SubTeamsActivity.this, dataBeanslist, R.layout.item_dept) {
                @Override
                public void convert(ViewHolder viewHolder, SubTeamsBean.DataBean.ListBean item) {

                    viewHolder.setText(R.id.tv_dept_name, item.getName());


                }
            };
            mListView.setAdapter(commonAdapter);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 skips the header row PullToRefreshListView puts at the top of its
                // ListView, so the first data row is at position 1.
                SubTeamsBean.DataBean.ListBean data = dataBeanslist.get(position - 1);
                Intent i = new Intent(SubTeamsActivity.this, OrganizeManageA.class);
                i.putExtra("parentId", data.getId());
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(i,100);
            }
        });
        commonAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case    KeyEvent.KEYCODE_BACK: {
                // The back key lowers the counter, just as the back button does.
                Define.office_code--;
                finish();
                break;

            }

        }

        return super.onKeyDown(keyCode,event);
    }

    //停止刷新
    @Override
    protected void closeDismiss(String url) {
        super.closeDismiss(url);
        // Runs when a request ends, and also stops any pull-down or pull-up indicator.
        mPullToRefreshListView.onRefreshComplete();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //返回
        if (resultCode == 100 && requestCode == 100) {

            // Only when Define.removeSubOffice is 1 does this exit also lower the counter.
            if (Define.removeSubOffice == 1) {
                Define.office_code--;

            }

            // Passing 100 on to this screen's own opener lets an opener that checks for 100 close
            // as well.
            setResult(100);
            finish();
        }

    }
    /**
     * Runs onRefreshComplete on the UI thread after the empty background step.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mPullToRefreshListView.onRefreshComplete();
        }
    }
}
