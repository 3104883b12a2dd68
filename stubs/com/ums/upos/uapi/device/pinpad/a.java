/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.pinpad;

/** Key types. */
public class a {
    /** master (control) key */
    public static final int a = 0;
    /** authentication key */
    public static final int b = 1;
    /** application key */
    public static final int c = 2;
}
