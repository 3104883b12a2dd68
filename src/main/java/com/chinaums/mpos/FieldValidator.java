/*
 * Runs an ordered list of rules against one field value and builds a failure message that starts
 * with "[fieldName]:" followed by the descriptions of the rules that failed. Callers add rules
 * with addRule, then call validate, then read getMessage. getMessage only reflects the most recent
 * validate call. Each rule's sync flag decides whether that rule still runs after an earlier rule
 * has failed.
 */
package com.chinaums.mpos;

import java.util.ArrayList;

public class FieldValidator<T> {

  private ArrayList<LabeledItem<T>> rules;
  /**
   * Kept parallel to rules: index i holds the sync flag passed with rule i.
   */
  private ArrayList<Boolean> flags;
  private StringBuffer errorMessage;
  private String separator;
  private String description;
  private String fieldName;

  public FieldValidator() {
    rules = new ArrayList<LabeledItem<T>>();
    flags = new ArrayList<Boolean>();
    errorMessage = new StringBuffer();
    separator = ",";
    description = "";
    fieldName = "";
  }

  public FieldValidator(String fieldName) {
    rules = new ArrayList<LabeledItem<T>>();
    flags = new ArrayList<Boolean>();
    errorMessage = new StringBuffer();
    separator = ",";
    description = "";
    this.fieldName = fieldName;
    description += "[" + fieldName + "]:";
  }

  public FieldValidator<T> addRule(LabeledItem<T> rule) {
    return addRule(rule, false);
  }

  public FieldValidator<T> addRule(LabeledItem<T> rule, boolean sync) {
    if (rule == null) {
      throw new NullPointerException("校验规则为null");
    }
    rules.add(rule);
    flags.add(sync);

    String label = null;

    if ((label = rule.getLabel()) != null && label.length() > 0) {
      if (rules.size() > 1) {
        description += separator;
      }
      description += label;
    }
    return this;
  }

  public boolean validate(T field) {
    errorMessage.setLength(0);
    errorMessage.append("[" + fieldName + "]:");
    int sz = rules.size();
    boolean fieldCheck = true;
    int errCount = 0;
    // after the first failure only rules added with sync = true are still run
    for (int i = 0; i < sz; ++i) {
      // Example: for field orderId with MinLengthRule(11) then FixedLengthRule(18), both without
      // sync, a 5-character value fails the first rule, skips the second, and the message becomes
      // "[orderId]:少于11个字符".
      if ((flags.get(i) || fieldCheck) && !rules.get(i).validate(field)) {
        String desc = rules.get(i).getDescription();
        // A failing rule with an empty description still makes the result false but adds no text;
        // errCount puts separators only between texts actually appended.
        if (desc.length() != 0) {
          if (errCount > 0) {
            errorMessage.append(separator);
          }
          errorMessage.append(desc);
          ++errCount;
        }
        fieldCheck = false;
      }
    }
    return fieldCheck;
  }

  public String getMessage() {
    return errorMessage.toString();
  }
}
