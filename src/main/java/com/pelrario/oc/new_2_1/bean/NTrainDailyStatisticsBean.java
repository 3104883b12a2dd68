/*
 * Holds one row of daily station settlement figures as flat text fields. The fields cover the
 * station, window and agent office the row belongs to, then import and entry amounts, per-channel
 * receipts, per-channel service charges, late fees and agent balances. Each field has one getter
 * and one setter that store and return the reference unchanged, with no parsing, rounding or
 * cross-checking. Totals such as channelTotalReceiveAmount are therefore only as consistent with
 * the per-channel fields as the code that fills them. Every field is a String, so any arithmetic
 * or comparison needs an explicit conversion by the caller, and a null field passes through as
 * null.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * Implementing Serializable with no declared serialVersionUID means the JVM derives the stream
 * identifier from the class structure, so adding, removing or retyping a field makes earlier
 * serialized instances fail to deserialize.
 */
public class NTrainDailyStatisticsBean implements Serializable{
	/**
	 * The first six fields say which row the amounts belong to; trainOfficeId is the only id among
	 * them, the rest are names and a window number, and none is checked for presence.
	 */
	private String stationName; //站名
	private String shouldAmount; //应缴
	private String winNumber; //车窗编号
	private String agentOfficeName; //代办点名称
	private String trainOfficeId; //车站id
	private String trainOfficeName; //车站名称
	/**
	 * Amounts are kept as the text supplied, so null, an empty string and "0" stay distinct here,
	 * and any code that sums these fields has to decide how to treat each case.
	 */
	private String trainImportAmount; //车站导入
	private String paymentMistakeReturnAmount;  //回款错退
	/**
	 * Kept as a String rather than a date type, so ordering or range filtering on it depends
	 * entirely on the text format chosen by whoever sets it.
	 */
	private String trainImportTimeStr; //详情查询需要
	private String citicDirectConnAmount; //中信直联
	private String firebirdEntryAmount; //火鸟入账
	/**
	 * Like trainImportTimeStr, the date is plain text that the bean never parses, so a malformed
	 * value is only noticed, if at all, where it is read.
	 */
	private String createDate;
	private String centralEntryAmount;  //中心入账
	/**
	 * The eight channel receipt fields from here down are independent of
	 * channelTotalReceiveAmount: if they hold 10, 20 and six zeros, the total still reads whatever
	 * was set, and the sum of 30 has to be produced elsewhere.
	 */
	private String channelWeixinReceiveAmount;  //微信收缴金额
	private String channelCiticDeductionsReceiveAmount;  //中信代扣
	private String channelPosReceiveAmount;  //pos收缴金额
	private String channelXftReceiveAmount;  //新付通
	private String channelXefReceiveAmount;  //新饿付
	private String channelQftReceiveAmount;  //新钱付通
	private String channelUnionpayReceiveAmount;  //银联收缴
	private String channelUnionpayDeductionsReceiveAmount;  //银联代扣
	private String channelTotalReceiveAmount;  //全部渠道收缴金额
	private String otherStreams; //其他流水
	/**
	 * The formula beside this field is not evaluated by the bean; it only stores the result, so it
	 * agrees with lateFeeReturnAmount only if the code that fills both applies that subtraction
	 * itself.
	 */
	private String tadayLateFee; //今日滞纳金= 今日实收-今日应缴-登记错退
	private String lateFeeReturnAmount; //登记错退,
	/**
	 * This total, channelTotalReceiveAmount and channelTotalServiceChargeAmount are three separate
	 * fields, and the bean keeps no relation among them.
	 */
	private String channelTotalReceiveChargeAmount;  //全部渠道收费金额
	/**
	 * Opening balance, advanceFundAmount and agentBalance sit side by side, but no method here
	 * derives the closing figure from the other two.
	 */
	private String agentStartBalance; //代办点期初
	private String advanceFundAmount; //公车转账
	private String agentBalance; //代办点期末
	/**
	 * These three split entry amounts are not summed into centralEntryAmount or
	 * firebirdEntryAmount by this class; each is set and read on its own.
	 */
	private String centralCiticAmount;  //中心中信入账
	private String firebirdCiticAmount;  //火鸟中信入账
	private String firebirdSpdbAmount;  //火鸟浦发入账
	/**
	 * The service-charge group mirrors the receive group field for field, with one total plus the
	 * same eight channels, so adding a channel means adding a field, getter and setter in both
	 * groups.
	 */
	private String channelTotalServiceChargeAmount;  //全部代办点收取服务费
	private String channelWeixinServiceChargeAmount;  //微信收取服务费
	private String channelCiticDeductionsServiceChargeAmount;  //中信代扣收取
	private String channelPosServiceChargeAmount;  //pos收取
	private String channelXftServiceChargeAmount;  //新付通收取
	private String channelXefServiceChargeAmount;  //新饿付收取
	private String channelQftServiceChargeAmount;  //新钱付通收取
	private String channelUnionpayServiceChargeAmount;  //银联收取
	private String channelUnionpayDeductionsServiceChargeAmount;  //银联代扣收取

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getShouldAmount() {
		return shouldAmount;
	}

	public void setShouldAmount(String shouldAmount) {
		this.shouldAmount = shouldAmount;
	}

	public String getWinNumber() {
		return winNumber;
	}

	public void setWinNumber(String winNumber) {
		this.winNumber = winNumber;
	}

	public String getAgentOfficeName() {
		return agentOfficeName;
	}

	public void setAgentOfficeName(String agentOfficeName) {
		this.agentOfficeName = agentOfficeName;
	}

	public String getTrainOfficeId() {
		return trainOfficeId;
	}

	public void setTrainOfficeId(String trainOfficeId) {
		this.trainOfficeId = trainOfficeId;
	}

	public String getTrainOfficeName() {
		return trainOfficeName;
	}

	public void setTrainOfficeName(String trainOfficeName) {
		this.trainOfficeName = trainOfficeName;
	}

	public String getTrainImportAmount() {
		return trainImportAmount;
	}

	public void setTrainImportAmount(String trainImportAmount) {
		this.trainImportAmount = trainImportAmount;
	}

	public String getPaymentMistakeReturnAmount() {
		return paymentMistakeReturnAmount;
	}

	public void setPaymentMistakeReturnAmount(String paymentMistakeReturnAmount) {
		this.paymentMistakeReturnAmount = paymentMistakeReturnAmount;
	}

	public String getTrainImportTimeStr() {
		return trainImportTimeStr;
	}

	public void setTrainImportTimeStr(String trainImportTimeStr) {
		this.trainImportTimeStr = trainImportTimeStr;
	}

	public String getCiticDirectConnAmount() {
		return citicDirectConnAmount;
	}

	public void setCiticDirectConnAmount(String citicDirectConnAmount) {
		this.citicDirectConnAmount = citicDirectConnAmount;
	}

	public String getFirebirdEntryAmount() {
		return firebirdEntryAmount;
	}

	public void setFirebirdEntryAmount(String firebirdEntryAmount) {
		this.firebirdEntryAmount = firebirdEntryAmount;
	}

	public String getCentralEntryAmount() {
		return centralEntryAmount;
	}

	public void setCentralEntryAmount(String centralEntryAmount) {
		this.centralEntryAmount = centralEntryAmount;
	}

	public String getChannelWeixinReceiveAmount() {
		return channelWeixinReceiveAmount;
	}

	public void setChannelWeixinReceiveAmount(String channelWeixinReceiveAmount) {
		this.channelWeixinReceiveAmount = channelWeixinReceiveAmount;
	}

	public String getChannelCiticDeductionsReceiveAmount() {
		return channelCiticDeductionsReceiveAmount;
	}

	public void setChannelCiticDeductionsReceiveAmount(String channelCiticDeductionsReceiveAmount) {
		this.channelCiticDeductionsReceiveAmount = channelCiticDeductionsReceiveAmount;
	}

	public String getChannelPosReceiveAmount() {
		return channelPosReceiveAmount;
	}

	public void setChannelPosReceiveAmount(String channelPosReceiveAmount) {
		this.channelPosReceiveAmount = channelPosReceiveAmount;
	}

	public String getChannelXftReceiveAmount() {
		return channelXftReceiveAmount;
	}

	public void setChannelXftReceiveAmount(String channelXftReceiveAmount) {
		this.channelXftReceiveAmount = channelXftReceiveAmount;
	}

	public String getChannelXefReceiveAmount() {
		return channelXefReceiveAmount;
	}

	public void setChannelXefReceiveAmount(String channelXefReceiveAmount) {
		this.channelXefReceiveAmount = channelXefReceiveAmount;
	}

	public String getChannelQftReceiveAmount() {
		return channelQftReceiveAmount;
	}

	public void setChannelQftReceiveAmount(String channelQftReceiveAmount) {
		this.channelQftReceiveAmount = channelQftReceiveAmount;
	}

	public String getChannelUnionpayReceiveAmount() {
		return channelUnionpayReceiveAmount;
	}

	public void setChannelUnionpayReceiveAmount(String channelUnionpayReceiveAmount) {
		this.channelUnionpayReceiveAmount = channelUnionpayReceiveAmount;
	}

	public String getChannelUnionpayDeductionsReceiveAmount() {
		return channelUnionpayDeductionsReceiveAmount;
	}

	public void setChannelUnionpayDeductionsReceiveAmount(String channelUnionpayDeductionsReceiveAmount) {
		this.channelUnionpayDeductionsReceiveAmount = channelUnionpayDeductionsReceiveAmount;
	}

	/**
	 * Returns the stored total as it is; it does not add up the eight channel receipt fields.
	 */
	public String getChannelTotalReceiveAmount() {
		return channelTotalReceiveAmount;
	}

	public void setChannelTotalReceiveAmount(String channelTotalReceiveAmount) {
		this.channelTotalReceiveAmount = channelTotalReceiveAmount;
	}

	public String getOtherStreams() {
		return otherStreams;
	}

	public void setOtherStreams(String otherStreams) {
		this.otherStreams = otherStreams;
	}

	/**
	 * Accessor names follow the field name exactly, so any JavaBeans-style property mapping
	 * exposes this value as tadayLateFee.
	 */
	public String getTadayLateFee() {
		return tadayLateFee;
	}

	public void setTadayLateFee(String tadayLateFee) {
		this.tadayLateFee = tadayLateFee;
	}

	public String getLateFeeReturnAmount() {
		return lateFeeReturnAmount;
	}

	public void setLateFeeReturnAmount(String lateFeeReturnAmount) {
		this.lateFeeReturnAmount = lateFeeReturnAmount;
	}

	public String getChannelTotalReceiveChargeAmount() {
		return channelTotalReceiveChargeAmount;
	}

	public void setChannelTotalReceiveChargeAmount(String channelTotalReceiveChargeAmount) {
		this.channelTotalReceiveChargeAmount = channelTotalReceiveChargeAmount;
	}

	public String getAgentStartBalance() {
		return agentStartBalance;
	}

	public void setAgentStartBalance(String agentStartBalance) {
		this.agentStartBalance = agentStartBalance;
	}

	public String getAdvanceFundAmount() {
		return advanceFundAmount;
	}

	public void setAdvanceFundAmount(String advanceFundAmount) {
		this.advanceFundAmount = advanceFundAmount;
	}

	public String getAgentBalance() {
		return agentBalance;
	}

	public void setAgentBalance(String agentBalance) {
		this.agentBalance = agentBalance;
	}

	public String getCentralCiticAmount() {
		return centralCiticAmount;
	}

	public void setCentralCiticAmount(String centralCiticAmount) {
		this.centralCiticAmount = centralCiticAmount;
	}

	public String getFirebirdCiticAmount() {
		return firebirdCiticAmount;
	}

	public void setFirebirdCiticAmount(String firebirdCiticAmount) {
		this.firebirdCiticAmount = firebirdCiticAmount;
	}

	public String getFirebirdSpdbAmount() {
		return firebirdSpdbAmount;
	}

	public void setFirebirdSpdbAmount(String firebirdSpdbAmount) {
		this.firebirdSpdbAmount = firebirdSpdbAmount;
	}

	/**
	 * Returns the stored service-charge total without summing the eight channel service-charge
	 * fields below.
	 */
	public String getChannelTotalServiceChargeAmount() {
		return channelTotalServiceChargeAmount;
	}

	public void setChannelTotalServiceChargeAmount(String channelTotalServiceChargeAmount) {
		this.channelTotalServiceChargeAmount = channelTotalServiceChargeAmount;
	}

	public String getChannelWeixinServiceChargeAmount() {
		return channelWeixinServiceChargeAmount;
	}

	public void setChannelWeixinServiceChargeAmount(String channelWeixinServiceChargeAmount) {
		this.channelWeixinServiceChargeAmount = channelWeixinServiceChargeAmount;
	}

	public String getChannelCiticDeductionsServiceChargeAmount() {
		return channelCiticDeductionsServiceChargeAmount;
	}

	public void setChannelCiticDeductionsServiceChargeAmount(String channelCiticDeductionsServiceChargeAmount) {
		this.channelCiticDeductionsServiceChargeAmount = channelCiticDeductionsServiceChargeAmount;
	}

	public String getChannelPosServiceChargeAmount() {
		return channelPosServiceChargeAmount;
	}

	public void setChannelPosServiceChargeAmount(String channelPosServiceChargeAmount) {
		this.channelPosServiceChargeAmount = channelPosServiceChargeAmount;
	}

	public String getChannelXftServiceChargeAmount() {
		return channelXftServiceChargeAmount;
	}

	public void setChannelXftServiceChargeAmount(String channelXftServiceChargeAmount) {
		this.channelXftServiceChargeAmount = channelXftServiceChargeAmount;
	}

	public String getChannelXefServiceChargeAmount() {
		return channelXefServiceChargeAmount;
	}

	public void setChannelXefServiceChargeAmount(String channelXefServiceChargeAmount) {
		this.channelXefServiceChargeAmount = channelXefServiceChargeAmount;
	}

	public String getChannelQftServiceChargeAmount() {
		return channelQftServiceChargeAmount;
	}

	public void setChannelQftServiceChargeAmount(String channelQftServiceChargeAmount) {
		this.channelQftServiceChargeAmount = channelQftServiceChargeAmount;
	}

	public String getChannelUnionpayServiceChargeAmount() {
		return channelUnionpayServiceChargeAmount;
	}

	public void setChannelUnionpayServiceChargeAmount(String channelUnionpayServiceChargeAmount) {
		this.channelUnionpayServiceChargeAmount = channelUnionpayServiceChargeAmount;
	}

	public String getChannelUnionpayDeductionsServiceChargeAmount() {
		return channelUnionpayDeductionsServiceChargeAmount;
	}

	/**
	 * Like every setter here, this accepts any string, including null or non-numeric text, without
	 * validation, and it replaces the previous value outright.
	 */
	public void setChannelUnionpayDeductionsServiceChargeAmount(String channelUnionpayDeductionsServiceChargeAmount) {
		this.channelUnionpayDeductionsServiceChargeAmount = channelUnionpayDeductionsServiceChargeAmount;
	}
}
