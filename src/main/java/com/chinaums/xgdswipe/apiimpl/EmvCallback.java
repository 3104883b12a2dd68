/*
 * Receives the EMV engine's callbacks for one card transaction and drives the rest of it through
 * the shared UMSSwipeICCImpl. Each callback logs its step, then fills iccImpl.resultParams,
 * answers the engine, or both, and hands UI work or the final result to a task posted on the main
 * Looper. The card-number step may go through ConfirmCardRunnable and its listeners, which answer
 * the engine from the dialog. The online step stores card and PIN data, and the finish step maps
 * retCode to an approved, declined, cancelled or terminated result. Exceptions in the callbacks
 * that have try blocks go to UMSSwipeICCImpl.handleError.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.xgdswipe.util.ResultNotifier;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

class EmvCallback extends com.ums.upos.uapi.emv.f.a {
   /**
    * Shared transaction state that every callback reads or writes; ConfirmCardRunnable and its
    * listeners reach it through callback.iccImpl.
    */
   final UMSSwipeICCImpl iccImpl;

   EmvCallback(UMSSwipeICCImpl impl) {
      this.iccImpl = impl;
   }

   /**
    * onSelApp: copies appList into a new list and posts AppSelectTask only when it holds two or
    * more entries; with zero or one entry nothing is posted, and selectFlag is never read.
    */
   @Override
   public void a(List<String> appList, boolean selectFlag) throws RemoteException {
      try {
         com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程----> onSelApp");
         ArrayList apps = new ArrayList();
         Iterator iterator = appList.iterator();

         while(iterator.hasNext()) {
            String app = (String)iterator.next();
            com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "返回的应用列表：" + app);
            apps.add(app);
         }

         if (apps.size() > 1) {
            (new Handler(Looper.getMainLooper())).post(new AppSelectTask(this, apps));
         }
      } catch (Exception e) {
         UMSSwipeICCImpl.handleError(this.iccImpl, e);
      }

   }

   /**
    * onConfirmCardNo: of the ten listed options, GET_TRACK2 answers a(false) at once and the other
    * nine wait for the cardholder in ConfirmCardRunnable; any option not listed answers a(true)
    * without asking.
    */
   @Override
   public void a(String cardNo) throws RemoteException {
      try {
         com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程----> onConfirmCardNo");
         if (this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_PAY || this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.GET_TRACK2 || this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS || this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS || this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_CANCEL || this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION || this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_REFUND || this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID || this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE || this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL) {
            if (this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.GET_TRACK2) {
               this.iccImpl.engine.j().a(false);
            } else {
               // let the card holder confirm the card number first
               (new Handler(Looper.getMainLooper())).post(new ConfirmCardRunnable(this, cardNo));
            }
         } else {
            this.iccImpl.engine.j().a(true);
         }
      } catch (Exception e) {
         // On any failure the engine still gets a(true) before the error is reported; a
         // RemoteException thrown by this call itself leaves the method.
         this.iccImpl.engine.j().a(true);
         UMSSwipeICCImpl.handleError(this.iccImpl, e);
      }

   }

   /**
    * onCardHolderInputPin: passes the fixed array to engine.i().a before posting
    * PasswordPromptTask, so a failure there means the prompt is never posted; isOnlinePin and
    * remainingTimes are only logged.
    */
   @Override
   public void a(boolean isOnlinePin, int remainingTimes) throws RemoteException {
      try {
         com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程----> onCardHolderInputPin");
         com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "isOnlinePin = " + isOnlinePin + "  剩余次数：" + remainingTimes);
         this.iccImpl.engine.i().a(new int[]{0, 4, 5, 6, 7, 8, 9, 10, 11, 12});
         (new Handler(Looper.getMainLooper())).post(new PasswordPromptTask(this));
      } catch (NullPointerException e) {
         // A NullPointerException gets its own log line, then takes the same handleError path as
         // any other exception.
         com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "设置密码长度错误");
         UMSSwipeICCImpl.handleError(this.iccImpl, e);
      } catch (Exception e) {
         UMSSwipeICCImpl.handleError(this.iccImpl, e);
      }

   }

   /**
    * onPinPress: only logs the key code; nothing is forwarded.
    */
   @Override
   public void a(byte keyCode) throws RemoteException {
      com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程----> onPinPress");
      com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "输入的密码keyCode=" + keyCode);
   }

   /**
    * onCertVerify: answers b(true) on emvHandler without reading certType or certNumber.
    */
   @Override
   public void a(String certType, String certNumber) throws RemoteException {
      com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程----> onCertVerify");
      this.iccImpl.emvHandler.b(true);
   }

   /**
    * onOnlineProc: with data, it stores the card serial number, both KSNs and encPIN, runs
    * collectIcData, then posts OnlineProcessTask; null data posts OnlineProcessNullTask and leaves
    * resultParams untouched.
    */
   @Override
   public void a(Bundle data) throws RemoteException {
      com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程----> onOnlineProc");

      try {
         if (data != null) {
            // The cardSN bytes are kept as hex text under cardSeqNum; onFinish may overwrite this
            // later.
            String value = com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(data.getByteArray("cardSN"));
            com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "卡片序列号cardSeqNum=" + value);
            this.iccImpl.resultParams.put("cardSeqNum", value);
            this.iccImpl.resultParams.put("pbocKsn", this.iccImpl.pbocKsn);
            this.iccImpl.resultParams.put("pinKsn", this.iccImpl.pinKsn);
            value = com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(data.getByteArray("pin"));
            // The PIN is masked in the log: an empty hex logs empty text, anything else logs four
            // stars.
            com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程返回的pin=" + ("".equals(value) ? "" : "****"));
            // encPIN is mobileData followed by the PIN hex; an empty hex or sixteen zero digits
            // stores an empty encPIN instead.
            if (!"".equals(value) && !"0000000000000000".equals(value)) {
               this.iccImpl.resultParams.put("encPIN", this.iccImpl.mobileData + value);
            } else {
               this.iccImpl.resultParams.put("encPIN", "");
            }

            this.iccImpl.collectIcData();
            (new Handler(Looper.getMainLooper())).post(new OnlineProcessTask(this));
         } else {
            (new Handler(Looper.getMainLooper())).post(new OnlineProcessNullTask(this));
         }
      } catch (Exception e) {
         UMSSwipeICCImpl.handleError(this.iccImpl, e);
      }

   }

   /**
    * onFinish: records retCode as errCode first, then takes the balance-inquiry path, the
    * GET_TRACK2 path, or the general path that attaches script and cryptogram data and maps
    * retCode to a result.
    */
   @Override
   public void a(int retCode, Bundle data) throws RemoteException {
      try {
         com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程----> onFinish");
         com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "onFinis结果：retCode=" + retCode);
         this.iccImpl.resultParams.put("errCode", "" + retCode);
         byte[] tagValue;
         // Balance inquiry builds its own Hashtable instead of using resultParams, and returns
         // before the general path.
         if (this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE) {
            byte[] balanceBytes = data.getByteArray("ecBalance");
            com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "返回的余额：" + com.chinaums.xgdswipe.util.ConvertUtil.bcdToString(balanceBytes));
            tagValue = this.iccImpl.emvHandler.a(com.chinaums.xgdswipe.util.ConvertUtil.hexToBytes("5A"), 0);
            com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "tag5A length=" + com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(tagValue).length());
            String pan = com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(tagValue);
            // drop the trailing padding nibble of the PAN
            if (pan.endsWith("f")) {
               pan = pan.substring(0, pan.length() - 1);
            }

            // The BCD balance is parsed as a double and stored as text; e.g. BCD digits
            // 000000001000 give 1000.0, stored as "1000.0".
            double balance = Double.parseDouble(com.chinaums.xgdswipe.util.ConvertUtil.bcdToString(balanceBytes));
            Hashtable balanceResult = new Hashtable();
            balanceResult.put("Balance", "" + balance);
            balanceResult.put("PAN", pan);
            (new Handler(Looper.getMainLooper())).post(new OfflineInquiryTask(this, balanceResult));
            return;
         }

         // GET_TRACK2: collectIcData runs whatever the code. -8000 and -1 overwrite errCode with
         // 252 and post TerminatedResultTask; other codes go to handleErrorCode with source
         // getPan, where any code not listed there, 0 included, ends in SuccessTask.
         if (this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.GET_TRACK2) {
            com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "PbocOption.GET_TRACK2调用inputDecodeData");
            this.iccImpl.collectIcData();
            if (retCode != -8000 && retCode != -1) {
               this.handleErrorCode(retCode, "getPan");
            } else {
               this.iccImpl.resultParams.put("errCode", "252");
               this.iccImpl.resultParams.put("errInfo", "获取卡号失败");
               (new Handler(Looper.getMainLooper())).post(new TerminatedResultTask(this));
            }

            return;
         }

         if (data != null) {
            tagValue = data.getByteArray("scriptResult");
            String scriptData;
            if (tagValue != null && tagValue.length > 0) {
               com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "返回的脚本结果：" + com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(tagValue));
               // Builds a TLV from DF31, one length byte in hex, then the value; e.g. a 5-byte
               // result gives DF3105 followed by 10 hex digits. Only the value pinPad.a returns
               // for it with pbocKsn is stored.
               scriptData = "DF31" + com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(new byte[]{(byte)tagValue.length}) + com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(tagValue);
               com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "返回的脚本结果：" + scriptData);
               this.iccImpl.resultParams.put("scriptData", this.iccImpl.pinPad.a(com.ums.upos.uapi.device.pinpad.a.c, this.iccImpl.pbocKsn, scriptData));
            }
         }

         // Tag 9F26 is wrapped the same way with its value in upper case, then passed through
         // pinPad.a and stored as tcData; e.g. 8 bytes give 9F2608 plus 16 hex digits.
         tagValue = this.iccImpl.emvHandler.a(com.chinaums.xgdswipe.util.ConvertUtil.hexToBytes("9F26"), 0);
         if (tagValue != null && tagValue.length > 0) {
            String tcTlv = "9F26" + com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(new byte[]{(byte)tagValue.length}) + com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(tagValue).toUpperCase();
            com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "交易TC数据为：" + tcTlv);
            String tcData = this.iccImpl.pinPad.a(com.ums.upos.uapi.device.pinpad.a.c, this.iccImpl.pbocKsn, tcTlv);
            this.iccImpl.resultParams.put("tcData", tcData);
         }

         // retCode 0 is the only approved outcome.
         if (retCode == 0) {
            this.iccImpl.resultParams.put("errInfo", "交易成功");
            (new Handler(Looper.getMainLooper())).post(new ApprovedResultTask(this));
         } else if (retCode == -8003) {
            // Tag 5F34 is read with argument 0 and, if that gives nothing, with argument 1; the
            // result overwrites any cardSeqNum stored by onOnlineProc.
            tagValue = this.iccImpl.emvHandler.a(com.chinaums.xgdswipe.util.ConvertUtil.hexToBytes("5F34"), 0);
            if (tagValue == null || tagValue.length == 0) {
               tagValue = this.iccImpl.emvHandler.a(com.chinaums.xgdswipe.util.ConvertUtil.hexToBytes("5F34"), 1);
            }

            this.iccImpl.resultParams.put("cardSeqNum", com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(tagValue));
            com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "cardSeqNum = " + com.chinaums.xgdswipe.util.ConvertUtil.bytesToHex(tagValue));
            com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "Emv_Qpboc_Online调用inputDecodeData");
            this.iccImpl.collectIcData();
            // For ONLINE_PAY and ONLINE_PAY_ICCARD_MUST_QPASS, with pinEnabled set and isNeedPIN
            // clear, decideVerification picks the next step; every other case sets forcePin and
            // goes to requestPIN.
            if ((this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_PAY || this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS) && !this.iccImpl.isNeedPIN && this.iccImpl.pinEnabled) {
               this.iccImpl.decideVerification();
            } else {
               com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "onfinish走到needPIN：" + this.iccImpl.isNeedPIN);
               this.iccImpl.forcePin = true;
               this.iccImpl.requestPIN();
            }
         } else if (retCode == -1) {
            this.iccImpl.resultParams.put("errInfo", "交易失败");
            // -1, -3 and -8021 each save reversal data before notifying, and they report the whole
            // resultParams table.
            this.iccImpl.saveReversalData();
            ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.TransactionResult.TERMINATED, this.iccImpl.resultParams);
         } else if (retCode == -3) {
            this.iccImpl.resultParams.put("errInfo", "交易超时");
            this.iccImpl.saveReversalData();
            ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.TransactionResult.TERMINATED, this.iccImpl.resultParams);
         } else if (retCode == -8020) {
            // -8020 reports CANCEL with a fresh table holding only errInfo, saves no reversal
            // data, and returns before the load check below.
            Hashtable<String, String> cancelResult = new Hashtable<>();
            cancelResult.put("errInfo", "交易已取消");
            ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.TransactionResult.CANCEL, cancelResult);
            return;
         } else if (retCode == -8021) {
            this.iccImpl.resultParams.put("errInfo", "交易拒绝");
            this.iccImpl.saveReversalData();
            ResultNotifier.notifyResult(UMSSwipeICCImpl.delegate, UMSSwipeBasic.TransactionResult.DECLINED, this.iccImpl.resultParams);
         } else {
            // Every other code, -8000 included here, goes through handleErrorCode with source
            // onlinepay, so codes it does not list end as TERMINATED.
            this.handleErrorCode(retCode, "onlinepay");
         }

         // For ONLINE_CREDIT_FOR_LOAD, resultParams is written to temp storage after every branch
         // above except -8020 and the two early returns.
         if (this.iccImpl.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_CREDIT_FOR_LOAD) {
            com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "临时数据写入结果：" + this.iccImpl.tempFileManager.saveTempData(this.iccImpl.resultParams));
         }
      } catch (Exception e) {
         UMSSwipeICCImpl.handleError(this.iccImpl, e);
      }

   }

   /**
    * onSetAIDParameter: logs only; the engine gets no answer from here.
    */
   @Override
   public void b(String aid) throws RemoteException {
      com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程----> onSetAIDParameter");
   }

   /**
    * onSetCAPubkey: logs only; rid, index and mode are not used.
    */
   @Override
   public void a(String rid, int index, int mode) throws RemoteException {
      com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程----> onSetCAPubkey");
   }

   /**
    * onTRiskManage: passes the amount as 13 characters, a zero and then the amount padded to 12
    * digits; e.g. 1234 gives 0000000001234.
    */
   @Override
   public void c(String pan, String panSeqNum) throws RemoteException {
      com.chinaums.xgdswipe.util.LogUtil2.log("UMSSwipeICCImpl", "EMV流程----> onTRiskManage");
      this.iccImpl.emvHandler.a("0" + String.format("%012d", this.iccImpl.amount));
   }

   /**
    * Maps the listed failure codes to messages and reports them as TERMINATED through notifyError,
    * without touching resultParams. A code not listed is a generic error when source is onlinepay.
    * For any other source it counts as success: errCode becomes success and SuccessTask is posted.
    */
   public void handleErrorCode(int code, String source) {
      if (code == -8008) {
         this.notifyError("" + code, "交易中卡片被移开");
      } else if (code == -8012) {
         this.notifyError("" + code, "无共同应用");
      } else if (code == -8009) {
         this.notifyError("" + code, "读卡失败");
      } else if (code == -8010) {
         this.notifyError("" + code, "卡片已锁");
      } else if (code == -8011) {
         this.notifyError("" + code, "参数错误");
      } else if (code == -8013) {
         this.notifyError("" + code, "应用已锁");
      } else if (code == -8015) {
         this.notifyError("" + code, "数据认证失败");
      } else if (code == -8016) {
         this.notifyError("" + code, "应用尚未生效");
      } else if (code == -8018) {
         this.notifyError("" + code, "持卡人验证失败");
      } else if (code == -8022) {
         this.notifyError("" + code, "发卡行认证失败");
      } else if (code == -8025) {
         this.notifyError("" + code, "电子现金脱机拒绝");
      } else if (code == -8019) {
         this.notifyError("" + code, "交易应联机");
      } else if (code == -8017) {
         this.notifyError("" + code, "应用已失效");
      } else if (code == -8023) {
         this.notifyError("" + code, "发卡行脚本执行失败");
      } else if (code == -8024) {
         this.notifyError("" + code, "应用不接受，可重新选择");
      } else if (source.equals("onlinepay")) {
         this.iccImpl.resultParams.put("errInfo", "交易其他错误");
         ResultNotifier.notifyError(UMSSwipeICCImpl.delegate, UMSSwipeBasic.TransactionResult.TERMINATED, "" + code, "其他异常错误");
      } else {
         this.iccImpl.resultParams.put("errCode", "success");
         (new Handler(Looper.getMainLooper())).post(new SuccessTask(this));
      }

   }

   /**
    * Each listed failure ends here as a TERMINATED error carrying the given code and message.
    */
   public void notifyError(String code, String message) {
      ResultNotifier.notifyError(UMSSwipeICCImpl.delegate, UMSSwipeBasic.TransactionResult.TERMINATED, code, message);
   }

}
