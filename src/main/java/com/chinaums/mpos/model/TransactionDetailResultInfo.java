/*
 * One key and value pair, the element type of GetOrderInfoAction's resultSet.
 */
package com.chinaums.mpos.model;

public class TransactionDetailResultInfo {

	public String key;
	public String value;
}
