package com.chinaums.mpos.net.base;

import java.util.Map;

/**
 * A card or scan-code transaction; msgType tells the server which one.
 */
public class PayRequest extends BaseRequest {

	public String orderId, merOrderId, paySerialNum, saleType, msgType, operator, payType, secuityCode, remark,
			authRandomNum, boxId, authData, trackKsn, track2DataKsn, personIdDataKsn, pinKsn, orgCode, icCardData,
			icCardSn, icCardDataKsn, authNo, isSupportDebitCard;
	public Map<String, String> verifyElements;
}
