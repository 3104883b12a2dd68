/*
 * Stores and reads single typed values in a private SharedPreferences file, choosing the typed put
 * or get call from the runtime class of the value or of the default. Both short overloads use the
 * file "share_data", so a value written through one can be read back through the other. Writes go
 * through EditorCompat, which calls apply() when reflection finds it and commit() otherwise.
 */
package com.chinaums.mpos;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefHelper {

    /**
     * 简单存储数据到SharedPreferences文件中
     *
     * @param key      键
     * @param value    值
     * @param prefName SharedPreferences文件名
     */
    public static void putSharedValue(Context context, String key, Object value, String prefName) {

        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Checks run in order; a value that matches none of the five types, e.g. a Double 1.5, is
        // saved as the text "1.5", and a null value reaches toString() and throws
        // NullPointerException.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else {
            editor.putString(key, value.toString());
        }
        EditorCompat.commitEditor(editor);

    }

    public static void putSharedValue(Context context, String key, Object value) {
        putSharedValue(context, key, value, "share_data");
    }

    /**
     * Reads a value whose type is given by the default value; returns null for unsupported types.
     */
    public static Object getSharedValue(Context context, String key,
                                        Object defValue, String prefName) {

        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        // The class of the default picks the getter, so it must match how the value was stored: a
        // String default finds text saved for an unsupported type, while an Integer default on a
        // key holding a String makes getInt throw ClassCastException.
        if (defValue instanceof String) {
            String defValueStr = (String) defValue;
            return sp.getString(key, defValueStr);
        } else if (defValue instanceof Integer) {
            int defValueInt = ((Integer) defValue).intValue();
            return sp.getInt(key, defValueInt);
        } else if (defValue instanceof Boolean) {
            boolean defValueBoolean = ((Boolean) defValue).booleanValue();
            return sp.getBoolean(key, defValueBoolean);
        } else if (defValue instanceof Float) {
            float defValueFloat = ((Float) defValue).floatValue();
            return sp.getFloat(key, defValueFloat);
        } else if (defValue instanceof Long) {
            long defValueLong = ((Long) defValue).longValue();
            return sp.getLong(key, defValueLong);
        } else {
            // A null or unsupported default, e.g. a Double, reads nothing and returns null.
            return null;
        }
    }

    /**
     * Get the value of a saved preference item
     */
    public static Object getSharedValue(Context context, String key, Object defValue) {
        return getSharedValue(context, key, defValue, "share_data");
    }

    /**
     * Calls Editor.apply() through reflection when it exists, otherwise falls back to commit().
     */
    static class EditorCompat {
        /**
         * Looked up once when the class loads; null means commitEditor always falls back to
         * commit().
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        public static void commitEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor); // Okay to ignore return value
                                                // here
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply() was not found or calling it threw one of the caught exceptions;
            // commit() writes synchronously.
            editor.commit();
        }
    }
}
