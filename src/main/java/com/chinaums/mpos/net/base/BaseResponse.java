package com.chinaums.mpos.net.base;

import java.io.Serializable;

/**
 * errCode "0000" = accepted; anything else is a refusal with errInfo as its text.
 */
public class BaseResponse implements Serializable {

	public String errCode;
	public String errInfo;
}
