package com.chinaums.mpos;

import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.SignRemarkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the merchant of the current call. getInstance() is that merchant itself, so settings
 * written through getMerchantInfo() are read back through getInstance().
 */
public class MerchantHolder {

	private static MerchantInfo merchantInfo = new MerchantInfo();
	private static List<SignRemarkInfo> signRemarks = new ArrayList<SignRemarkInfo>();

	public static MerchantInfo getInstance() {
		return merchantInfo;
	}

	public static MerchantInfo getMerchantInfo() {
		return merchantInfo;
	}

	public static void setMerchantInfo(MerchantInfo info) {
		merchantInfo = info;
	}

	public static void saveSignRemarks(List<SignRemarkInfo> remarks) {
		signRemarks = remarks;
	}
}
