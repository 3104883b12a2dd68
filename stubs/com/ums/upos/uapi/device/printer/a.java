/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.printer;

import android.os.RemoteException;

/** Print result: 0 printed, -1005 no paper. */
public interface a {
    void a(int retCode) throws RemoteException;

    abstract class a_2 extends android.os.Binder implements a {
    }
}
