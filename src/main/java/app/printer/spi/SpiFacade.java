/*
 * Serves as the device access layer and database provider: each getSPI method returns one shared
 * instance per service class, created lazily under that class's monitor and reused on later calls.
 * Creating the comm or device info instance for the first time also broadcasts a USB configuration
 * intent through the static appContext. appContext therefore has to be set before those calls or
 * getSPICommManager. getDatabase builds one Room database in the same lazy way.
 */
package app.printer.spi;

import app.crypto.MacProvider;
import app.crypto.Ped;
import app.dal.MFServiceManager;
import app.model.ErrorType;
import app.plugin.PluginHandler;

import comm.Comm;
import comm.CommImpl;

import commmanager.CommConfig;
import commmanager.CommManager;
import commmanager.CommManagerImpl;

import database.DatabaseProvider;

import deviceinfo.SpiDeviceInfo;
import deviceinfo.SpiDeviceInfoImpl;

import icc.AppRuntime;
import icc.Icc;

import mag.Mag;
import mag.MagImpl;

import network.Network;
import network.NetworkImpl;

import phone.PhoneManager;
import phone.PhoneManagerImpl;

import picc.Picc;
import picc.PiccImpl;

import piccconfig.PiccConfig;

import sys.Sys;
import sys.SysImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dorvafen.spiralis.dal.SPIDal;
import com.dorvafen.spiralis.printer.SPIPrinter;
import com.dormenix.payossdk.internal.data.datasource.local.database.PayOsSdkAppDatabase;

import java.util.HashSet;

public class SpiFacade implements SPIDal, DatabaseProvider {
    public static SpiFacade instance = null;
    /**
     * Read by the comm, comm manager and device info getters; if it is null, the first getSPIComm
     * or getSPIDeviceInfo call fails with NullPointerException at sendBroadcast.
     */
    public static Context appContext = null;

    public SpiFacade(View view) {
    }

    public PayOsSdkAppDatabase getDatabase(Context context) {
        // Double-checked locking: the unlocked read skips the monitor once the database exists,
        // and the second read inside the lock stops two threads that both saw null from building
        // two databases.
        PayOsSdkAppDatabase payOsSdkAppDatabase = PayOsSdkAppDatabase.instance;
        if (payOsSdkAppDatabase == null) {
            synchronized (PayOsSdkAppDatabase.class) {
                payOsSdkAppDatabase = PayOsSdkAppDatabase.instance;
                if (payOsSdkAppDatabase == null) {
                    // Using the application context keeps the database from holding on to a
                    // shorter-lived context such as an activity.
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder<PayOsSdkAppDatabase> builder = Room.databaseBuilder(applicationContext, PayOsSdkAppDatabase.class, "payos_sdk_database_transaction");
                    // When the stored schema version has no migration path, Room drops and
                    // recreates the tables, so stored transactions are lost instead of the open
                    // failing.
                    builder.fallbackToDestructiveMigration();
                    payOsSdkAppDatabase = builder.build();
                    PayOsSdkAppDatabase.instance = payOsSdkAppDatabase;
                }
            }
            return payOsSdkAppDatabase;
        }
        return payOsSdkAppDatabase;
    }

    @Override
    public Comm getSPIComm() {
        Context context = appContext;
        CommImpl commImpl;
        // Locking on CommImpl.class makes creation and the broadcast happen once, even when
        // several threads call at the same time.
        synchronized (CommImpl.class) {
            if (CommImpl.instance == null) {
                CommImpl instance2 = new CommImpl(0);
                new MFServiceManager();
                String str = "diag,serial_tty,serial_smd,adb";
                // From API level 29 the shorter configuration string is sent; earlier levels send
                // the four-entry list.
                if (Build.VERSION.SDK_INT >= 29) {
                    str = "dorvafen_tty,adb";
                }
                // Ask the device to switch its USB configuration
                Intent intent = new Intent("com.dorvafen.usbconfig");
                intent.putExtra("UsbConfig", str);
                context.sendBroadcast(intent);
                // The instance is published only after the broadcast is sent, so if sendBroadcast
                // throws, the next call retries creation.
                CommImpl.instance = instance2;
            }
            commImpl = CommImpl.instance;
        }
        return commImpl;
    }

    @Override
    public CommManager getSPICommManager() {
        return CommManagerImpl.getInstance(appContext);
    }

    @Override
    public Comm getSPICommSP(CommConfig commConfig) {
        // Callers get a NullPointerException, since throw null throws one; the manager lookup and
        // the log line before it still run on each call.
        CommManagerImpl commManager = CommManagerImpl.getInstance(appContext);
        Log.d((String) commManager.tag, "#####createUartCommSP#####");
        new MFServiceManager();
        // The serial port channel is not available
        throw null;
    }

    @Override
    public SpiDeviceInfo getSPIDeviceInfo() {
        Context context = appContext;
        SpiDeviceInfoImpl spiDeviceInfoImpl;
        // Same pattern as getSPIComm but under its own class lock, so the USB broadcast is sent
        // again the first time this getter runs, even after getSPIComm has sent it.
        synchronized (SpiDeviceInfoImpl.class) {
            if (SpiDeviceInfoImpl.instance == null) {
                SpiDeviceInfoImpl instance2 = new SpiDeviceInfoImpl();
                new MFServiceManager();
                String str = "diag,serial_tty,serial_smd,adb";
                if (Build.VERSION.SDK_INT >= 29) {
                    str = "dorvafen_tty,adb";
                }
                Intent intent = new Intent("com.dorvafen.usbconfig");
                intent.putExtra("UsbConfig", str);
                context.sendBroadcast(intent);
                SpiDeviceInfoImpl.instance = instance2;
            }
            spiDeviceInfoImpl = SpiDeviceInfoImpl.instance;
        }
        return spiDeviceInfoImpl;
    }

    @Override
    public Icc getSPIIcc() {
        AppRuntime appRuntime;
        // The remaining getters share one lazy pattern: check the static instance under the class
        // monitor, create it if null, and return it, so later calls get the same object.
        synchronized (AppRuntime.class) {
            if (AppRuntime.instance == null) {
                AppRuntime.instance = new AppRuntime();
            }
            appRuntime = AppRuntime.instance;
        }
        return appRuntime;
    }

    @Override
    public Mag getSPIMag() {
        MagImpl magImpl;
        synchronized (MagImpl.class) {
            if (MagImpl.instance == null) {
                MagImpl.instance = new MagImpl();
            }
            magImpl = MagImpl.instance;
        }
        return magImpl;
    }

    @Override
    public Network getSPINetwork() {
        NetworkImpl networkImpl;
        synchronized (NetworkImpl.class) {
            if (NetworkImpl.instance == null) {
                NetworkImpl.instance = new NetworkImpl();
                new HashSet<>();
                new HashSet<>();
                new HashSet<>();
            }
            networkImpl = NetworkImpl.instance;
        }
        return networkImpl;
    }

    @Override
    public Ped getSPIPed(ErrorType errorType) {
        MacProvider macProvider;
        synchronized (MacProvider.class) {
            if (MacProvider.instance == null) {
                MacProvider instance2 = new MacProvider();
                new MFServiceManager();
                MacProvider.instance = instance2;
            }
            macProvider = MacProvider.instance;
        }
        return macProvider;
    }

    @Override
    public PhoneManager getSPIPhoneManager() {
        PhoneManagerImpl phoneManagerImpl;
        synchronized (PhoneManagerImpl.class) {
            if (PhoneManagerImpl.instance == null) {
                PhoneManagerImpl.instance = new PhoneManagerImpl();
            }
            phoneManagerImpl = PhoneManagerImpl.instance;
        }
        return phoneManagerImpl;
    }

    @Override
    public Picc getSPIPicc(PiccConfig piccConfig) {
        PiccImpl piccImpl;
        synchronized (PiccImpl.class) {
            if (PiccImpl.instance == null) {
                PiccImpl.instance = new PiccImpl();
            }
            piccImpl = PiccImpl.instance;
        }
        return piccImpl;
    }

    @Override
    public SPIPrinter getSPIPrinter() {
        PluginHandler pluginHandler;
        synchronized (PluginHandler.class) {
            // A PluginHandler built once with argument 0 is what this getter returns as the
            // SPIPrinter.
            if (PluginHandler.cachedInstance == null) {
                PluginHandler.cachedInstance = new PluginHandler(0);
            }
            pluginHandler = PluginHandler.cachedInstance;
        }
        return pluginHandler;
    }

    @Override
    public Sys getSPISys() {
        // This unlocked read is overwritten inside the lock before use, so the returned value
        // always comes from the locked read.
        SysImpl sysImpl = SysImpl.instance;
        synchronized (SysImpl.class) {
            if (SysImpl.instance == null) {
                SysImpl sysImpl2 = new SysImpl();
                // All four flags start false, and the loop sets that state before the instance
                // becomes visible to other callers.
                boolean[] zArr = new boolean[4];
                sysImpl2.flags = zArr;
                int length = zArr.length;
                for (int i = 0; i < length; i++) {
                    sysImpl2.flags[i] = false;
                }
                SysImpl.instance = sysImpl2;
            }
            sysImpl = SysImpl.instance;
        }
        return sysImpl;
    }

    public SpiFacade() {
    }
}
