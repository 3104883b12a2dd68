/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.reader.icc;

import android.os.RemoteException;

/** IC card reader (contact or contactless). */
public interface a {
    /** starts a card search; timeout in seconds */
    int a(b listener, int timeout, String[] cardTypes) throws RemoteException;

    /** stops the search */
    void a() throws RemoteException;
}
