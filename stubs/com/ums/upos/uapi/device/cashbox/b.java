/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.cashbox;

import android.os.RemoteException;

/** Cash box. */
public interface b {
    void a(c listener) throws RemoteException;
}
