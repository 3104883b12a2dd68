/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.engine;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/** The terminal engine: login, device info, and the device handlers. */
public interface a {
    /** login with the config (workMode) and attach name; 0 ok, 1 retry, 2 already logged in */
    int a(Bundle cfg, String attachName) throws RemoteException;

    /** logout */
    void a() throws RemoteException;

    /** device info: vendor, model, os_ver, service_ver, sn, device_id */
    Bundle b() throws RemoteException;

    /** authentication data (AUTHDATA) for a random */
    Bundle b(String random) throws RemoteException;

    /** IC card reader of a slot: 1 contact, 7 contactless */
    com.ums.upos.uapi.device.reader.icc.a b(int slot) throws RemoteException;

    com.ums.upos.uapi.card.cpu.c a(com.ums.upos.uapi.device.reader.icc.a reader) throws RemoteException;

    com.ums.upos.uapi.device.printer.b e() throws RemoteException;

    com.ums.upos.uapi.device.reader.mag.c h() throws RemoteException;

    com.ums.upos.uapi.device.pinpad.c i() throws RemoteException;

    com.ums.upos.uapi.emv.e j() throws RemoteException;

    com.ums.upos.uapi.device.cashbox.b l() throws RemoteException;

    /** the binder a service hands back */
    abstract class a_2 extends Binder implements a {
        /** the engine behind a bound service's binder */
        public static a a(IBinder binder) {
            return (a) binder;
        }
    }
}
