/*
 * Logs messages at info level, splitting long text into 4096-character pieces, and can append text
 * to a file on external storage. The i methods print only in debug builds, while loge prints
 * unconditionally; both i overloads route through loge.
 */
package com.example.aclibrary.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.example.aclibrary.BuildConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 自定义Log
 */
public class LogUtil {
    private static boolean debug = BuildConfig.DEBUG; // 是否debug
    private static String tag = "pelrarioTest";  // 要打印的tag

    public static void i(String msg) {
        if (debug)
            loge(tag, msg);
    }


    public static void i(String tag, String msg) {
        if (debug)
            loge(tag, msg);
    }

    public static void loge(String tag, String msg) {

        if (TextUtils.isEmpty(msg))
            return;
        // Reassigns only the parameter; the static default tag is unchanged.
        if (TextUtils.isEmpty(tag)) {
            tag = LogUtil.tag;
        }
        // Example: a 10000-character message logs its length, then two 4096-character pieces in
        // the loop, then the remaining 1808 characters after it.
        long length = msg.length();
        if (length <= 4096) {
            Log.i(tag, msg);
        } else {
            Log.i(tag, "length=== " + length);
            while (msg.length() > 4096) {
                String logContent = msg.substring(0, 4096);
                msg = msg.substring(4096);
                Log.i(tag, "------------------- " + logContent);
            }
            Log.i(tag, "------------------- " + msg);
        }
    }

    public static void writeFileSdcard(String message) {
        String fileName = Environment.getExternalStorageDirectory().getPath();

        File file = new File(fileName + "/AC/test.txt");
        try {
            // Does nothing if the file already exists. If the AC folder is missing it throws, and
            // the exception is caught below.
            file.createNewFile();
            // Opened in append mode, so messages accumulate with no separator added between them.
            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(message.getBytes("UTF-8"));
            i("打印完成");
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
