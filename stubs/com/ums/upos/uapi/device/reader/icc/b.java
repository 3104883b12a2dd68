/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.reader.icc;

import android.os.RemoteException;

/** Card search result: retCode 0 found (bundle CardType), -3 timeout. */
public interface b {
    void a(int retCode, android.os.Bundle bundle) throws RemoteException;

    abstract class a extends android.os.Binder implements b {
    }
}
