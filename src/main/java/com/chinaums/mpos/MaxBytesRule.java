/*
 * Rejects a Bundle when any value's byte length, as ByteLengthUtil.getByteLength reports it for
 * "GBK", exceeds maxBytes. The limit is inclusive: with 99, a 99-byte value passes and a 100-byte
 * value fails. A null Bundle passes.
 */
package com.chinaums.mpos;

import android.os.Bundle;

public class MaxBytesRule extends AbstractLabeledItem<Bundle> {
    private int maxBytes;

    public MaxBytesRule(int maxBytes) {
        super();
        this.maxBytes = 0;
        this.maxBytes = maxBytes;
        label = "不多于" + this.maxBytes + "（含" + this.maxBytes + "）个字节";
        description = "多于" + this.maxBytes + "个字节";
    }

    @Override
    public boolean validate(Bundle item) {
        if (item != null) {
            try {
                for (String key : item.keySet()) {
                    String value = (String) item.get(key);
                    int blen = ByteLengthUtil.getByteLength(value, "GBK");
                    if (blen > maxBytes) {
                        description = "多于" + this.maxBytes + "个字节";
                        return false;
                    }
                }
            } catch (Exception e) {
                description = "value必须为String类型";
                return false;
            }
        }
        return true;
    }
}
