/*
 * A thin wrapper over one SharedPreferences file, named at construction. Each call looks the file
 * up again through the stored Context, and each write commits synchronously and returns its
 * success flag. Getters and setters reject a null or empty key with NullPointerException; clear
 * has no key. For an absent key the getters fall back to fixed defaults.
 */
package com.chinaums.commondhjt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Content:SharedPreferences工具类
 */
public class SPUtils {
    private String mName;
    private Context mCtx;

    private SharedPreferences getSP() {
        // MODE_PRIVATE restricts the file to this app; the lookup is repeated on every call rather
        // than cached.
        return mCtx.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    /**
     * 创建一个SP文本
     *
     * @param name 文档名称
     * @param ctx  上下文环境
     */
    public SPUtils(String name, Context ctx) {
        mName = name;
        mCtx = ctx;
    }

    /**
     * 获取SP存储的数据,没有则返回空字符串
     *
     * @param key 键
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            // TextUtils.isEmpty treats both null and "" as empty.
            throw new NullPointerException("参数为空");
        }
        return getSP().getString(key, "");
    }

    /**
     * 储存键值
     *
     * @param key   键值
     * @param value 需要保存的value
     * @return true:成功
     */
    public boolean putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException();
        }
        // commit writes before returning, and gives false if the write fails.
        return getSP().edit().putString(key, value).commit();
    }

    /**
     * 从SP获取long数据,没有则返回7
     *
     * @param key 键
     */
    public long getLong(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("参数为空");
        }
        // An absent key yields 7, not 0, so a stored 7 cannot be told apart from a missing key.
        return getSP().getLong(key, 7);
    }

    /**
     * 储存long类型
     *
     * @param key   键
     */
    public boolean putLong(String key, Long value) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException();
        }
        // value is unboxed here, so a null Long throws NullPointerException.
        return getSP().edit().putLong(key, value).commit();
    }

    /**
     * 从SP获取int数据
     *
     * @param key 键
     */
    public int getInt(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("参数为空");
        }
        // An absent key yields 0.
        return getSP().getInt(key, 0);
    }

    /**
     * 存放int数据
     *
     * @param key 键
     */
    public boolean putInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException();
        }
        return getSP().edit().putInt(key, value).commit();
    }

    /**
     * 存放boolean数据
     *
     * @param key   键
     */
    public boolean putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException();
        }
        return getSP().edit().putBoolean(key, value).commit();
    }

    /**
     * 读取boolean数据
     *
     * @param key 键
     */
    public boolean getBoolean(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("参数为空");
        }
        // An absent key yields false.
        return getSP().getBoolean(key, false);
    }

    /**
     * 清空SharedPreference
     */
    public boolean clear() {
        // Removes every key in this named file only; other preference files are untouched.
        return getSP().edit().clear().commit();
    }
}
