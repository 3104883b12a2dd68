/*
 * Accepts a request function type only when it exactly and case-sensitively equals one of the
 * fixed strings below; any other value, null included, is rejected with the fixed description.
 */
package com.chinaums.mpos;

public class FunctionTypeRule extends AbstractLabeledItem<String> {
  public FunctionTypeRule() {
    super();
    description = "请输入正确的值。";
  }

  @Override
  public boolean validate(String item) {
    // Every string accepted here is also listed in RequestValidator.getFunctionCode, so each
    // accepted value maps to a real code there; calling equals on the literal keeps a null item
    // from throwing.
    if ("ums.trade.pay.wo8y2lsu".equals(item)) {
      return true;
    }
    if ("ums.trade.pay.cancel.3swpkouq".equals(item)) {
      return true;
    }
    if ("ums.trade.card.num.get.o5ha1e8n".equals(item)) {
      return true;
    }
    if ("ums.device.get.id.ounr0y6g".equals(item)) {
      return true;
    }
    if ("ums.util.current.env.check.qfk1ok98".equals(item)) {
      return true;
    }
    if ("ums.trade.preauth.z1r1inf1".equals(item)) {
      return true;
    }
    if ("ums.trade.preauth.cancel.q4nro9ty".equals(item)) {
      return true;
    }
    if ("ums.trade.preauth.complete.ogkg8cf2".equals(item)) {
      return true;
    }
    if ("ums.trade.preauth.complete.cancel.z2nhgt43".equals(item)) {
      return true;
    }
    if ("ums.device.print.cpuhqbfa".equals(item)) {
      return true;
    }
    if ("ums.trade.query.order.x4o1jmkb".equals(item)) {
      return true;
    }
    if ("ums.trade.refund.9sgcd6zo".equals(item)) {
      return true;
    }
    if ("ums.trade.resupply.voucher.57pxfv4r".equals(item)) {
      return true;
    }
    if ("ums.device.connect.iertsl9s".equals(item)) {
      return true;
    }
    if ("ums.util.current.ver.check.lfgnek01".equals(item)) {
      // the version check is not accepted as a function type
      return false;
    }
    if ("ums.trade.query.balance.ow3rvadd3".equals(item)) {
      return true;
    }
    // Reached for null and every unlisted value, which RequestValidator then reports as an invalid
    // interface.
    return false;
  }
}
