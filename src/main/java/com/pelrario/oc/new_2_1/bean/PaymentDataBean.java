/*
 * Groups eight payment summary figures, from closing debt through late fees, as text fields with
 * one getter and one setter each, and does no arithmetic between them.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class PaymentDataBean implements Serializable{
	private String endDebtAmount;   //期末欠款
	private String citicAmount;  //中信收缴
	private String paymentAmount;  //人工收缴
	private String weixinAmount;  //微信收缴
	private String deductionsAmount;  //中信代扣
	/**
	 * payAmount and unPayAmount are stored independently and are not derived from the four
	 * collection fields above: citicAmount 50, paymentAmount 30 and weixinAmount 20 leave
	 * payAmount at whatever was set, not 100.
	 */
	private String payAmount;  //实收
	private String unPayAmount;  //未收
	private String lateFeeAmount;  //滞纳金

	public String getEndDebtAmount() {
		return endDebtAmount;
	}

	public void setEndDebtAmount(String endDebtAmount) {
		this.endDebtAmount = endDebtAmount;
	}

	public String getCiticAmount() {
		return citicAmount;
	}

	public void setCiticAmount(String citicAmount) {
		this.citicAmount = citicAmount;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getWeixinAmount() {
		return weixinAmount;
	}

	public void setWeixinAmount(String weixinAmount) {
		this.weixinAmount = weixinAmount;
	}

	public String getDeductionsAmount() {
		return deductionsAmount;
	}

	public void setDeductionsAmount(String deductionsAmount) {
		this.deductionsAmount = deductionsAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getUnPayAmount() {
		return unPayAmount;
	}

	public void setUnPayAmount(String unPayAmount) {
		this.unPayAmount = unPayAmount;
	}

	public String getLateFeeAmount() {
		return lateFeeAmount;
	}

	public void setLateFeeAmount(String lateFeeAmount) {
		this.lateFeeAmount = lateFeeAmount;
	}
}
