/*
 * Checks an incoming request Bundle and writes the outcome into resultData as "checkResultStatus"
 * and "checkResultInfo". validate first checks functionType with FunctionTypeRule, maps it to a
 * numeric code with getFunctionCode, builds one FieldValidator per request field, and then
 * switches on the code. Simple cases write their results directly. Transaction cases hand a
 * ResultCallback to a check method, which reports only the first failing field. Paths that check
 * fields also run validateBills on billsMID and billsTID. The returned boolean is read back from
 * resultData.
 */
package com.chinaums.mpos;

import android.os.Bundle;

public class RequestValidator {

  /**
   * Receives the single outcome of a check method: success, plus the text to store as
   * checkResultInfo, which is empty on success. Each caller's implementation copies both values
   * into resultData.
   */
  interface ResultCallback {
    void onResult(boolean success, String description);
  }

  /**
   * Returns true when the request passes and fills resultData as a side effect. Cases that find no
   * problem write nothing, so the final read falls back to true unless resultData already held a
   * status from the caller.
   */
  public static boolean validate(Bundle intentData, final Bundle resultData) {

    // getString yields null when functionType is absent; FunctionTypeRule rejects null, which
    // sends control to the "无效接口" branch at the bottom.
    String functionType = intentData.getString("functionType");
    FieldValidator<String> validator = new FieldValidator<String>("functionType");
    validator.addRule(new FunctionTypeRule());

    if (validator.validate(functionType)) {

      // Every string FunctionTypeRule accepts is also listed in getFunctionCode.
      int functionCode = getFunctionCode(functionType);

      // Validators for every field are built on each call, even though a given case uses only some
      // of them. Rules are added without sync, so when NotEmptyRule fails, the length rule after
      // it does not run and the message names only that first failure.
      FieldValidator<String> orderIdValidator = new FieldValidator<String>("orderId");
      orderIdValidator.addRule(new NotEmptyRule());
      orderIdValidator.addRule(new FixedLengthRule(18));

      FieldValidator<String> merOrderIdValidator = new FieldValidator<String>("merOrderId");
      merOrderIdValidator.addRule(new NotEmptyRule());
      merOrderIdValidator.addRule(new MinLengthRule(11));

      FieldValidator<String> amountValidator = new FieldValidator<String>("amount");
      amountValidator.addRule(new NotEmptyRule());
      amountValidator.addRule(new AmountRule());

      FieldValidator<String> memoValidator = new FieldValidator<String>("memo");
      memoValidator.addRule(new MaxLengthRule(256));
      memoValidator.addRule(new NoSpecialCharRule());

      // Both extension rules accept a null Bundle, and each rewrites its own description on
      // failure, so getMessage names the actual cause.
      FieldValidator<Bundle> extensionValidator = new FieldValidator<Bundle>("extension");
      extensionValidator.addRule(new MaxBytesRule(99));
      extensionValidator.addRule(new KeyValueRule());

      FieldValidator<String> originOrderIdValidator = new FieldValidator<String>("originOrderId");
      originOrderIdValidator.addRule(new NotEmptyRule());
      originOrderIdValidator.addRule(new FixedLengthRule(18));

      // consumerPhone has only PhoneRule and no NotEmptyRule; the check methods apply it only when
      // the key exists.
      FieldValidator<String> consumerPhoneValidator = new FieldValidator<String>("consumerPhone");
      consumerPhoneValidator.addRule(new PhoneRule());

      FieldValidator<String> originMerOrderIdValidator = new FieldValidator<String>("originMerOrderId");
      originMerOrderIdValidator.addRule(new NotEmptyRule());
      originMerOrderIdValidator.addRule(new MinLengthRule(11));

      FieldValidator<String> originAuthNoValidator = new FieldValidator<String>("originAuthNo");
      originAuthNoValidator.addRule(new NotEmptyRule());

      FieldValidator<String> signValidator = new FieldValidator<String>("sign");
      signValidator.addRule(new NotEmptyRule());

      // billsMID and billsTID are checked once here for the cases that read checkResultStatus
      // directly. Cases that call a check method ignore this result and rely on that method's own
      // validateBills call, which it makes after every other field passes.
      Bundle tmpData = new Bundle();
      boolean checkResultStatus = validateBills(intentData, tmpData);
      switch (functionCode) {
        case 1002: // 订单查询
          // Either identifier is enough. If orderId passes, merOrderId is not evaluated, and the
          // bills result is consulted only after one of the two passes.
          if (orderIdValidator.validate(intentData.getString("orderId"))
            || merOrderIdValidator.validate(intentData.getString("merOrderId"))) {
            if (!checkResultStatus) {
              // When false, tmpData holds the billsMID or billsTID message written by
              // validateBills.
              resultData.putBoolean("checkResultStatus", false);
              resultData.putString("checkResultInfo", tmpData.getString("checkResultInfo", ""));
            }
          } else {
            // Neither identifier passed, so fresh rules find which one was supplied but malformed,
            // checking orderId first. Example: an orderId that NotEmptyRule accepts but that has 3
            // characters yields "orderId:不等于18个字符". If neither value passes NotEmptyRule, the
            // message says both may not be empty.
            resultData.putBoolean("checkResultStatus", false);
            FixedLengthRule orderIdRule = new FixedLengthRule(18);
            MinLengthRule merOrderIdRule = new MinLengthRule(11);
            NotEmptyRule notEmptyRule = new NotEmptyRule();
            // notEmptyRule is tested first so that the length rule is applied only to a value
            // NotEmptyRule accepts.
            if (notEmptyRule.validate(intentData.getString("orderId")) && !orderIdRule.validate(intentData.getString("orderId"))) {
              resultData.putString("checkResultInfo", "orderId:" + orderIdRule.getDescription());
            } else if (notEmptyRule.validate(intentData.getString("merOrderId")) && !merOrderIdRule.validate(intentData.getString("merOrderId"))) {
              resultData.putString("checkResultInfo", "merOrderId:" + merOrderIdRule.getDescription());
            }else{
              resultData.putString("checkResultInfo", "orderId与merOrderId不能都为空");
            }
          }
          break;
        case 1003: // 补打印凭条
          // Case 1003 needs a valid orderId; merOrderId is not accepted in its place, and the
          // bills result is reported only after orderId passes.
          if (orderIdValidator.validate(intentData.getString("orderId"))) {
            if (!checkResultStatus) {
              resultData.putBoolean("checkResultStatus", false);
              resultData.putString("checkResultInfo", tmpData.getString("checkResultInfo", ""));
            }
          } else {
            resultData.putBoolean("checkResultStatus", false);
            // getMessage reports the failure with the "[orderId]:" prefix, unlike the plain
            // "orderId:" form used in case 1002.
            resultData.putString("checkResultInfo", orderIdValidator.getMessage());
          }
          break;
        case 1004: // 撤销
          // Each check method calls its callback exactly once, either on its first failure or with
          // (true, "") when everything passes, so resultData always receives both keys for these
          // cases.
          checkCancel(new ResultCallback() {
            @Override
            public void onResult(boolean success, String description) {
              // resultData is declared final so that this anonymous class can capture it.
              resultData.putBoolean("checkResultStatus", success);
              resultData.putString("checkResultInfo", description);
            }
          }, intentData, orderIdValidator, merOrderIdValidator, signValidator);
          break;
        case 1005: // 打印凭证
          // The message field is used only here, so its validator is built inside the case;
          // NotEmptyRule is its only rule.
          FieldValidator<String> messageValidator = new FieldValidator<String>("message");
          messageValidator.addRule(new NotEmptyRule());
          // A missing message key gives null, which is passed straight to NotEmptyRule.
          if (messageValidator.validate(intentData.getString("message"))) {
            if (!checkResultStatus) {
              resultData.putBoolean("checkResultStatus", false);
              resultData.putString("checkResultInfo", tmpData.getString("checkResultInfo", ""));
            }
          } else {
            resultData.putBoolean("checkResultStatus", false);
            resultData.putString("checkResultInfo", messageValidator.getMessage());
          }
          break;
        case 1006: // 软件版本查询
          // Case 1006 checks no fields and writes nothing.
          break;
        case 1007: // 连接终端
          // Case 1007, like 1009 and 1018, depends only on billsMID and billsTID.
          if (!checkResultStatus) {
            resultData.putBoolean("checkResultStatus", false);
            resultData.putString("checkResultInfo", tmpData.getString("checkResultInfo", ""));
          }
          break;
        case 1009: // 获取终端ID
          if (!checkResultStatus) {
            resultData.putBoolean("checkResultStatus", false);
            resultData.putString("checkResultInfo", tmpData.getString("checkResultInfo", ""));
          }
          break;
        case 1010: // 预授权
          checkPreauth(new ResultCallback() {
            @Override
            public void onResult(boolean success, String description) {
              resultData.putBoolean("checkResultStatus", success);
              resultData.putString("checkResultInfo", description);
            }
          }, intentData, amountValidator, memoValidator, consumerPhoneValidator, extensionValidator, signValidator);
          break;
        case 1011: // 预授权完成
          // finAmount gets the same rules as amount but is read from its own key and is needed
          // only by case 1011.
          FieldValidator<String> finAmountValidator = new FieldValidator<String>("finAmount");
          finAmountValidator.addRule(new NotEmptyRule());
          finAmountValidator.addRule(new AmountRule());
          checkPreauthComplete(new ResultCallback() {
            @Override
            public void onResult(boolean success, String description) {
              resultData.putBoolean("checkResultStatus", success);
              resultData.putString("checkResultInfo", description);
            }
          }, intentData, merOrderIdValidator, originOrderIdValidator, originAuthNoValidator, finAmountValidator, memoValidator, consumerPhoneValidator, extensionValidator, signValidator);
          break;
        case 1012: // 支付
          checkPayment(new ResultCallback() {
            @Override
            public void onResult(boolean success, String description) {
              resultData.putBoolean("checkResultStatus", success);
              resultData.putString("checkResultInfo", description);
            }
          }, intentData, merOrderIdValidator, amountValidator, memoValidator, consumerPhoneValidator, extensionValidator, signValidator);
          break;
        case 1013: // 预授权撤销
          checkPreauthCancel(new ResultCallback() {
            @Override
            public void onResult(boolean success, String description) {
              resultData.putBoolean("checkResultStatus", success);
              resultData.putString("checkResultInfo", description);
            }
          }, intentData, originOrderIdValidator, originAuthNoValidator, memoValidator, signValidator);
          break;
        case 1014: // 预授权完成撤销
          // Cases 1013 and 1014 run identical checks through separate methods.
          checkPreauthCompleteCancel(new ResultCallback() {
            @Override
            public void onResult(boolean success, String description) {
              resultData.putBoolean("checkResultStatus", success);
              resultData.putString("checkResultInfo", description);
            }
          }, intentData, originOrderIdValidator, originAuthNoValidator, memoValidator, signValidator);
          break;
        case 1015: // 环境监测
          // Cases 1015 and 1016 likewise check nothing, not even billsMID and billsTID.
          break;
        case 1016: // 获取卡号
          break;
        case 1017: // 退货
          checkRefund(new ResultCallback() {
            @Override
            public void onResult(boolean success, String description) {
              resultData.putBoolean("checkResultStatus", success);
              resultData.putString("checkResultInfo", description);
            }
          }, intentData, originOrderIdValidator, merOrderIdValidator, amountValidator, memoValidator, consumerPhoneValidator, extensionValidator, signValidator);
          break;
        case 1018: // 余额查询
          if (!checkResultStatus) {
            resultData.putBoolean("checkResultStatus", false);
            resultData.putString("checkResultInfo", tmpData.getString("checkResultInfo", ""));
          }
          break;
        default:
          // Used for any code without a case of its own, such as the Integer.MAX_VALUE that
          // getFunctionCode returns for unlisted strings.
          resultData.putBoolean("checkResultStatus", false);
          resultData.putString("checkResultInfo", "无效接口");
          break;
      }
    } else {
      // functionType was absent or not accepted by FunctionTypeRule; no other field is examined.
      resultData.putBoolean("checkResultStatus", false);
      resultData.putString("checkResultInfo", "无效接口");
    }

    return resultData.getBoolean("checkResultStatus", true);
  }

  /**
   * Checks billsMID (exactly 15 characters) and then billsTID (exactly 8). On failure, the
   * FieldValidator message goes into validation under "checkResultInfo" and false is returned. On
   * success, validation is left untouched.
   */
  private static boolean validateBills(Bundle request, Bundle validation) {

    FieldValidator<String> billsMIDValidator = new FieldValidator<String>("billsMID");
    billsMIDValidator.addRule(new NotEmptyRule());
    billsMIDValidator.addRule(new FixedLengthRule(15));

    FieldValidator<String> billsTIDValidator = new FieldValidator<String>("billsTID");
    billsTIDValidator.addRule(new NotEmptyRule());
    billsTIDValidator.addRule(new FixedLengthRule(8));

    if (!billsMIDValidator.validate(request.getString("billsMID"))) {
      validation.putString("checkResultInfo", billsMIDValidator.getMessage());
      return false;
    }

    if (!billsTIDValidator.validate(request.getString("billsTID"))) {
      validation.putString("checkResultInfo", billsTIDValidator.getMessage());
      // billsTID is checked only when billsMID passed, so at most one message is written.
      return false;
    }

    return true;
  }

  /**
   * Maps each known function-type string to the code that validate switches on, using exact
   * equals, so branch order does not change the result. Null or any other string gives
   * Integer.MAX_VALUE, which no case label handles, so it lands in the default branch.
   */
  public static int getFunctionCode(String functionType) {
    if ("ums.trade.pay.wo8y2lsu".equals(functionType)) {
      return 1012;
    } else if ("ums.trade.pay.cancel.3swpkouq".equals(functionType)) {
      return 1004;
    } else if ("ums.trade.card.num.get.o5ha1e8n".equals(functionType)) {
      return 1016;
    } else if ("ums.device.get.id.ounr0y6g".equals(functionType)) {
      return 1009;
    } else if ("ums.util.current.env.check.qfk1ok98".equals(functionType)) {
      return 1015;
    } else if ("ums.trade.preauth.z1r1inf1".equals(functionType)) {
      return 1010;
    } else if ("ums.trade.preauth.cancel.q4nro9ty".equals(functionType)) {
      return 1013;
    } else if ("ums.trade.preauth.complete.cancel.z2nhgt43".equals(functionType)) {
      return 1014;
    } else if ("ums.trade.preauth.complete.ogkg8cf2".equals(functionType)) {
      return 1011;
    } else if ("ums.device.print.cpuhqbfa".equals(functionType)) {
      return 1005;
    } else if ("ums.trade.query.order.x4o1jmkb".equals(functionType)) {
      return 1002;
    } else if ("ums.trade.refund.9sgcd6zo".equals(functionType)) {
      return 1017;
    } else if ("ums.trade.resupply.voucher.57pxfv4r".equals(functionType)) {
      return 1003;
    } else if ("ums.device.connect.iertsl9s".equals(functionType)) {
      return 1007;
    } else if ("ums.util.current.ver.check.lfgnek01".equals(functionType)) {
      return 1006;
    } else if ("ums.trade.query.balance.ow3rvadd3".equals(functionType)) {
      return 1018;
    } else {
      return Integer.MAX_VALUE;
    }
  }

  /**
   * 预授权完成
   */
  private static void checkPreauthComplete(ResultCallback callback, Bundle intentData, FieldValidator<String> merOrderIdValidator, FieldValidator<String> originOrderIdValidator
    , FieldValidator<String> originAuthNoValidator, FieldValidator<String> finAmountValidator
    , FieldValidator<String> memoValidator, FieldValidator<String> consumerPhoneValidator
    , FieldValidator<Bundle> extensionValidator, FieldValidator<String> signValidator) {
    // Checks fields in a fixed order and reports only the first failure. merOrderId,
    // originOrderId, originAuthNo and finAmount are required. consumerPhone, memo and extension
    // are checked only when their key is present, so an absent key passes. sign is checked next,
    // then billsMID and billsTID.
    if (!merOrderIdValidator.validate(intentData.getString("merOrderId"))) {
      callback.onResult(false, merOrderIdValidator.getMessage());
    } else if (!originOrderIdValidator.validate(intentData.getString("originOrderId"))) {
      callback.onResult(false, originOrderIdValidator.getMessage());
    } else if (!originAuthNoValidator.validate(intentData.getString("originAuthNo"))) {
      callback.onResult(false, originAuthNoValidator.getMessage());
    } else if (!finAmountValidator.validate(intentData.getString("finAmount"))) {
      callback.onResult(false, finAmountValidator.getMessage());
    } else if (intentData.containsKey("consumerPhone") && !consumerPhoneValidator.validate(intentData.getString("consumerPhone"))) {
      callback.onResult(false, consumerPhoneValidator.getMessage());
    } else if (intentData.containsKey("memo") && !memoValidator.validate(intentData.getString("memo"))) {
      callback.onResult(false, memoValidator.getMessage());
    } else if (intentData.containsKey("extension") && !extensionValidator.validate(intentData.getBundle("extension"))) {
      callback.onResult(false, extensionValidator.getMessage());
    } else if (!signValidator.validate(intentData.getString("sign"))) {
      callback.onResult(false, signValidator.getMessage());
    } else {
      // The bills are checked last, so a bad billsMID or billsTID is reported only once every
      // other field passes.
      Bundle tmpData = new Bundle();
      if (!validateBills(intentData, tmpData)) {
        callback.onResult(false, tmpData.getString("checkResultInfo", ""));
      } else {
        callback.onResult(true, "");
      }
    }
  }

  /**
   * 撤销
   */
  private static void checkCancel(ResultCallback callback, Bundle intentData, FieldValidator<String> orderIdValidator, FieldValidator<String> merOrderIdValidator, FieldValidator<String> signValidator) {
    // Fails only when neither identifier validates; when orderId passes, merOrderId is not
    // evaluated. The diagnosis inside repeats case 1002 of validate, and sign and the bills are
    // checked afterwards.
    if (!orderIdValidator.validate(intentData.getString("orderId"))
      && !merOrderIdValidator.validate(intentData.getString("merOrderId"))) {
      // These rule instances are separate from the passed validators, so their descriptions are
      // the plain rule text without the "[field]:" prefix.
      FixedLengthRule orderIdRule = new FixedLengthRule(18);
      MinLengthRule merOrderIdRule = new MinLengthRule(11);
      NotEmptyRule notEmptyRule = new NotEmptyRule();
      if (notEmptyRule.validate(intentData.getString("orderId")) && !orderIdRule.validate(intentData.getString("orderId"))) {
        callback.onResult(false, "orderId:" + orderIdRule.getDescription());
      } else if (notEmptyRule.validate(intentData.getString("merOrderId")) && !merOrderIdRule.validate(intentData.getString("merOrderId"))) {
        callback.onResult(false, "merOrderId:" + merOrderIdRule.getDescription());
      }else{
        callback.onResult(false, "orderId与merOrderId不能都为空");
      }
    } else if (!signValidator.validate(intentData.getString("sign"))) {
      callback.onResult(false, signValidator.getMessage());
    } else {
      Bundle tmpData = new Bundle();
      if (!validateBills(intentData, tmpData)) {
        callback.onResult(false, tmpData.getString("checkResultInfo", ""));
      } else {
        callback.onResult(true, "");
      }
    }
  }

  /**
   * 预授权
   */
  private static void checkPreauth(ResultCallback callback, Bundle intentData, FieldValidator<String> amountValidator, FieldValidator<String> memoValidator
    , FieldValidator<String> consumerPhoneValidator, FieldValidator<Bundle> extensionValidator, FieldValidator<String> signValidator) {
    // The order here is amount, memo, consumerPhone, extension, sign, then the bills. memo comes
    // before consumerPhone, unlike in checkPreauthComplete, and this decides which message is
    // reported when both fields are bad.
    if (!amountValidator.validate(intentData.getString("amount"))) {
      callback.onResult(false, amountValidator.getMessage());
    } else if (intentData.containsKey("memo") && !memoValidator.validate(intentData.getString("memo"))) {
      callback.onResult(false, memoValidator.getMessage());
    } else if (intentData.containsKey("consumerPhone") && !consumerPhoneValidator.validate(intentData.getString("consumerPhone"))) {
      callback.onResult(false, consumerPhoneValidator.getMessage());
    } else if (intentData.containsKey("extension") && !extensionValidator.validate(intentData.getBundle("extension"))) {
      callback.onResult(false, extensionValidator.getMessage());
    } else if (!signValidator.validate(intentData.getString("sign"))) {
      callback.onResult(false, signValidator.getMessage());
    } else {
      Bundle tmpData = new Bundle();
      if (!validateBills(intentData, tmpData)) {
        callback.onResult(false, tmpData.getString("checkResultInfo", ""));
      } else {
        callback.onResult(true, "");
      }
    }
  }

  /**
   * 预授权撤销
   */
  private static void checkPreauthCancel(ResultCallback callback, Bundle intentData, FieldValidator<String> originOrderIdValidator, FieldValidator<String> originAuthNoValidator, FieldValidator<String> memoValidator, FieldValidator<String> signValidator) {

    // Requires originOrderId (18 characters) and originAuthNo, checks memo only when present, then
    // checks sign and the bills; no amount is read.
    if (!originOrderIdValidator.validate(intentData.getString("originOrderId"))) {
      callback.onResult(false, originOrderIdValidator.getMessage());
    } else if (!originAuthNoValidator.validate(intentData.getString("originAuthNo"))) {
      callback.onResult(false, originAuthNoValidator.getMessage());
    } else if (intentData.containsKey("memo") && !memoValidator.validate(intentData.getString("memo"))) {
      callback.onResult(false, memoValidator.getMessage());
    } else if (!signValidator.validate(intentData.getString("sign"))) {
      callback.onResult(false, signValidator.getMessage());
    } else {
      Bundle tmpData = new Bundle();
      if (!validateBills(intentData, tmpData)) {
        callback.onResult(false, tmpData.getString("checkResultInfo", ""));
      } else {
        callback.onResult(true, "");
      }
    }
  }

  /**
   * 支付
   */
  private static void checkPayment(ResultCallback callback, Bundle intentData, FieldValidator<String> merOrderIdValidator
    , FieldValidator<String> amountValidator, FieldValidator<String> memoValidator
    , FieldValidator<String> consumerPhoneValidator, FieldValidator<Bundle> extensionValidator, FieldValidator<String> signValidator) {
    // Payment requires merOrderId of at least 11 characters and amount. memo, consumerPhone and
    // extension are optional, each checked only when its key exists. sign and the bills come last.
    if (!merOrderIdValidator.validate(intentData.getString("merOrderId"))) {
      callback.onResult(false, merOrderIdValidator.getMessage());
    } else if (!amountValidator.validate(intentData.getString("amount"))) {
      callback.onResult(false, amountValidator.getMessage());
    } else if (intentData.containsKey("memo") && !memoValidator.validate(intentData.getString("memo"))) {
      callback.onResult(false, memoValidator.getMessage());
    } else if (intentData.containsKey("consumerPhone") && !consumerPhoneValidator.validate(intentData.getString("consumerPhone"))) {
      callback.onResult(false, consumerPhoneValidator.getMessage());
    } else if (intentData.containsKey("extension") && !extensionValidator.validate(intentData.getBundle("extension"))) {
      callback.onResult(false, extensionValidator.getMessage());
    } else if (!signValidator.validate(intentData.getString("sign"))) {
      callback.onResult(false, signValidator.getMessage());
    } else {
      Bundle tmpData = new Bundle();
      if (!validateBills(intentData, tmpData)) {
        callback.onResult(false, tmpData.getString("checkResultInfo", ""));
      } else {
        callback.onResult(true, "");
      }
    }
  }

  /**
   * 预授权完成撤销
   */
  private static void checkPreauthCompleteCancel(ResultCallback callback, Bundle intentData, FieldValidator<String> originOrderIdValidator, FieldValidator<String> originAuthNoValidator, FieldValidator<String> memoValidator, FieldValidator<String> signValidator) {
    // Runs the same sequence and produces the same messages as checkPreauthCancel; only the case
    // that calls it differs.
    if (!originOrderIdValidator.validate(intentData.getString("originOrderId"))) {
      callback.onResult(false, originOrderIdValidator.getMessage());
    } else if (!originAuthNoValidator.validate(intentData.getString("originAuthNo"))) {
      callback.onResult(false, originAuthNoValidator.getMessage());
    } else if (intentData.containsKey("memo") && !memoValidator.validate(intentData.getString("memo"))) {
      callback.onResult(false, memoValidator.getMessage());
    } else if (!signValidator.validate(intentData.getString("sign"))) {
      callback.onResult(false, signValidator.getMessage());
    } else {
      Bundle tmpData = new Bundle();
      if (!validateBills(intentData, tmpData)) {
        callback.onResult(false, tmpData.getString("checkResultInfo", ""));
      } else {
        callback.onResult(true, "");
      }
    }
  }

  /**
   * 退货
   */
  private static void checkRefund(ResultCallback callback, Bundle intentData, FieldValidator<String> originOrderIdValidator
    , FieldValidator<String> merOrderIdValidator, FieldValidator<String> amountValidator
    , FieldValidator<String> memoValidator, FieldValidator<String> consumerPhoneValidator
    , FieldValidator<Bundle> extensionValidator, FieldValidator<String> signValidator) {

    // Refund requires originOrderId, merOrderId and amount, in that order, before the optional
    // memo, consumerPhone and extension, followed by sign and the bills; only the first failure is
    // reported.
    if (!originOrderIdValidator.validate(intentData.getString("originOrderId"))) {
      callback.onResult(false, originOrderIdValidator.getMessage());
    } else if (!merOrderIdValidator.validate(intentData.getString("merOrderId"))) {
      callback.onResult(false, merOrderIdValidator.getMessage());
    } else if (!amountValidator.validate(intentData.getString("amount"))) {
      callback.onResult(false, amountValidator.getMessage());
    } else if (intentData.containsKey("memo") && !memoValidator.validate(intentData.getString("memo"))) {
      callback.onResult(false, memoValidator.getMessage());
    } else if (intentData.containsKey("consumerPhone") && !consumerPhoneValidator.validate(intentData.getString("consumerPhone"))) {
      callback.onResult(false, consumerPhoneValidator.getMessage());
    } else if (intentData.containsKey("extension") && !extensionValidator.validate(intentData.getBundle("extension"))) {
      callback.onResult(false, extensionValidator.getMessage());
    } else if (!signValidator.validate(intentData.getString("sign"))) {
      callback.onResult(false, signValidator.getMessage());
    } else {
      Bundle tmpData = new Bundle();
      if (!validateBills(intentData, tmpData)) {
        callback.onResult(false, tmpData.getString("checkResultInfo", ""));
      } else {
        callback.onResult(true, "");
      }
    }
  }

}
