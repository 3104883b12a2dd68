package com.chinaums.mpos.net.base;

/**
 * The server's record of a transaction, as copied into the result Bundle by PayBundleHelper.
 */
public class PayResponse extends BaseResponse {

	public String respCode, operator, orgId, authNo, acqNo, issNo, merOrderId, orderId, cardType, pAccount,
			processCode, amount, voucherNo, voucherDate, voucherTime, liqDate, serviceCode, refId, refersystemid,
			respInfo, termId, merchantId, currencyCode, batchNo, cardOrgCode, billsMID, billsMercName, billsTID,
			txnType, dealDate, issBankName, phoneNumber, paySerialNum, fullPAccount, expireDate, icCardData,
			icCardDataKsn;
}
