/*
 * Persists one table of unfinished-trade strings as a properties file with a fixed name in
 * java.io.tmpdir, a path that every instance shares. Callers check hasTempFile, read the data,
 * then delete the file. Saving replaces the whole file.
 */
package com.chinaums.xgdswipe.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * 未完成交易的临时数据，存在应用的临时目录里，下次寻卡时先返回。
 */
public class TempFileManager {

    private final File file = new File(System.getProperty("java.io.tmpdir"), "umsswipe_trade.tmp");

    public boolean hasTempFile() {
        return file.exists();
    }

    public Hashtable<String, String> readTempData() throws Exception {
        Properties props = new Properties();
        // Throws FileNotFoundException when no file exists, so call hasTempFile first.
        InputStream in = new FileInputStream(file);
        try {
            props.load(in);
        } finally {
            in.close();
        }
        Hashtable<String, String> data = new Hashtable<String, String>();
        for (String key : props.stringPropertyNames()) {
            data.put(key, props.getProperty(key));
        }
        return data;
    }

    public boolean saveTempData(Hashtable<String, String> data) {
        Properties props = new Properties();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            props.setProperty(entry.getKey(), entry.getValue());
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                props.store(out, null);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            // The exception is dropped and only false is returned.
            return false;
        }
    }

    public boolean deleteTempFile() {
        return file.delete();
    }
}
