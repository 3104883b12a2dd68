/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.cashbox;

import android.os.RemoteException;

/** Cash box result. */
public interface c {
    void a(int retCode) throws RemoteException;

    abstract class a extends android.os.Binder implements c {
    }
}
