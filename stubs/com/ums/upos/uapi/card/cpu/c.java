/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.card.cpu;

import android.os.RemoteException;

/** CPU card in a reader. */
public interface c {
    /** power on; fills the ATR buffer */
    boolean a(byte[] atr) throws RemoteException;

    void a() throws RemoteException;

    /** sends an APDU; 0 when the card answered */
    int a(a apdu) throws RemoteException;
}
