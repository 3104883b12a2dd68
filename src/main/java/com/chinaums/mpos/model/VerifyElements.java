package com.chinaums.mpos.model;

import java.io.Serializable;

/**
 * One real-name element the merchant asks for (acctName, certNo, phone, acctNo); isVaild "1" =
 * required.
 */
public class VerifyElements implements Serializable {

	public String name;
	public String value;
	public String isVaild;
}
