/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.reader.mag;

import android.os.RemoteException;

/** Magnetic stripe reader. */
public interface c {
    /** starts waiting for a swipe; timeout in seconds */
    void a(d listener, int timeout) throws RemoteException;

    void a() throws RemoteException;
}
