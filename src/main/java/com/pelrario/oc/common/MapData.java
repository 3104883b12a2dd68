/*
 * Loads this week's office ranking for the logged-in user's office and turns each row into a tree
 * node keyed by a number taken from its id. The request starts in the constructor. The response
 * first rebuilds trainOwnershipList and then calls showTrainMapDialog, which callers override to
 * build the popup. Inside it they call setTrainOwnershipData to show the list as a tree. A tapped
 * node goes to the listener set with setMapTreeNodeResultLinstener.
 */
package com.pelrario.oc.common;

import android.content.Context;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.adapter.SimpleTreeListViewAdapter4;
import com.pelrario.oc.bean.AllTreeNode;
import com.pelrario.oc.bean.RankingBean;
import com.pelrario.oc.bean.TreeBean;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.common.tree.Node;
import com.pelrario.oc.common.tree.adapter.TreeListViewAdapter;
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.volleynet.VolleyAbstract;
import com.pelrario.oc.volleynet.VolleyNetCommon;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The institution popup's data: the offices below the user's own, as the ranking tree of the
 * homes lists them (performanceRanking). Once they are loaded, showTrainMapDialog opens the popup;
 * setTrainOwnershipData shows them as a tree, and a tapped office is handed to the
 * MapTreeNodeResult.
 */
public class MapData {
    private Context context;
    private CustomProgressDialog cpd;
    /**
     * Empty until a response arrives and cleared on each one, so setTrainOwnershipData must run
     * after loading, as it does from showTrainMapDialog.
     */
    private List<TreeBean> trainOwnershipList = new ArrayList<>();
    private MapTreeNodeResult mapTreeNodeResult;

    public interface MapTreeNodeResult {
        void treeNodeResult(Node node);
    }

    /**
     * cpd must be non-null even when showDialog is false, since the request's dismiss step closes
     * it without a check.
     */
    public MapData(Context context, CustomProgressDialog cpd, boolean showDialog) {
        this.context = context;
        this.cpd = cpd;
        if (showDialog) {
            cpd.show();
        }
        // A saved login must exist: with none, user is null and getOfficeId throws a
        // NullPointerException, which the JSONException catch below does not stop.
        User user = (User) ObjectSaveUtil.readObject(MyApplication.mContext, "loginResult");
        JSONObject params = new JSONObject();
        try {
            params.put("officeId", user.getOfficeId());
            // The ranking period is fixed to a week.
            params.put("timeType", "week");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyNetCommon volleyNetCommon = new VolleyNetCommon();
        volleyNetCommon.addQueue(volleyNetCommon.jsonObjectRequest(Request.Method.POST,
                "https://server.example/app/fb/performanceRanking", params, new VolleyAbstract(context) {
                    @Override
                    public void volleyResponse(Object obj) {
                    }

                    @Override
                    public void volleyError(VolleyError error) {
                        ToastUtils.showToast(MapData.this.context, VolleyNetCommon.errorMessage(error));
                    }

                    @Override
                    protected void netVolleyResponese(JSONObject response) {
                        // The tree is filled before the popup opens. A response with no data still
                        // opens it, with an empty list.
                        setTreeData(response);
                        showTrainMapDialog();
                    }

                    @Override
                    protected void errorMessages(String msg) {
                        ToastUtils.showToast(MapData.this.context, msg);
                    }

                    @Override
                    protected void PdDismiss() {
                        MapData.this.cpd.dismiss();
                    }
                }, "MapData", false));
    }

    /** Each office row keyed as the homes key it: the first 15 characters of its id, in base 16. */
    private void setTreeData(JSONObject response) {
        // Clearing first keeps repeated responses from piling up duplicate rows.
        trainOwnershipList.clear();
        RankingBean rankingBean = new Gson().fromJson(response.toString(), RankingBean.class);
        if (rankingBean.getData() == null) {
            return;
        }
        for (RankingBean.DataBean data : rankingBean.getData()) {
            AllTreeNode allTreeNode = new AllTreeNode();
            // The standby fields carry the office id and parent id, and string1 serves as both
            // office name and display name.
            allTreeNode.id = data.getStandby1();
            allTreeNode.parentId = data.getStandby2();
            allTreeNode.officeName = data.getString1();
            allTreeNode.name = data.getString1();
            allTreeNode.char1 = data.getChar1();
            // Each id and parent id needs at least 15 leading characters that are all hexadecimal
            // digits. Otherwise substring or parseLong throws and the remaining rows are not
            // added. Fifteen hex digits are 60 bits, so the key always fits as a positive long.
            // For example, "00000000000001a" gives 26.
            trainOwnershipList.add(new TreeBean(Long.parseLong(allTreeNode.id.substring(0, 15), 16),
                    Long.parseLong(allTreeNode.parentId.substring(0, 15), 16), allTreeNode.officeName, allTreeNode));
        }
    }

    /** Opens the popup; the callers build it here, after the offices are loaded. */
    protected void showTrainMapDialog() {
    }

    /**
     * The adapter is built from the current list. If its constructor throws
     * IllegalAccessException, the trace is printed and the list view keeps its old adapter.
     */
    public void setTrainOwnershipData(ListView listView) {
        try {
            SimpleTreeListViewAdapter4<TreeBean> adapter = new SimpleTreeListViewAdapter4<>(listView, context, trainOwnershipList, 0);
            listView.setAdapter(adapter);
            adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    // With no listener set, taps are ignored.
                    if (mapTreeNodeResult != null) {
                        mapTreeNodeResult.treeNodeResult(node);
                    }
                }
            });
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is read at tap time, so it can be set before or after setTrainOwnershipData.
     */
    public void setMapTreeNodeResultLinstener(MapTreeNodeResult mapTreeNodeResult) {
        this.mapTreeNodeResult = mapTreeNodeResult;
    }
}
