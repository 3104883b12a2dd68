/*
 * Stores typed values in one private SharedPreferences file, which getSP opens by name on every
 * call. Lists go in as Gson JSON text and objects as Base64 text of their Java-serialized bytes,
 * both through putString, so they share keys with plain strings. Writes use apply, so a read right
 * after sees the new value while the disk write finishes in the background.
 */
package com.pelrario.oc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * SharedPreferences helper: typed values kept in the app's one settings file.
 */
public class SPUtils2 {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSP(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSP(context).edit().putString(key, value).apply();
    }

    public static Boolean getBoolean(Context context, String key, boolean defValue) {
        return getSP(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "" here, whereas getObject passes null itself so it can tell a
        // missing key from a stored value.
        return getString(context, key, "");
    }

    /**
     * Keeps a list as JSON.
     */
    public static void putList(Context context, String key, List<?> list) {
        putString(context, key, new Gson().toJson(list));
    }

    /**
     * Keeps a Serializable object (Base64 of its serialized form).
     */
    public static void putObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            os.writeObject(object);
            // Closing flushes the object stream's buffer into bos, so the bytes are taken only
            // after it.
            os.close();
            putString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            // A failure, such as an object that is not Serializable, is only printed and the key
            // keeps its old value.
            e.printStackTrace();
        }
    }

    /**
     * The object putObject kept under the key, or null.
     */
    public static Object getObject(Context context, String key) {
        String value = getString(context, key, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream is = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = is.readObject();
            is.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            // Text that does not decode, or a class that cannot be read back, also gives null, the
            // same as a missing key.
            return null;
        }
    }

    public static void removeToKey(Context context, String key) {
        getSP(context).edit().remove(key).apply();
    }
}
