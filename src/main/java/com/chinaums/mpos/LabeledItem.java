package com.chinaums.mpos;

/**
 * An item with a label and description that reports whether it validates criteria of type T.
 */
interface LabeledItem<T> {

	public String getLabel();

	public boolean validate(T criteria);

	public String getDescription();

}
