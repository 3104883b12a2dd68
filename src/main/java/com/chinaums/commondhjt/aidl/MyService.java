/*
 * Front end to the UMS pay plugin. Each implemented operation writes its own functionType value
 * into the caller's Bundle and passes it to beginUmsPay, which calls UmsPayManager.umspay and
 * forwards the plugin's response Bundle to the caller's MyListener. The plugin is initialized
 * once, in a static block, with the context DHJTManager holds when MyService is first loaded.
 * Callers' Bundles are modified in place.
 */
package com.chinaums.commondhjt.aidl;

import android.os.Bundle;

import com.chinaums.commondhjt.service.DHJTManager;
import com.chinaums.mpos.aar.IUmsPayListener;
import com.chinaums.mpos.aar.UmsPayManager;

public class MyService {
    /**
     * Receives the plugin's response Bundle for one request.
     */
    public static interface MyListener{
        public void umsServiceResult(Bundle result);
    }

    static{
        //初始化UMSPAY插件需要
        UmsPayManager.getInstance().init(DHJTManager.getInstance().getContext());
    }

    // 付款
    public void pay(Bundle params, final MyListener listener){
        // Overwrites any functionType the caller already put in params; the same holds for every
        // operation below.
        params.putString("functionType", "ums.trade.pay.wo8y2lsu");
        beginUmsPay(params, listener);
    }

    public void getCardNum(Bundle params, final MyListener listener){
        // putSerializable stores the String itself, so the functionType entry holds a String here,
        // as it does in the other operations.
        params.putSerializable("functionType", "ums.trade.card.num.get.o5ha1e8n");
        beginUmsPay(params, listener);
    }

    // 退货
    public void returnGoods(Bundle params, final MyListener listener) {

    }

    // 退款
    public void refund(Bundle params, final MyListener listener) {
        params.putString("functionType", "ums.trade.refund.9sgcd6zo");
        beginUmsPay(params, listener);
    }

    // 订单下载
    public void bookOrder(Bundle params, final MyListener listener) {

    }

    // 预授权
    public void preAuth(Bundle params, final MyListener listener) {
    }

    // 预授权完成请求
    public void preAuthFin(Bundle params, final MyListener listener) {
    }

    // 交易撤销请求
    public void cancelTransaction(Bundle params, final MyListener listener) {
        params.putString("functionType", "ums.trade.pay.cancel.3swpkouq");
        beginUmsPay(params, listener);
    }

    // 余额查询
    public void balanceQuery(Bundle params, final MyListener listener) {
        params.putString("functionType", "ums.trade.query.balance.ow3rvadd3");
        beginUmsPay(params, listener);
    }

    // 预授权撤销请求
    public void preAuthCancel(Bundle params, final MyListener listener) {
    }

    // 预授权完成撤销请求
    public void preAuthFinCancel(Bundle params, final MyListener listener) {
    }

    // 订单查询
    public void queryOrderInfo(Bundle params, final MyListener listener) {
        params.putString("functionType", "ums.trade.query.order.x4o1jmkb");
        beginUmsPay(params, listener);
    }

    // 回显交易数据（商户、持卡人）
    public void showTransactionInfoAndSign(Bundle params, final MyListener listener) {
        params.putString("functionType", "ums.trade.resupply.voucher.57pxfv4r");
        beginUmsPay(params, listener);
    }

    // 连接设备
    public void setDevice(Bundle params, final MyListener listener) {
        params.putSerializable("functionType", "ums.device.connect.iertsl9s");
        beginUmsPay(params, listener);
    }

    // 打印
    public void printBill(Bundle params, final MyListener listener) {
        params.putString("functionType", "ums.device.print.cpuhqbfa");
        beginUmsPay(params, listener);
    }

    // 查询打印
    public void printUms(Bundle params, final MyListener listener) {
        params.putString("functionType", "ums.device.query.print.cpuhqbfa");
        beginUmsPay(params, listener);
    }

    // 查询设备编号
    public void getDeviceId(Bundle params, final MyListener listener){
        params.putString("functionType", "ums.device.get.id.ounr0y6g");
        beginUmsPay(params, listener);
    }

    // 查询当前环境
    public void checkCurrentEnv(Bundle params, final MyListener listener) {

    }

    // 客户端软件升级
    public void checkVersionUpdate(Bundle params, final MyListener listener) {

    }

    // 批量订单付款
    public void payOrder(Bundle params, final MyListener listener) {

    }

    /**
     * listener must be non-null, because it is invoked without a check when the plugin returns.
     * params is the same Bundle the public method filled.
     */
    private void beginUmsPay(final Bundle params, final MyListener listener){
        UmsPayManager.getInstance().umspay(DHJTManager.getInstance().getContext(), params,
                new IUmsPayListener() {
                    @Override
                    public void onReturnResult(Bundle responseBundle) {
                        listener.umsServiceResult(responseBundle);
                    }
                });
    }
}
