/*
 * Lists received office invitations page by page and lets the user accept or reject each one.
 * inviteListData posts the current pageNo, and dataSuccess appends the returned rows to lists,
 * which backs the adapter, then stores the server's next page number, with -1 meaning there is
 * nothing more to load. Tapping agree or reject opens a confirm dialog. Confirming records the row
 * position and the choice in clickItem and isAgree and sends the decision; the reply handler then
 * uses those two fields to update that row and post EventBus messages. Replies are matched on the
 * tag string passed to requestNet.
 */
package com.pelrario.oc.contract;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.InvitationB;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.util.DialogUtil;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInvitationA extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    /**
     * Starts at 1 and is replaced by each list reply's next value; -1 stops further load-more
     * requests.
     */
    int pageNo = 1;
    Invitedapter invitedapter;
    @InjectView(R.id.rclv_invite)
    RecyclerView rclvInvite;
    /**
     * The adapter is built on this same list object, and dataSuccess appends to it in place before
     * calling notifyDataSetChanged.
     */
    List<InvitationB.DataBean.ListBean> lists = new ArrayList<>();
    private static final int DELAY_MILLIS = 1500;
    /**
     * clickItem and isAgree are set when a dialog is confirmed and read when the agree/refuse
     * reply arrives; clickItem is -1 until the first confirm.
     */
    int clickItem = -1;
    boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invitation);
        ButterKnife.inject(this);
        initView();
        // The first page is requested before the adapter exists; the list handler null-checks
        // invitedapter, and rows appended to lists appear once the adapter is built on it.
        initData();
        initAdapter();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("新的邀请");

    }

    private void initData() {
        inviteListData();
    }

    private void initAdapter() {
        // The null check means the adapter, layout manager and listeners are set up only once.
        if (invitedapter == null) {
            invitedapter = new Invitedapter(R.layout.item_invite_lv, lists);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rclvInvite.setLayoutManager(linearLayoutManager);
            // This view is shown by the adapter while lists has no rows.
            View noDataView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
            noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            invitedapter.setEmptyView(noDataView);
            invitedapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // pageNo of -1 means there is no next page
                    if (pageNo == -1) {
                        invitedapter.loadMoreEnd();
                    } else {
                        // The footer is marked complete before the next request goes out. For
                        // example, after page 1 returns next=2, reaching the end of the list
                        // requests pageNo 2, and its rows arrive through dataSuccess.
                        invitedapter.loadMoreComplete();
                        inviteListData();
                    }
                }
            }, rclvInvite);
            rclvInvite.setAdapter(invitedapter);
        }
    }

    /**
     * 接受邀请列表
     */
    private void inviteListData() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("pageNo", pageNo);
            // The tag differs from the address, and dataSuccess matches on the tag.
            requestNet("https://api.example/ac/acOfficeInvitation/app/agreeInvationList", obj, "acOfficeInvitation/app/agreeInvationList", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each invitation row and hooks its agree and reject buttons to the confirm dialog.
     */
    public class Invitedapter extends BaseQuickAdapter<InvitationB.DataBean.ListBean, BaseViewHolder> {
        public Invitedapter(int layout, List lists) {
            super(layout, lists);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final InvitationB.DataBean.ListBean item) {
            helper.setText(R.id.tv_user_name, item.getOfficeName()).setText(R.id.tv_remark, item.getContent());
            final TextView tv_reject = helper.getView(R.id.tv_reject);//拒绝
            final TextView tv_agree = helper.getView(R.id.tv_agree);//同意
            final TextView tv_status = helper.getView(R.id.tv_status);
            // Status 0 shows both buttons; any other status hides them and shows a label, with 1
            // giving the agreed text and every other value the rejected text.
            if (item.getAcOfficeInvitation().getInvitationStat() == 0) {
                tv_reject.setVisibility(View.VISIBLE);
                tv_agree.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
            } else {
                tv_reject.setVisibility(View.GONE);
                tv_agree.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(item.getAcOfficeInvitation().getInvitationStat() == 1 ? "已同意" : "已拒绝");
            }
            // Listeners are set again on every bind and capture this row's item, and the position
            // is read at click time through getAdapterPosition, so it matches the row's current
            // place.
            tv_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button acts only when PermissionUtil.loginUserIsAuthentication returns
                    // true for this activity.
                    if (PermissionUtil.loginUserIsAuthentication(NewInvitationA.this)) {
                        if (PermissionUtil.loginUserIsAuthentication(NewInvitationA.this)) {
                            //拒绝弹窗
                            invitationOperation(helper.getAdapterPosition(), 2, item.getAcOfficeInvitation().getId());
                        }
                    }
                }
            });

            // Agree passes type 1 and reject passes type 2; the same value is sent to the server
            // as status.
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PermissionUtil.loginUserIsAuthentication(NewInvitationA.this)) {
                        if (PermissionUtil.loginUserIsAuthentication(NewInvitationA.this)) {
                            //同意弹窗
                            invitationOperation(helper.getAdapterPosition(), 1, item.getAcOfficeInvitation().getId());

                        }
                    }
                }
            });
        }
    }

    /**
     * Replies are dispatched on the tag string given to requestNet, not on the full address.
     */
    @Override
    public void dataSuccess(JSONObject object, String url, String page) {
        switch (url) {
            case "acOfficeInvitation/app/agreeInvationList":
                InvitationB invitationB = new Gson().fromJson(object.toString(), InvitationB.class);
                // pageNo is updated before the rows check, so an empty page still records the next
                // value, such as -1.
                pageNo = invitationB.getData().getNext();
                // A null or empty list adds nothing and skips the refresh.
                if (invitationB.getData().getList() != null && invitationB.getData().getList().size() > 0) {
                    lists.addAll(invitationB.getData().getList());
                    if (invitedapter != null) {
                        invitedapter.notifyDataSetChanged();
                    }
                }
                break;

            case "acOfficeInvitation/app/agreeOrRefuse"://接受或者拒绝

                // Success is judged by whether the reply's msg contains the success word;
                // otherwise that msg itself is shown as a toast.
                if (JsonUtils.getStr(object, "msg").contains("成功")) {
                    showToast(isAgree ? "成功同意" : "成功拒绝");
                    // Agreeing posts a MessagesBean with "1" first, and both outcomes then post
                    // one with "3".
                    if (isAgree) {
                        EventBus.getDefault().post(new MessagesBean("1"));
                    }
                    EventBus.getDefault().post(new MessagesBean("3"));
                    // The row recorded at confirm time is updated locally to 1 or 2 and only that
                    // item is redrawn, so it switches to the status label without reloading the
                    // page.
                    lists.get(clickItem).getAcOfficeInvitation().setInvitationStat(isAgree ? 1 : 2);
                    invitedapter.notifyItemChanged(clickItem);
                } else {
                    showToast(JsonUtils.getStr(object, "msg"));
                }

                break;

        }
    }

    /**
     * 邀请操作
     *
     * @param adapterPosition
     * @param type            1 同意  2 拒绝
     * @param invitationId
     */
    private void invitationOperation(final int adapterPosition, final int type, final String invitationId) {

        // Opens the shared confirm dialog from DialogUtil and sets its question text by type.
        View presentView = DialogUtil.Companion.dialog1(NewInvitationA.this, R.layout.dialog_delete_affirm);
        TextView tv_certification_status_content = (TextView) presentView.findViewById(R.id.tv_certification_status_content);
        TextView tv_ok = (TextView) presentView.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) presentView.findViewById(R.id.tv_cancel);
        tv_certification_status_content.setText("是否" + (type == 1 ? "同意？" : "拒绝？"));
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and choice are saved in fields because the reply arrives later in
                // dataSuccess; a second confirm before the first reply overwrites them.
                clickItem = adapterPosition;
                isAgree = type == 1 ? true : false;
                try {
                    JSONObject object = new JSONObject();
                    object.put("id", invitationId);
                    object.put("status", type);
                    requestNet("https://api.example/ac/acOfficeInvitation/app/agreeOrRefuse", object, "acOfficeInvitation/app/agreeOrRefuse", "0", true, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog closes right after the request is sent, whatever the outcome.
                DialogUtil.Companion.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, leaving clickItem and isAgree unchanged.
                DialogUtil.Companion.dismiss();
            }
        });
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;

        }
    }

}
