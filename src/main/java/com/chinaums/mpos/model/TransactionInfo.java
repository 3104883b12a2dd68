/*
 * Holds one transaction's amount, identifiers, flags, type and server reply, read and written
 * through both the public fields and the setters. The Parcel constructor and writeToParcel must
 * stay in step: a long, a 17-entry String array, a 7-entry boolean array, an int, then the
 * PayResponse as a Serializable. A field added on one side but not the other shifts every later
 * index.
 */
package com.chinaums.mpos.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chinaums.mpos.net.base.PayResponse;

/**
 * One transaction as it passes from page to page ("TransactionInfo" in each page's Bundle).
 * transactionType: 1 pay an order, 2 one-click pay, 3 reprint, 4 void, 5 pre-auth, 6 pre-auth
 * completion, 7 pre-auth void, 8 completion void, 9 read card number, 10 refund, 11 pay, 12 prepaid
 * void, 14 balance.
 */
public class TransactionInfo implements Parcelable {

	public long amount;
	public String authNo, balance, cardNo, hint, memo, merOrderId, msgType, operator, orderId, orgCode,
			resultDesc, saleType, siginTitle, signMobileNo, title, saleSlipFavorite, isSupportDebitCard;
	/**
	 * Only showEVoucherPage starts true and the other flags start false; a copy rebuilt from a
	 * Parcel takes all seven flags from the parcel instead.
	 */
	public boolean isRevocation, supportICCard, supportOffline, supportQpass, supportReversal, reprint,
			showEVoucherPage = true;
	public int transactionType;
	public PayResponse payResponse;

	/**
	 * Leaves every field at its default: null strings, zero amount and type, and the flag defaults
	 * above.
	 */
	public TransactionInfo() {
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setAuthNo(String authNo) {
		this.authNo = authNo;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setMerOrderId(String merOrderId) {
		this.merOrderId = merOrderId;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public void setSaleSlipFavorite(String saleSlipFavorite) {
		this.saleSlipFavorite = saleSlipFavorite;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public PayResponse getPayResponse() {
		return payResponse;
	}

	public void setPayResponse(PayResponse payResponse) {
		this.payResponse = payResponse;
	}

	public String getSignMobileNo() {
		return signMobileNo;
	}

	public void setReprint(boolean reprint) {
		this.reprint = reprint;
	}

	public void setRevocation(boolean revocation) {
		this.isRevocation = revocation;
	}

	public void setShowEVoucherPage(boolean showEVoucherPage) {
		this.showEVoucherPage = showEVoucherPage;
	}

	public void setSupportICCard(boolean supportICCard) {
		this.supportICCard = supportICCard;
	}

	public void setSupportQpass(boolean supportQpass) {
		this.supportQpass = supportQpass;
	}

	public void setSupportReversal(boolean supportReversal) {
		this.supportReversal = supportReversal;
	}

	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}

	/**
	 * Reads in exactly the order writeToParcel writes; any other order assigns values to the wrong
	 * fields.
	 */
	protected TransactionInfo(Parcel in) {
		amount = in.readLong();
		String[] s = in.createStringArray();
		// Index order must match the array built in writeToParcel, so authNo is s[0] and
		// isSupportDebitCard is s[16] on both sides.
		authNo = s[0]; balance = s[1]; cardNo = s[2]; hint = s[3]; memo = s[4]; merOrderId = s[5];
		msgType = s[6]; operator = s[7]; orderId = s[8]; orgCode = s[9]; resultDesc = s[10];
		saleType = s[11]; siginTitle = s[12]; signMobileNo = s[13]; title = s[14];
		saleSlipFavorite = s[15]; isSupportDebitCard = s[16];
		boolean[] b = in.createBooleanArray();
		// b[6] restores showEVoucherPage, so a false written by the sender overrides the true
		// default.
		isRevocation = b[0]; supportICCard = b[1]; supportOffline = b[2]; supportQpass = b[3];
		supportReversal = b[4]; reprint = b[5]; showEVoucherPage = b[6];
		transactionType = in.readInt();
		// PayResponse is Serializable through BaseResponse, which is what lets it go through
		// writeSerializable and readSerializable.
		payResponse = (PayResponse) in.readSerializable();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(amount);
		// Null entries are allowed here; Parcel writes them and restores them as null strings.
		dest.writeStringArray(new String[] { authNo, balance, cardNo, hint, memo, merOrderId, msgType, operator,
				orderId, orgCode, resultDesc, saleType, siginTitle, signMobileNo, title, saleSlipFavorite,
				isSupportDebitCard });
		dest.writeBooleanArray(new boolean[] { isRevocation, supportICCard, supportOffline, supportQpass,
				supportReversal, reprint, showEVoucherPage });
		dest.writeInt(transactionType);
		dest.writeSerializable(payResponse);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special contents flag is reported.
		return 0;
	}

	/**
	 * Android uses this to rebuild instances from a Parcel, for example when a Bundle holding one
	 * is unpacked.
	 */
	public static final Creator<TransactionInfo> CREATOR = new Creator<TransactionInfo>() {
		@Override
		public TransactionInfo createFromParcel(Parcel in) {
			return new TransactionInfo(in);
		}

		@Override
		public TransactionInfo[] newArray(int size) {
			return new TransactionInfo[size];
		}
	};
}
