/*
 * Looks up two vendor system services by name during construction. For each, it keeps the local
 * stub only when the binder is in-process and is of the expected stub class. It then fills a map
 * from connection-type keys to one channel or provider object each. The static block runs once,
 * when the class is first initialised.
 */
package app.connectivity;

import app.bluetooth.BluetoothChannel;
import app.crypto.MacProvider;
import app.lan.LanChannel;
import app.wifi.WifiChannel;

import android.content.Context;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;

import ipc.SettingsManagerBinder;
import ipc.SettingsManagerStub;

import java.util.HashMap;

import platform.service.ServiceManager;

import uart.UartManagerBinder;
import uart.UartManagerStub;

public final class ChannelRegistry {

    // URIs de carriers
    static {
        Uri.parse("content://telephony/carriers");
        Uri.parse("content://telephony/carriers/preferapn");
    }

    public ChannelRegistry(Context context) {
        UartManagerStub uart = null;
        // The result is cast to IBinder, so a service object of another type throws
        // ClassCastException here. A missing service yields null and skips the lookup.
        IBinder uartBinder = (IBinder) context.getSystemService("XCUartManager");
        int uartCode = UartManagerBinder.code;
        if (uartBinder != null) {
            // queryLocalInterface returns an object only for a same-process binder that matches
            // this descriptor; a remote binder gives null, so uart stays null.
            IInterface local = uartBinder.queryLocalInterface(
                    "com.xcheng.server.uart.IXCUartManager");
            if (local != null && local instanceof UartManagerStub) {
                uart = (UartManagerStub) local;
            }
        }

        SettingsManagerStub settings = null;
        IBinder settingsBinder = (IBinder) context.getSystemService("XCSettingsManager");
        int settingsCode = SettingsManagerBinder.code;
        if (settingsBinder != null) {
            IInterface local = settingsBinder.queryLocalInterface(
                    "com.xcheng.server.settings.IXCSettingsManager");
            if (local != null && local instanceof SettingsManagerStub) {
                settings = (SettingsManagerStub) local;
            }
        }

        new HashMap<>();

        // Canais de comunicação por tipo de conexão
        HashMap registry = new HashMap();

        WifiChannel wifi = new WifiChannel();
        ServiceManager.getInstance();
        registry.put("WIFI", wifi);

        LanChannel lan = new LanChannel();
        ServiceManager.getInstance();
        registry.put("LAN", lan);

        MacProvider macProvider = new MacProvider();
        ServiceManager.getInstance();
        registry.put("MOBILE", macProvider);

        BluetoothChannel bluetooth = new BluetoothChannel();
        ServiceManager.getInstance();
        registry.put("BT", bluetooth);
    }
}
