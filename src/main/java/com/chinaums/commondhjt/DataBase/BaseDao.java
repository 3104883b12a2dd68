/*
 * Opens the SDK's single SQLite database through one helper shared by every DAO instance, creating
 * the problem, problem history and trade tables the first time the file is created. Subclasses set
 * _tableName and call getDB for each operation.
 */
package com.chinaums.commondhjt.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's one SQLite file: problem types, problem reports and the trade records. Each DAO names
 * its table in _tableName.
 */
public class BaseDao {
    private static final String DB_NAME = "dhjt.db";
    private static final int DB_VERSION = 1;
    /**
     * Shared by all BaseDao subclasses; it is only read or replaced inside getDB under the class
     * lock.
     */
    private static DBHelper helper;

    protected String _tableName;
    protected Context mCtx;

    public BaseDao(Context context) {
        mCtx = context;
    }

    protected SQLiteDatabase getDB() {
        synchronized (BaseDao.class) {
            // The helper is rebuilt when the application context is not the same object as the one
            // it was built with; the comparison is by identity.
            if (helper == null || helper.context != mCtx.getApplicationContext()) {
                helper = new DBHelper(mCtx.getApplicationContext());
            }
            return helper.getWritableDatabase();
        }
    }

    private static class DBHelper extends SQLiteOpenHelper {
        private final Context context;

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE problem_table (version TEXT, type TEXT, code TEXT, info TEXT)");
            db.execSQL("CREATE TABLE problem_histroy_table (shopid TEXT, itemid TEXT, status TEXT, memo TEXT, code TEXT)");
            db.execSQL("CREATE TABLE trade_table (employeeid TEXT, itemid TEXT, seqno TEXT, voucherid TEXT, time TEXT,"
                    + " status INTEGER, paydata TEXT, senddata TEXT, cancelsenddata TEXT, querydata TEXT, canceldata TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
