package com.chinaums.mpos;

import java.util.regex.Pattern;

/**
 * An amount in fen: digits only, no leading zero, greater than zero, e.g. "1" and "100" pass, "0",
 * "01" and "1.00" fail.
 */
public class AmountRule extends AbstractLabeledItem<String> {

	public AmountRule() {
		super();
		label = "为大于0的整数（单位：分）";
		description = "不是大于0的整数（单位：分）";
	}

	@Override
	public boolean validate(String item) {
		return item != null && Pattern.matches("[1-9]\\d{0,11}", item);
	}
}
