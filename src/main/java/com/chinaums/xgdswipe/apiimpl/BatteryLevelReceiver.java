/*
 * Reads a battery broadcast once and decides whether a card check may begin. Above 15 percent it
 * calls startCheckCard directly, from 6 to 15 it posts a low-battery notice to the main thread and
 * still starts, and at 5 or less it posts a too-low task instead. The option, transaction type and
 * custom data given at construction are held only to be forwarded to startCheckCard.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.xgdswipe.util.LogUtil2;

import java.util.Hashtable;

    class BatteryLevelReceiver extends BroadcastReceiver {
        final UMSSwipeICCImpl impl;
        final UMSSwipeBasic.PbocOption pbocOption;
        final UMSSwipeBasic.TransactionType transactionType;
        final Hashtable customInputData;
        BatteryLevelReceiver(UMSSwipeICCImpl impl, UMSSwipeBasic.PbocOption pbocOption, UMSSwipeBasic.TransactionType transactionType, Hashtable customInputData) {
            this.impl = impl;
            this.pbocOption = pbocOption;
            this.transactionType = transactionType;
            this.customInputData = customInputData;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering on the first delivery makes the receiver act once per registration, so
            // a later battery broadcast does not start another check.
            context.unregisterReceiver(this);
            int rawlevel = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            // battery charge in percent, -1 when unknown
            int level;
            // Example: level 30 with scale 200 gives 30 * 100 / 200 = 15, which is not above 15
            // and so takes the low-battery path. A missing extra or a zero scale yields -1, which
            // falls to the stop branch.
            if(rawlevel >= 0 && scale > 0) {
                level = rawlevel * 100 / scale;
            } else {
                level = -1;
            }

            LogUtil2.log("UMSSwipeICCImpl", "当前电量-->" + level);
            if(level > 15) {
                LogUtil2.log("UMSSwipeICCImpl", "电量充足");
                impl.startCheckCard(this.pbocOption, this.transactionType, this.customInputData);
            } else if(level > 5) {
                LogUtil2.log("UMSSwipeICCImpl", "电量低，仍可以交易");
                (new Handler(Looper.getMainLooper())).post(new LowBatteryNoticeTask(this));
                impl.startCheckCard(this.pbocOption, this.transactionType, this.customInputData);

            } else {
                LogUtil2.log("UMSSwipeICCImpl", "电量极低，停止交易");
                (new Handler(Looper.getMainLooper())).post(new BatteryTooLowTask(this));
            }

        }
    }
