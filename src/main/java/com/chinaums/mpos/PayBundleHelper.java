/*
 * Builds the android Bundle that reports a transaction's outcome. Each status writer maps a
 * numeric transaction type or status code to a fixed set of status keys, marks them "fail" or
 * "success", and then sets "resultInfo". Every method writes into the Bundle it receives and
 * returns that same instance, so calls can be chained and a later write replaces an earlier value
 * under the same key. fillPayDetails adds the response fields of a TransactionInfo.
 * createResultBundle starts from an empty Bundle and always takes the failure path, using the
 * transaction's description as resultInfo.
 */
package com.chinaums.mpos;

import android.os.Bundle;

import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.base.PayResponse;

import org.apache.commons.lang3.StringUtils;

public class PayBundleHelper {

    // Marks the statuses belonging to the transaction type as failed
    public static Bundle setFailStatus(Bundle bundle, int transactionType) {

        // Each case writes only the keys its type reports; e.g. type 5 sets printStatus,
        // resultStatus, preAuthStatus and signatureStatus, all to "fail", while type 3 sets just
        // printStatus and signatureStatus.
        switch (transactionType) {
            case 1:
            case 2:
            case 11:
                bundle.putString("payStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 3:
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 4:
            case 12:
                bundle.putString("printStatus", "fail");
                bundle.putString("cancelStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 5:
                bundle.putString("printStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("preAuthStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 6:
                bundle.putString("preAuthFinStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 7:
                bundle.putString("preAuthCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                bundle.putString("printStatus", "fail");
                break;

            case 8:
                bundle.putString("preAuthFinCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                bundle.putString("printStatus", "fail");
                break;

            // Type 9 also replaces any card number already in this Bundle with an empty string.
            case 9:
                bundle.putString("resultStatus", "fail");
                bundle.putString("cardNum", "");
                break;

            case 10:
                bundle.putString("printStatus", "fail");
                bundle.putString("refundStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 13:
                bundle.putString("payStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            // Unlisted types, including 14 and any negative or unknown value, land here and fail
            // only resultStatus.
            default:
                bundle.putString("resultStatus", "fail");
        }
        // Written after the switch for every type, so resultInfo is "fail" even when the type was
        // unknown; setFailStatusWithInfo writes the caller's text here instead.
        bundle.putString("resultInfo", "fail");

        return bundle;
    }

    // Marks the statuses belonging to the transaction type as successful
    public static Bundle setSuccessStatus(Bundle bundle, int transactionType) {
        // Success writes far fewer keys than failure, usually only the type's main status; e.g.
        // type 1 sets payStatus alone and leaves printStatus and signatureStatus as they already
        // were in the Bundle.
        switch (transactionType) {
            case 1:
            case 2:
            case 11:
                bundle.putString("payStatus", "success");
                break;

            case 3:
                bundle.putString("printStatus", "success");
                break;

            case 4:
            case 12:
                bundle.putString("cancelStatus", "success");
                break;

            case 5:
                bundle.putString("resultStatus", "success");
                bundle.putString("preAuthStatus", "success");
                break;

            case 6:
                bundle.putString("preAuthFinStatus", "success");
                bundle.putString("resultStatus", "success");
                break;

            case 7:
                bundle.putString("preAuthCancelStatus", "success");
                bundle.putString("resultStatus", "success");
                // Types 7 and 8 set signatureStatus to "unUpload" rather than a success value; no
                // other type touches signatureStatus on success.
                bundle.putString("signatureStatus", "unUpload");
                break;

            case 8:
                bundle.putString("preAuthFinCancelStatus", "success");
                bundle.putString("resultStatus", "success");
                bundle.putString("signatureStatus", "unUpload");
                break;

            case 9:
                bundle.putString("resultStatus", "success");
                break;

            case 10:
                bundle.putString("refundStatus", "success");
                break;

            case 13:
                bundle.putString("payStatus", "success");
                break;

            default:
                // Unknown types, 14 included, set only resultStatus, matching the failure default.
                bundle.putString("resultStatus", "success");
        }

        // Always "success"; setSuccessStatusWithInfo depends on this line running first so that it
        // can replace the value.
        bundle.putString("resultInfo", "success");

        return bundle;
    }

    public static Bundle setSuccessStatusWithInfo(Bundle bundle, int transactionType, String resultInfo) {
        // Order matters: resultInfo must be written after setSuccessStatus, which would otherwise
        // overwrite it with "success". b is the same Bundle that was passed in.
        Bundle b = setSuccessStatus(bundle, transactionType);
        b.putString("resultInfo", resultInfo);

        return b;
    }

    /**
     * Copies the payResponse fields one-to-one under fixed keys; transactionInfo and its
     * payResponse must be non-null, or the first read throws NullPointerException. Bundle keys are
     * case-sensitive, so readers must ask for "Operator" and "Amount" with the capitals written
     * here.
     */
    public static Bundle fillPayDetails(Bundle bundle, final TransactionInfo transactionInfo) {
        bundle.putString("Operator", transactionInfo.payResponse.operator);
        bundle.putString("orgId", transactionInfo.payResponse.orgId);
        bundle.putString("authNo", transactionInfo.payResponse.authNo);
        bundle.putString("acqNo", transactionInfo.payResponse.acqNo);
        bundle.putString("issNo", transactionInfo.payResponse.issNo);
        bundle.putString("merOrderId", transactionInfo.payResponse.merOrderId);
        bundle.putString("orderId", transactionInfo.payResponse.orderId);
        bundle.putString("cardType", transactionInfo.payResponse.cardType);
        // Unlike the raw fields around it, the account number passes through
        // AmountUtils.formatAccount before it is stored; phoneNumber below is treated the same way
        // by formatPhoneNumber.
        bundle.putString("pAccount", AmountUtils.formatAccount(transactionInfo.payResponse.pAccount));
        bundle.putString("processCode", transactionInfo.payResponse.processCode);
        bundle.putString("Amount", transactionInfo.payResponse.amount);
        bundle.putString("voucherNo", transactionInfo.payResponse.voucherNo);
        bundle.putString("voucherDate", transactionInfo.payResponse.voucherDate);
        bundle.putString("voucherTime", transactionInfo.payResponse.voucherTime);
        bundle.putString("liqDate", transactionInfo.payResponse.liqDate);
        bundle.putString("serviceCode", transactionInfo.payResponse.serviceCode);
        bundle.putString("refId", transactionInfo.payResponse.refId);
        bundle.putString("refersystemid", transactionInfo.payResponse.refersystemid);
        // respCode is read through a cast to PayResponse, which throws ClassCastException if
        // payResponse holds some other type.
        bundle.putString("respCode", ((PayResponse) transactionInfo.payResponse).respCode);
        bundle.putString("respInfo", transactionInfo.payResponse.respInfo);
        bundle.putString("termId", transactionInfo.payResponse.termId);
        bundle.putString("merchantId", transactionInfo.payResponse.merchantId);
        bundle.putString("currencyCode", transactionInfo.payResponse.currencyCode);
        bundle.putString("batchNo", transactionInfo.payResponse.batchNo);
        bundle.putString("cardOrgCode", transactionInfo.payResponse.cardOrgCode);
        bundle.putString("billsMID", transactionInfo.payResponse.billsMID);
        bundle.putString("billsMercName", transactionInfo.payResponse.billsMercName);
        bundle.putString("billsTID", transactionInfo.payResponse.billsTID);
        bundle.putString("txnType", transactionInfo.payResponse.txnType);
        bundle.putString("dealDate", transactionInfo.payResponse.dealDate);
        bundle.putString("issBankName", transactionInfo.payResponse.issBankName);
        bundle.putString("phoneNumber", AmountUtils.formatPhoneNumber(transactionInfo.payResponse.phoneNumber));
        bundle.putString("paySerialNum", transactionInfo.payResponse.paySerialNum);

        // Only transaction type 5 also exports fullPAccount, without the formatting applied to
        // pAccount, and expireDate; for other types these keys stay absent.
        if (transactionInfo.transactionType == 5) {
            bundle.putString("fullPAccount", transactionInfo.payResponse.fullPAccount);
            bundle.putString("expireDate", transactionInfo.payResponse.expireDate);
        }
        return bundle;
    }

    public static Bundle setFailStatusWithInfo(Bundle bundle, int transactionType, String resultInfo) {
        // Unlike setFailStatus: type 3 has no case, types 7 and 8 leave printStatus untouched, 14
        // is listed explicitly, and with no default an unlisted type such as 3 or 15 gets no
        // status key at all, only resultInfo.
        switch (transactionType) {
            case 1:
            case 2:
            case 11:
                bundle.putString("payStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 4:
            case 12:
                bundle.putString("printStatus", "fail");
                bundle.putString("cancelStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 5:
                bundle.putString("printStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("preAuthStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 6:
                bundle.putString("preAuthFinStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 7:
                bundle.putString("preAuthCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 8:
                bundle.putString("preAuthFinCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 9:
                bundle.putString("resultStatus", "fail");
                bundle.putString("cardNum", "");
                break;

            case 10:
                bundle.putString("printStatus", "fail");
                bundle.putString("refundStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 13:
                bundle.putString("payStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 14:
                bundle.putString("resultStatus", "fail");
                break;
        }

        // The caller's text is stored unchanged, even if empty or null, and it is written for
        // every type, unlisted ones included.
        bundle.putString("resultInfo", resultInfo);

        return bundle;
    }

    public static Bundle createResultBundle(final TransactionInfo transactionInfo) {
        // StringUtils.isNotEmpty rejects both null and "", so a missing description gives "" in
        // resultInfo rather than null.
        String resultInfo = "";
        if (StringUtils.isNotEmpty(transactionInfo.resultDesc))
            resultInfo = transactionInfo.resultDesc;

        Bundle bundle = new Bundle();
        // Always uses the failure writer on a fresh Bundle; e.g. type 9 with resultDesc "timeout"
        // yields resultStatus "fail", cardNum "" and resultInfo "timeout".
        return setFailStatusWithInfo(bundle, transactionInfo.transactionType, resultInfo);
    }

    // Marks the statuses belonging to the error code as failed
    public static Bundle setFailStatusByCode(Bundle bundle, int statusCode, String resultInfo) {

        // Chooses keys by a status code in the 1000 range instead of a transaction type; several
        // codes share a group, e.g. 1001 and 1012 write the same three keys.
        switch (statusCode) {

            case 1001:
            case 1012:
                bundle.putString("printStatus", "fail");
                bundle.putString("payStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 1000:
            case 1002:
            case 1005:
            case 1006:
            case 1007:
            case 1009:
                bundle.putString("resultStatus", "fail");
                break;

            case 1003:
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 1004:
                bundle.putString("printStatus", "fail");
                bundle.putString("cancelStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 1010:
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("preAuthStatus", "fail");
                break;

            case 1011:
                bundle.putString("preAuthFinStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;

            case 1013:
                bundle.putString("preAuthCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                bundle.putString("printStatus", "fail");
                break;

            case 1014:
                bundle.putString("preAuthFinCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                bundle.putString("printStatus", "fail");
                break;

            case 1017:
                bundle.putString("printStatus", "fail");
                bundle.putString("refundStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            // Codes without a case, such as 1008, 1015, 1016 or any value outside this list, mark
            // no status key and only get resultInfo.
            default:
                break;
        }

        // Set after the switch for every code, so resultInfo is present even when the code matched
        // nothing.
        bundle.putString("resultInfo", resultInfo);

        return bundle;
    }

}
