/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.cashbox;

/** Cash box result codes. */
public class a {
    /** no driver */
    public static final int b = -1;
    /** open failed */
    public static final int d = -2;
}
