package com.chinaums.mpos;

/**
 * A mainland mobile number: 11 digits starting with 1. An empty value passes, since the field is
 * optional.
 */
public class PhoneRule extends AbstractLabeledItem<String> {

	public PhoneRule() {
		super();
		label = "为11位手机号";
		description = "不是11位手机号";
	}

	@Override
	public boolean validate(String item) {
		return item == null || item.length() == 0 || AmountUtils.isValidPhoneNumber(item);
	}
}
