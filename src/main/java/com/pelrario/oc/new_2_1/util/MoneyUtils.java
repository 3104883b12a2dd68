/*
 * Formats amount strings as money text with thousands separators and exactly two decimals, cutting
 * extra digits toward zero rather than rounding. Both methods share the same parse, truncate and
 * format path. They differ only in what they return for blank, zero or unparsable input.
 */
package com.pelrario.oc.new_2_1.util;

import com.pelrario.oc.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额格式为两位小数；如果数值小于一，在小数点前补位
 */
public class MoneyUtils {
    /**
     * 加千分位逗号，并保留两位小数 ，负值时也适用
     */
    public static String moneyTOdouhao2(String money) {

        try {
            // Only these exact spellings skip formatting; other zero forms such as "0.0" still go
            // through BigDecimal and DecimalFormat.
            if (StringUtils.isEmpty(money)||money.equals("0")||money.equals("0.00")){
                return "0.00";
            }
            //保留两位小数，多余位数直接舍去
            BigDecimal monebigDecimal = new BigDecimal(money).setScale(2, BigDecimal.ROUND_DOWN);
            //判断数值大小比一小小数点前加0，并保留2位小数
            String moneyStr =  new DecimalFormat(Double.parseDouble(money) < 1 && Double.parseDouble(money) > -1 ? "#,###0.00" : "#,###.00").format(monebigDecimal);
            return moneyStr;
        } catch (Exception e) {
            // Unparsable text makes new BigDecimal throw, and the caller gets "0.00".
            KLog.e(e);
            return "0.00";
        }
    }
    /**
     * 加千分位逗号，并保留两位小数 ，负值时也适用 =0时显示原值
     */
    public static String moneyTOdouhao3(String money) {

        try {
            if (StringUtils.isEmpty(money)||money.equals("0")||money.equals("0.00")){
                // The input comes back as given, so a blank value stays blank and a null becomes
                // the text "null".
                return money+"";
            }
            //保留两位小数，多余位数直接舍去
            BigDecimal monebigDecimal = new BigDecimal(money).setScale(2, BigDecimal.ROUND_DOWN);
            //判断数值大小比一小小数点前加0，并保留2位小数
            String moneyStr =  new DecimalFormat(Double.parseDouble(money) < 1 && Double.parseDouble(money) > -1 ? "#,###0.00" : "#,###.00").format(monebigDecimal);
            return moneyStr;
        } catch (Exception e) {
            KLog.e(e);
            // On a parse failure the raw input is echoed back rather than a zero amount.
            return money+"";
        }
    }
}
