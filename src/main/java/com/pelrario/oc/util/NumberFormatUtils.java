package com.pelrario.oc.util;

import java.text.DecimalFormat;

/**  
 * 功能：数字类型转换成字符型数据   
 */
public class NumberFormatUtils {    
	/**  
	 * 方法功能描述： @param number 双精度浮点数 @return 返回字符串  
	 */
	public static String formatDigits(double number) {
		// Always two decimals and no grouping: 3.456 gives "3.46" and 0.5 gives "0.50".
		DecimalFormat dFormat = new DecimalFormat("###############0.00");
		return dFormat.format(number);
	}
}
