/*
 * Accepts a string of at most maxLength characters, so with 256 a 256-character value passes; a
 * null string makes length() throw.
 */
package com.chinaums.mpos;

public class MaxLengthRule extends AbstractLabeledItem<String> {
  private int maxLength;

  public MaxLengthRule(int maxLength) {
    super();
    this.maxLength = 0;
    this.maxLength = maxLength;
    label = "不多于" + this.maxLength + "（含" + this.maxLength + "）个字符";
    description = "多于" + this.maxLength + "个字符";
  }

  @Override
  public boolean validate(String item) {
    return item.length() <= maxLength;
  }
}
