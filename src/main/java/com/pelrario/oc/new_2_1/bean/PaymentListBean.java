/*
 * Holds one dated line of a payment list: opening debt, amount due, ticket count, actual receipts
 * and their split by collection method. Each value is kept as text with a getter and setter, and
 * no field is calculated from another.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class PaymentListBean implements Serializable{
	/**
	 * Not computed from startDebtAmount or shouldAmount; the bean stores what the caller sets, so
	 * any combined figure must be formed before the setter is called.
	 */
	private String todayShouldAmount; //上次返还欠款/+应缴
	private String startDebtAmount; //期初欠款
	private String createDate; //时间
	/**
	 * The count is a String like the amounts, so sorting or comparing counts needs numeric
	 * conversion, because as text "9" sorts after "10".
	 */
	private String ticketCount; //数量
	private String shouldAmount; //应缴
	private String ticketAmountCorrect; //实收
	private String payAmount; //人工收缴
	private String weixinAmount; //微信收缴
	private String bankDeductionsAmount; //银行代扣

	public String getTodayShouldAmount() {
		return todayShouldAmount;
	}

	public void setTodayShouldAmount(String todayShouldAmount) {
		this.todayShouldAmount = todayShouldAmount;
	}

	public String getStartDebtAmount() {
		return startDebtAmount;
	}

	public void setStartDebtAmount(String startDebtAmount) {
		this.startDebtAmount = startDebtAmount;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getTicketCount() {
		return ticketCount;
	}

	public void setTicketCount(String ticketCount) {
		this.ticketCount = ticketCount;
	}

	public String getShouldAmount() {
		return shouldAmount;
	}

	public void setShouldAmount(String shouldAmount) {
		this.shouldAmount = shouldAmount;
	}

	public String getTicketAmountCorrect() {
		return ticketAmountCorrect;
	}

	public void setTicketAmountCorrect(String ticketAmountCorrect) {
		this.ticketAmountCorrect = ticketAmountCorrect;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getWeixinAmount() {
		return weixinAmount;
	}

	public void setWeixinAmount(String weixinAmount) {
		this.weixinAmount = weixinAmount;
	}

	public String getBankDeductionsAmount() {
		return bankDeductionsAmount;
	}

	public void setBankDeductionsAmount(String bankDeductionsAmount) {
		this.bankDeductionsAmount = bankDeductionsAmount;
	}
}
