/*
 * Checked exception for a missing local merchant id; its message asks for a new login.
 */
package com.chinaums.commondhjt.Exception;

/**
 * 本地没有商户号（需要重新登录）
 */
public class NoShopIdException extends Exception {
    public NoShopIdException() {
        super("本地参数获取失败！（需要重新登录）");
    }
}
