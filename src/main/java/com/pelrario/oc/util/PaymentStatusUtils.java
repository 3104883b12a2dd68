/*
 * Maps a Chinese display label for a bill's payment state to its status code string by exact text
 * match.
 */
package com.pelrario.oc.util;

/**
 * 账单支付状态
 */
public class PaymentStatusUtils {
	public static String paymentState(String shortName) {
		String paymentState = "";
		// Each check calls equals on the literal, so a null label matches nothing instead of
		// throwing.
		if ("等待付款".equals(shortName))
			paymentState = "WAIT_BUYER_PAY";// 等待买家付款
		else if ("等待处理".equals(shortName))
			paymentState = "ENCHASH_SUSPENSE";// 等待处理
		else if ("交易失败".equals(shortName))
			paymentState = "TRADE_FAIL";// 交易失败
		else if ("交易关闭".equals(shortName))
			paymentState = "TRADE_CLOSED";// 交易关闭
		else if ("等待收款".equals(shortName))
			paymentState = "TRADE_PENDING";// 交易待收款
		else if ("交易成功".equals(shortName))
			paymentState = "TRADE_SUCCESS";// 交易成功
		else if ("交易结束".equals(shortName))
			paymentState = "TRADE_FINISHED";// 交易结束
		else if ("退款中".equals(shortName))
			paymentState = "TRADE_REFUNDING";// 退款中
		else if ("已退款".equals(shortName))
			paymentState = "TRADE_REFUND";// 已退款
		else if ("退款失败".equals(shortName))
			paymentState = "TRADE_REFUND_FAIL";// 退款失败
		// Returns an empty string, not null, when no label matched.
		return paymentState;
	}
}
