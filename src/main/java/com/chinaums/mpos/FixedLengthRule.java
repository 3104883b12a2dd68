/*
 * Accepts a string only when its length equals the configured count; a null string throws
 * NullPointerException from length().
 */
package com.chinaums.mpos;

public class FixedLengthRule extends AbstractLabeledItem<String> {
  private int length;

  public FixedLengthRule(int length) {
    super();
    this.length = 0;
    this.length = length;
    label = "等于" + this.length + "个字符";
    description = "不等于" + this.length + "个字符";
  }

  @Override
  public boolean validate(String item) {
    int szLen = item.length();
    return szLen == length;
  }

}
