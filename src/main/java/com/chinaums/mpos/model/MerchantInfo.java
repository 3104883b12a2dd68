/*
 * Holds the merchant and terminal identifiers plus per-terminal options as public fields with
 * plain setters. PIN entry is on by default, and the verify-elements list and map start empty.
 * destroy clears the map and leaves every other field as it is.
 */
package com.chinaums.mpos.model;

import android.content.Context;

import com.chinaums.mpos.ManagedComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The merchant and terminal of the current call with the settings the server gave for them.
 */
public class MerchantInfo implements ManagedComponent {

	public String merchantId;
	public String termId;
	public String secuityCode;
	public boolean isSupportSignatureLess;
	/**
	 * Kept as the string it was given; nothing here parses it.
	 */
	public String supportSignatureLessAmount;
	public String paperSign;
	/**
	 * Defaults to true, so a PIN stays required until a setting turns it off.
	 */
	public boolean isNeedPIN = true;
	public boolean isUseCDCVM;
	public boolean isUseBINA;
	public boolean isUseBINB;
	public int qpsLimit;
	public List<VerifyElements> verifyElementsList = new ArrayList<VerifyElements>();
	public Map<String, String> verifyElementsMap = new HashMap<String, String>();

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setTermId(String termId) {
		this.termId = termId;
	}

	public void setSecuityCode(String secuityCode) {
		this.secuityCode = secuityCode;
	}

	public void setSupportSignatureLess(boolean supportSignatureLess) {
		this.isSupportSignatureLess = supportSignatureLess;
	}

	public void setSupportSignatureLessAmount(String amount) {
		this.supportSignatureLessAmount = amount;
	}

	public void setPaperSign(String paperSign) {
		this.paperSign = paperSign;
	}

	public void setVerifyElementsList(List<VerifyElements> list) {
		// A null list becomes a fresh empty list, so code that iterates it after this setter needs
		// no null check.
		this.verifyElementsList = list == null ? new ArrayList<VerifyElements>() : list;
	}

	public void setNeedPIN(boolean needPIN) {
		this.isNeedPIN = needPIN;
	}

	public void setUseCDCVM(boolean useCDCVM) {
		this.isUseCDCVM = useCDCVM;
	}

	public void setUseBINA(boolean useBINA) {
		this.isUseBINA = useBINA;
	}

	public void setUseBINB(boolean useBINB) {
		this.isUseBINB = useBINB;
	}

	public void setQpsLimit(int qpsLimit) {
		this.qpsLimit = qpsLimit;
	}

	@Override
	public void init(Context context) {
	}

	@Override
	public void destroy() {
		verifyElementsMap.clear();
	}
}
