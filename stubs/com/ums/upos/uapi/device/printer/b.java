/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

/** Printer. */
public interface b {
    /** status, 0 ready */
    int a() throws RemoteException;

    /** appends a bitmap */
    int a(Bitmap bitmap) throws RemoteException;

    /** prints what was appended */
    void a(a listener) throws RemoteException;
}
