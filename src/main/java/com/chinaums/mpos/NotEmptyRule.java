package com.chinaums.mpos;

/**
 * Passes when the string is neither null nor empty.
 */
public class NotEmptyRule extends AbstractLabeledItem<String> {

	public NotEmptyRule() {
		super();
		label = "不能为空";
		description = "为空";
	}

	@Override
	public boolean validate(String item) {
		return item != null && item.length() > 0;
	}
}
