/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.device.pinpad;

import android.os.Bundle;
import android.os.RemoteException;

/** PIN pad: keys, encryption, PIN entry. */
public interface c {
    int a(int type) throws RemoteException;

    /** encrypts hex data with a key type */
    String a(int keyType, String ksn, String hexData) throws RemoteException;

    /** decrypts hex data with a key type */
    String b(int keyType, String ksn, String hexData) throws RemoteException;

    /** steps the KSN of a key type */
    void e(int keyType) throws RemoteException;

    /** TKKSN, ICKSN, PINKSN */
    Bundle e() throws RemoteException;

    void a(int[] pinLengths) throws RemoteException;

    void a(byte[] panBlock, int arg1, int arg2, b listener) throws RemoteException;

    /** loads a master or plain key */
    int a(int keyType, byte[] key, int len, boolean isTmsKey) throws RemoteException;

    /** loads a work key under a master key */
    int a(int mKeyIdx, int slot, byte[] key, int len) throws RemoteException;
}
