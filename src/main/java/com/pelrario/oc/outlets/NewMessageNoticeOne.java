/*
 * Shows the current user's paged message list, a read-all control that depends on the unread
 * count, and per-message delete and read actions. onCreate binds views, sets up the header, then
 * sends the list request and the unread-count request; every server reply comes back through
 * dataSuccess, which dispatches on the request tag. The page field carries paging state between
 * requests and replies, and dPosition carries the row that a delete or read request refers to
 * until its reply arrives. Read-all and pull-to-refresh both reset paging to the first page and
 * reload.
 */
package com.pelrario.oc.outlets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.adapter.BaseRecyclerViewAdapter;
import com.pelrario.oc.adapter.MessageAdapter;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.OutletsMyMessageBean;
import com.pelrario.oc.new_2_1.util.KLog;
import com.pelrario.oc.user.MainMessageDetailsA;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.widget.SlideRecyclerView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*消息中心*/
public class NewMessageNoticeOne extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_update)
    ImageView ivUpdate;
    @InjectView(R.id.ll_update)
    LinearLayout llUpdate;
    @InjectView(R.id.msg_recycler)
    SlideRecyclerView msgRecycler;
    @InjectView(R.id.all_read_number)
    TextView allReadNumber;
    @InjectView(R.id.all_read)
    TextView allRead;

    /**
     * Page number sent with the next list request: 1 replaces the list and any other value
     * appends. After each list reply it takes the server's next-page value, and -1 makes load-more
     * stop with a toast.
     */
    private int page = 1;
    /**
     * Total message count from the last non-empty list reply, shown in allReadNumber.
     */
    private int size = 0;
    /**
     * Created on the first non-empty list reply, together with its click and pull listeners; later
     * replies only refresh it.
     */
    private MessageAdapter messageAdapter;
    /**
     * Backing list for the adapter, replaced on page 1 and appended to otherwise; the listeners
     * read this field at click time, so they see the current list.
     */
    List<OutletsMyMessageBean> msgs = new ArrayList<>();
    /**
     * Row index saved when a delete or read request is sent, and used again when its reply arrives
     * to find the same message.
     */
    private int dPosition;

    private int[] colors = new int[]{R.color.colorPrimary, R.color.colorAccent, R.color.gray};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_message_notice_one_activity);
        // Binding must follow setContentView so the required views can be found, and both init and
        // initData use the bound fields.
        ButterKnife.inject(this);
        init();
        initData();
    }

    private void initData() {
        infoList();
        infoCountByUser();//请求接口查询是否还有未读消息
    }

    private void init() {
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setText("");
        tvTitle.setText("消息中心");
        tvTitle.setTextColor(getResources().getColor(R.color.color_4D90E7));

        ivUpdate.setImageResource(R.drawable.set_xiaoxi_icon);
        llUpdate.setVisibility(View.VISIBLE);

    }

    private void infoList() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("pageNo", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag "infoList" routes the reply to the list branch of dataSuccess, and the page
        // number goes along as the pageNo argument.
        requestNet("https://service.example/app/fb/infoList", jo, "infoList", page + "", true, true);
    }

    private void infoCountByUser() {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            String url = "https://service.example/app/fb/infoCountByUser";
            // The URL doubles as the tag, so dataSuccess matches this reply by comparing against
            // the full URL string; "NO" is passed as the pageNo argument.
            requestNet(url, jsonObject, url, "NO", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteMessage(String id) {
        try {
            JSONObject jo = new JSONObject();
            // An empty id sends the request with no ids key at all.
            if (!"".equals(id)) {
                jo.put("ids", id);
            }
            requestNet("https://service.example/app/fb/infoDelete", jo, "infoDelete", "", true, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void readerMessage(String id) {
        try {
            JSONObject jo = new JSONObject();
            // Both branches put the id under the same key, so an empty id is sent as an empty
            // string.
            if ("".equals(id)) {
                jo.put("id", "");
            } else {
                jo.put("id", id);
            }
            requestNet("https://service.example/app/fb/readInfo", jo, "readInfo", "", true, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void readAllInfo() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            String url = "https://service.example/app/fb/readAllInfo";
            // Like the unread-count request, this one uses its URL as the tag; its reply reloads
            // the list from page 1.
            requestNet(url, jsonObject, url, "", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch compares the tag on its own; since the tags all differ, at most one branch runs
     * per reply.
     */
    @Override
    protected void dataSuccess(JSONObject response, String tag, String pageNo) {
        super.dataSuccess(response, tag, pageNo);
        if (tag.equals("infoList")) {
            // Ends the pull or load-more spinner before parsing, so it stops even if parsing
            // throws.
            msgRecycler.setPullLoadMoreCompleted();
            try {
                BaseResult result = new Gson().fromJson(response.toString(), new TypeToken<BaseResult<List<OutletsMyMessageBean>>>() {
                }.getType());

                if (result.getData() != null && ((List<OutletsMyMessageBean>) result.getData()).size() > 0) {
                    // Integer.parseInt throws on a non-numeric size, and the catch below then
                    // skips everything after it, including the page update.
                    size = Integer.parseInt(result.getSize());
                    allReadNumber.setText("共" + size + "条信息");
                    // Page 1 replaces the list with the reply's list object: after a refresh, a
                    // reply of 10 items leaves exactly those 10, while a later page adds its items
                    // after them.
                    if (page == 1) {
                        msgs = (List<OutletsMyMessageBean>) result.getData();
                    } else {
                        msgs.addAll((Collection<? extends OutletsMyMessageBean>) result.getData());
                    }

                    if (messageAdapter != null) {
                        messageAdapter.refreshData(msgs);
                    } else {
                        // On the first non-empty reply this sets a linear layout, attaches the
                        // adapter and registers the listeners; later replies do not register them
                        // again.
                        msgRecycler.setLinearLayout();
                        messageAdapter = new MessageAdapter(this, msgs);
                        msgRecycler.setAdapter(messageAdapter);
                        messageAdapter.setOnDeleteClickListener(new MessageAdapter.OnDeleteClickLister() {
                            @Override
                            public void onDeleteClick(View v, int position) {
                                // The position is saved before the request so that the delete
                                // reply can remove this row.
                                dPosition = position;
                                deleteMessage(msgs.get(position).getId());
                            }
                        });
                        messageAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                                // Status "0" needs a read request first, and its reply opens the
                                // details screen; any other status opens the select screen
                                // straight away without a request.
                                if ("0".equals(msgs.get(position).getInfoStatus())) {//未读
                                    dPosition = position;
                                    readerMessage(msgs.get(position).getId());
                                } else {
                                    Intent intent = new Intent(NewMessageNoticeOne.this, NewMessageSelectActivity.class);
                                    intent.putExtra("content", msgs.get(position).getContent());
                                    intent.putExtra("date", msgs.get(position).getInfoDate());
                                    startActivity(intent);
                                }

                            }
                        });

                        msgRecycler.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                            @Override
                            public void onRefresh() {
                                page = 1;
                                infoList();
                            }

                            @Override
                            public void onLoadMore() {
                                // A next value of -1 from the last reply means there are no
                                // further pages; the spinner is closed here because no request
                                // will complete it.
                                if (page == -1) {
                                    msgRecycler.setPullLoadMoreCompleted();

                                    ToastUtils.showToast(NewMessageNoticeOne.this, "无更多数据...");
                                } else {
                                    infoList();
                                }
                            }
                        });
                    }
                }
                // Also runs for empty replies, so an empty page still moves page to the server's
                // next value.
                page = result.getNext();
            } catch (Exception e) {
                KLog.e(e);
            }

        }
        if (tag.equals("infoDelete")) {
            String code = "";
            try {
                // If code is missing, the JSONException leaves code empty, which leads to the
                // failure toast.
                code = response.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (code.equals("0")) {
                ToastUtils.showToast(this, "删除成功");
                // Removes the row by the position saved at click time, then closes the open swipe
                // menu.
                msgs.remove(dPosition);
                messageAdapter.notifyDataSetChanged();
                msgRecycler.closeMenu();
            } else {
                ToastUtils.showToast(this, "删除失败");
            }

        }
        if (tag.equals("readInfo")) {
            // Marks the row read locally without reloading the list, then opens the details screen
            // with the row's content and date.
            msgs.get(dPosition).setInfoStatus("1");
            messageAdapter.notifyDataSetChanged();
            Intent intent = new Intent(NewMessageNoticeOne.this, MainMessageDetailsA.class);
            intent.putExtra("content", msgs.get(dPosition).getContent());
            intent.putExtra("date", msgs.get(dPosition).getInfoDate());
            startActivity(intent);
        }
        if (tag.equals("https://service.example/app/fb/infoCountByUser")) {//查询是否还有未读的消息
                String amountStr = "";
                int amount = 0;
                try {
                    // Maps the count to text: 150 gives "99+", 5 gives "5", and 0 or any negative
                    // gives "0". Only "0" hides the read-all control, so any positive count shows
                    // it. A missing infoNum throws here and leaves the visibility unchanged.
                    amount = response.getInt("infoNum");
                    if(amount > 99)
                        amountStr = "99+";
                    else if (amount > 0)
                        amountStr = amount +"";
                    else
                        amountStr = "0";
                    if(!amountStr.equals("0")) {//还有未读信息
                        allRead.setVisibility(View.VISIBLE);
                    } else {
                        allRead.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        // Reloads from the first page so the list reflects the read-all change.
        if (tag.equals("https://service.example/app/fb/readAllInfo")) {
            page=1;
            infoList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_back, R.id.ll_update,R.id.all_read,R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_update:
                startActivityMethod(NewMessageNoticeA.class);
                break;
            case R.id.all_read://全部已读
                readAllInfo();
                // The control is hidden at click time, before the read-all reply arrives.
                allRead.setVisibility(View.GONE);
                break;
            // iv_right is bound to this handler but does nothing.
            case R.id.iv_right:
                break;
        }
    }

}
