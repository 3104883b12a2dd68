/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.reader.mag;

/** Magnetic stripe data. */
public class a {
    private final String track2;

    public a(String track2) {
        this.track2 = track2;
    }

    /** track 2 */
    public String a() {
        return track2;
    }
}
