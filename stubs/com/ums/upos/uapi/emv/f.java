/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.emv;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/** EMV kernel callbacks. */
public interface f {
    /** select application */
    void a(List<String> apps, boolean flag) throws RemoteException;

    /** confirm card number */
    void a(String cardNo) throws RemoteException;

    /** cardholder PIN input */
    void a(boolean onlinePin, int remaining) throws RemoteException;

    /** PIN key pressed */
    void a(byte key) throws RemoteException;

    /** certificate verify */
    void a(String certType, String certNo) throws RemoteException;

    /** online processing: cardSN, pin */
    void a(Bundle online) throws RemoteException;

    /** finish: 0 approved, -8003 qPBOC online, -8020 cancel, -8021 declined */
    void a(int retCode, Bundle data) throws RemoteException;

    /** set AID parameter */
    void b(String aid) throws RemoteException;

    /** set CA public key */
    void a(String rid, int index, int mode) throws RemoteException;

    /** terminal risk management */
    void c(String pan, String panSeq) throws RemoteException;

    abstract class a extends android.os.Binder implements f {
    }
}
