package com.chinaums.mpos;

/**
 * An item with a label and description that reports whether it matches criteria of type T.
 */
interface LabeledItem<T> {

	public String getLabel();

	public boolean matches(T criteria);

	public String getDescription();

}
