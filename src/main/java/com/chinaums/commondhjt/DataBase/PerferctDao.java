/*
 * Keeps one trade record per employee, seqno and optional item id in trade_table, each row holding
 * the JSON of the query, pay, send and cancel steps plus a status. Writes go through save, which
 * updates the matching row and inserts one when none matched. Reads go through query, which maps
 * every column but employeeid onto a TradeInfo, oldest time first. where and args build the same
 * key filter, so both must list seqno before itemid.
 */
package com.chinaums.commondhjt.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.chinaums.commondhjt.bean.TradeInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Local trade records, one row per employee id, item id and seqno. An empty item id matches by
 * seqno alone. Status: 0 queried, 1 paying, 2 paid, 3 sent/failed, 4 uploaded, 5 cancel uploaded,
 * 6 cancel failed, 7 cancelled, 8 cancelling.
 */
public class PerferctDao extends BaseDao {

    /**
     * Selects the status filter of queryAllTrade; ALL adds none.
     */
    public enum QueryType {
        ALL, PAYED, PAY_UNKNOW, UPLOAD_FAIL
    }

    /**
     * Names the JSON column that dataValues writes; DATA_SEND also fills voucherid.
     */
    public enum DataType {
        DATA_QUERY, DATA_PAY, DATA_SEND, DATA_CANCEL
    }

    public PerferctDao(Context context) {
        super(context);
        _tableName = "trade_table";
    }

    public void cleanAll() {
        getDB().delete(_tableName, null, null);
    }

    public ArrayList<TradeInfo> queryAll(String employeeid) {
        return query("employeeid=?", employeeid);
    }

    /**
     * Filters on both employee and item id; itemid is matched literally here, with no fallback to
     * seqno alone.
     */
    public ArrayList<TradeInfo> queryAllTrade(String employeeid, String itemid, QueryType type) {
        String where = "employeeid=? and itemid=?";
        switch (type) {
            case PAYED:
                where += " and status in (2, 4, 6)";
                break;
            case PAY_UNKNOW:
                where += " and status in (1, 3)";
                break;
            case UPLOAD_FAIL:
                where += " and status in (2, 7)";
                break;
            default:
                break;
        }
        return query(where, employeeid, itemid);
    }

    public TradeInfo queryTradeInfo(String employeeid, String itemid, String seqno) {
        // With an empty item id the record is found by employee and seqno alone, so if several
        // rows share that seqno the earliest by time is returned, and null when none match.
        ArrayList<TradeInfo> list = TextUtils.isEmpty(itemid)
                ? query("employeeid=? and seqno=?", employeeid, seqno)
                : query("employeeid=? and itemid=? and seqno=?", employeeid, itemid, seqno);
        return list.isEmpty() ? null : list.get(0);
    }

    public TradeInfo queryTradeInfoByVoucherId(String employeeid, String voucherId) {
        // Finds the row whose send data carried this voucherid, taking the earliest by time if
        // more than one does.
        ArrayList<TradeInfo> list = query("employeeid=? and voucherid=?", employeeid, voucherId);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The send data still to be uploaded: a payment (status 2) or a cancel (status 7).
     */
    public ArrayList<String> queryAllUploadFail(String employeeid) {
        ArrayList<String> result = new ArrayList<>();
        // Example: a row at status 2 yields its senddata and one at status 7 its canceldata; a row
        // whose chosen column is still null is left out.
        for (TradeInfo info : query("employeeid=? and status in (2, 7)", employeeid)) {
            String data = pendingData(info);
            if (data != null) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * "not" when nothing is waiting for this record.
     */
    public String queryUploadFail(String employeeid, String itemid, String seqno) {
        TradeInfo info = queryTradeInfo(employeeid, itemid, seqno);
        String data = info == null ? null : pendingData(info);
        // The literal "not" stands for both a missing record and a record with nothing pending, so
        // callers cannot tell these two cases apart.
        return data == null ? "not" : data;
    }

    /**
     * Only statuses 2 and 7 have pending data; every other status gives null.
     */
    private String pendingData(TradeInfo info) {
        if (info.status == 2) {
            return info.senddata;
        }
        return info.status == 7 ? info.canceldata : null;
    }

    public void updateItemInfo(String employeeid, String itemid, String seqno, Timestamp time, int status,
                               DataType type, String json) {
        ContentValues values = dataValues(type, json);
        // Status is always written; time is written only when given, so a null time keeps the
        // stored one.
        values.put("status", status);
        if (time != null) {
            values.put("time", time.toString());
        }
        save(employeeid, itemid, seqno, values);
    }

    public void updateItemStatus(String employeeid, String itemid, String seqno, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Updates only: no row is created when the key matches nothing.
        getDB().update(_tableName, values, where(itemid), args(employeeid, itemid, seqno));
    }

    public void saveData(String employeeid, String itemid, String seqno, DataType type, String json) {
        save(employeeid, itemid, seqno, dataValues(type, json));
    }

    private void save(String employeeid, String itemid, String seqno, ContentValues values) {
        // update returns the number of rows changed; only when it is 0 are the key columns added
        // and a new row inserted, so the first saveData for a seqno creates the record and later
        // calls fill in further columns.
        if (getDB().update(_tableName, values, where(itemid), args(employeeid, itemid, seqno)) == 0) {
            values.put("employeeid", employeeid);
            values.put("itemid", itemid);
            values.put("seqno", seqno);
            getDB().insert(_tableName, null, values);
        }
    }

    private ContentValues dataValues(DataType type, String json) {
        ContentValues values = new ContentValues();
        switch (type) {
            case DATA_QUERY:
                values.put("querydata", json);
                break;
            case DATA_PAY:
                values.put("paydata", json);
                break;
            case DATA_SEND:
                values.put("senddata", json);
                try {
                    // optString yields an empty string when the JSON has no voucherid; if the JSON
                    // does not parse, only senddata is written and voucherid keeps its old value.
                    values.put("voucherid", new JSONObject(json).optString("voucherid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case DATA_CANCEL:
                values.put("canceldata", json);
                break;
        }
        return values;
    }

    private String where(String itemid) {
        // seqno comes before itemid here to match the order that args builds.
        return TextUtils.isEmpty(itemid) ? "employeeid=? and seqno=?" : "employeeid=? and seqno=? and itemid=?";
    }

    private String[] args(String employeeid, String itemid, String seqno) {
        return TextUtils.isEmpty(itemid) ? new String[]{employeeid, seqno} : new String[]{employeeid, seqno, itemid};
    }

    private ArrayList<TradeInfo> query(String selection, String... args) {
        // Null columns fetches every column; rows are sorted by the time text, and SQLite puts
        // rows without a time first.
        Cursor c = getDB().query(_tableName, null, selection, args, null, null, "time");
        ArrayList<TradeInfo> list = new ArrayList<>();
        while (c.moveToNext()) {
            TradeInfo info = new TradeInfo();
            info.itemId = c.getString(c.getColumnIndex("itemid"));
            info.voucherId = c.getString(c.getColumnIndex("voucherid"));
            info.seqno = c.getString(c.getColumnIndex("seqno"));
            info.time = c.getString(c.getColumnIndex("time"));
            info.status = c.getInt(c.getColumnIndex("status"));
            info.payData = c.getString(c.getColumnIndex("paydata"));
            info.senddata = c.getString(c.getColumnIndex("senddata"));
            info.cancelsenddata = c.getString(c.getColumnIndex("cancelsenddata"));
            info.querydata = c.getString(c.getColumnIndex("querydata"));
            info.canceldata = c.getString(c.getColumnIndex("canceldata"));
            list.add(info);
        }
        // The cursor is closed once all rows are copied, so the returned list does not depend on
        // it.
        c.close();
        return list;
    }
}
