/*
 * Reads and writes problem_table, where each row holds a problem type's version, type, code and
 * info strings. ProblemHistroyDao calls getTypeWithCode to turn a stored code back into a
 * ProblemType. The constructor sets the table name before any query runs, and every query method
 * closes its cursor before it returns.
 */
package com.chinaums.commondhjt.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.chinaums.commondhjt.bean.ProblemType;

import java.util.ArrayList;

public class ProblemDao extends BaseDao {
    public ProblemDao(Context context) {
        super(context);
        _tableName = "problem_table";
    }

    public void insert(String version, String type, String code, String info){
        ContentValues values = new ContentValues();
        values.put("version", version);
        values.put("type", type);
        values.put("code", code);
        values.put("info", info);
        getDB().insert(_tableName, null, values);
    }

    public String getCurrentVersion(){
        // Returned when the table has no rows; otherwise the result is the version of the first
        // row the unordered query yields.
        String result = "0.00";
        Cursor c = getDB().query(_tableName, null, null, null, null, null, null);
        if(c.moveToNext()){
            result = c.getString(c.getColumnIndex("version"));
        }

        c.close();
        return result;
    }

    public void clean(){
        getDB().delete(_tableName, null, null);
    }

    public ArrayList<ProblemType> getAllProblem(){
        Cursor c = getDB().query(_tableName, null, null, null, null, null, null);
        ArrayList<ProblemType> array = new ArrayList<>();
        while(c.moveToNext()){
            ProblemType type = new ProblemType();
            type.code = c.getString(c.getColumnIndex("code"));
            type.info = c.getString(c.getColumnIndex("info"));
            type.type = c.getString(c.getColumnIndex("type"));
            array.add(type);
        }

        c.close();
        return array;
    }

    public ProblemType getTypeWithCode(String code){
        // Only the first matching row is used, so duplicate codes resolve to whichever row the
        // query returns first; no match yields null.
        Cursor c = getDB().query(_tableName, null, "code=?", new String[]{code}, null, null, null);
        ProblemType type = null;
        if(c.moveToNext()){
            type = new ProblemType();
            type.code = code;
            type.type = c.getString(c.getColumnIndex("type"));
            type.info = c.getString(c.getColumnIndex("info"));
        }

        c.close();
        return type;
    }

    public int getTotalCount(){
        // Counts the rows of an unfiltered query; an empty table gives zero.
        Cursor c = getDB().query(_tableName, null, null, null, null, null, null);
        int count = c.getCount();
        c.close();
        return count;
    }
}
