/*
 * Stores per-shop problem reports in problem_histroy_table, one row for each shopid and itemid
 * pair, and rebuilds ProblemHistroy objects from those rows. A report's type is saved only as its
 * code and is looked up through ProblemDao when read back. A code that ProblemDao does not find
 * gives an empty ProblemType, so read results never carry a null type. Status is written as the
 * text "1" for SENDED and "0" otherwise.
 */
package com.chinaums.commondhjt.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.chinaums.commondhjt.bean.ProblemHistroy;
import com.chinaums.commondhjt.bean.ProblemType;

import java.util.ArrayList;

public class ProblemHistroyDao extends BaseDao {
    public enum Status{
        SENDED,
        UN_SENDED
    }
    public ProblemHistroyDao(Context context) {
        super(context);
        _tableName = "problem_histroy_table";
    }

    /**
     * Deletes only the given shop's rows.
     */
    public void clean(String shopId){
        getDB().delete(_tableName, "shopid=?", new String[]{shopId});
    }

    public void update(String shopid, ProblemHistroy histroy){
        ContentValues values = new ContentValues();
        values.put("shopid", shopid);
        values.put("itemid", histroy.itemid);
        values.put("status", histroy.status==Status.SENDED ? "1":"0");
        values.put("memo", histroy.memo);
        // Requires histroy.type to be non-null; only its code is persisted.
        values.put("code", histroy.type.code);

        // Upsert keyed by shopid and itemid: an existing row is updated in place, otherwise a new
        // one is inserted, so repeated calls keep one row per pair.
        if(query(shopid, histroy.itemid) != null){
            getDB().update(_tableName, values, "shopid=? and itemid=?", new String[]{shopid, histroy.itemid});
        }else{
            getDB().insert(_tableName, null, values);
        }
    }

    public ArrayList<ProblemHistroy> queryAll(String shopid){
        Cursor c = getDB().query(_tableName, null, "shopid=?", new String[]{shopid}, null, null, null, null);
        ArrayList<ProblemHistroy> array = new ArrayList<>();
        while(c.moveToNext()){
            ProblemHistroy histroy = new ProblemHistroy();
            histroy.itemid = c.getString(c.getColumnIndex("itemid"));
            // The stored text is read as an int: 0 means UN_SENDED, and any other value means
            // SENDED.
            histroy.status = c.getInt(c.getColumnIndex("status"))==0 ? Status.UN_SENDED:Status.SENDED;
            histroy.memo = c.getString(c.getColumnIndex("memo"));

            // Opens a new ProblemDao for every row to resolve the code.
            histroy.type = new ProblemDao(mCtx).getTypeWithCode(c.getString(c.getColumnIndex("code")));
            if(histroy.type == null){
                histroy.type = new ProblemType();
            }

            array.add(histroy);
        }

        c.close();
        return array;
    }

    public ProblemHistroy query(String shopid, String itemid){
        Cursor c = getDB().query(_tableName, null, "shopid=? and itemid=?", new String[]{shopid, itemid}, null, null, null, null);
        ProblemHistroy histroy = null;
        if(c.moveToNext()) {
            histroy = new ProblemHistroy();
            histroy.itemid = c.getString(c.getColumnIndex("itemid"));
            histroy.status = c.getInt(c.getColumnIndex("status"))==0 ? Status.UN_SENDED:Status.SENDED;
            histroy.memo = c.getString(c.getColumnIndex("memo"));

            histroy.type = new ProblemDao(mCtx).getTypeWithCode(c.getString(c.getColumnIndex("code")));
            if(histroy.type == null){
                histroy.type = new ProblemType();
            }
        }

        c.close();
        return histroy;
    }
}
