/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.emv;

import android.os.Bundle;
import android.os.RemoteException;

/** EMV kernel. */
public interface e {
    int a(byte[][] aids) throws RemoteException;

    int b(byte[][] rids) throws RemoteException;

    /** online result: rejCode, authCode, recvField55 */
    void a(int result, Bundle online) throws RemoteException;

    /** a tag's value, or null */
    byte[] a(byte[] tag, int source) throws RemoteException;

    /** starts a transaction */
    int a(Bundle params, f listener) throws RemoteException;

    /** reads the electronic cash balance */
    int a(f listener, int channel) throws RemoteException;

    /** selects an application; -1 cancels */
    void a(int index) throws RemoteException;

    /** card number confirmed */
    void a(boolean confirmed) throws RemoteException;

    /** certificate verified */
    void b(boolean verified) throws RemoteException;

    /** amount for terminal risk management */
    void a(String amount) throws RemoteException;
}
