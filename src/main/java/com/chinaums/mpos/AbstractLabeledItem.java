/*
 * Implements the LabeledItem getters from protected fields that start as empty strings; subclasses
 * must supply validate.
 */
package com.chinaums.mpos;

public abstract class AbstractLabeledItem<T> implements LabeledItem<T> {

	protected String label = "";
	protected String description = "";

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getDescription() {
		return description;
	}

}
