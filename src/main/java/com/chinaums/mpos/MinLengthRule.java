/*
 * Accepts a string of at least minLength characters, so with 11 an 11-character value passes and a
 * 10-character one fails; null throws.
 */
package com.chinaums.mpos;

public class MinLengthRule extends AbstractLabeledItem<String> {
  private int minLength;

  public MinLengthRule(int minLength) {
    super();
    this.minLength = 0;
    this.minLength = minLength;
    label = "不少于" + this.minLength + "（含" + this.minLength + "）个字符";
    description = "少于" + this.minLength + "个字符";
  }

  @Override
  public boolean validate(String item) {
    return item.length() >= minLength;
  }
}
