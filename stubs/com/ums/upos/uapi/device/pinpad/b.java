/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.pinpad;

import android.os.RemoteException;

/** PIN entry result: 0 with the PIN block, -7005 bypass, -7006 cancel, else failure. */
public interface b {
    void a(int errCode, byte[] pinBlock) throws RemoteException;

    void a(byte step) throws RemoteException;

    abstract class a extends android.os.Binder implements b {
    }
}
