/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.reader.mag;

/** Swipe result: retCode 0 with the stripe, -3 timeout. */
public interface d {
    void a(int retCode, com.ums.upos.uapi.device.reader.mag.a stripe);

    abstract class a extends android.os.Binder implements d {
    }
}
