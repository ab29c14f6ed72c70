// Stand-in for the Sunmi PayLib SDK (sunmi.paylib.SunmiPayKernel): only the members the app calls. The stand-in
// terminal is a PAX, so it has no Sunmi pay service: initPaySDK reports the failure to the callback and the
// service handles stay null.
package sunmi.paylib;

import android.content.Context;

import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadOptV2;
import com.sunmi.pay.hardware.aidlv2.print.PrinterOptV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;
import com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2;
import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import com.sunmi.tmsmaster.aidl.certificatemanager.ICertificateManager;
import com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo;
import com.sunmi.tmsmaster.aidl.devicemanager.IDeviceManager;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;
import com.sunmi.tmsmaster.aidl.pm.IServicePreference;
import com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager;
import com.sunmi.tmsmaster.aidl.systemmanager.ISystemManager;
import com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager;

import sunmi.paylib.adapter.spicomm.SPICommManager;
import sunmi.paylib.adapter.spiped.SPIPed;
import sunmi.paylib.adapter.spiphonemanager.SPIPhoneManager;

public class SunmiPayKernel {
    private static SunmiPayKernel instance;
    public BasicOptV2 mBasicOptV2;
    public ISystemUIManager mISystemUIManager;
    public ISystemManager mISystemManager;
    public IDeviceManager mIDeviceManager;
    public ISoftwareManager mISoftwareManager;
    public IDeviceInfo mIDeviceInfo;
    public PinPadOptV2 mPinPadOptV2;
    public ReadCardOptV2 mReadCardOptV2;
    public SecurityOptV2 mSecurityOptV2;
    public PrinterOptV2 mPrinterOptV2;
    public IServicePreference mIServicePreference;
    public INetworkManager mINetworkManager;
    public ICertificateManager mICertificateManager;
    public SunmiCustomApi mSunmiCustomApi;
    public SPIPed mSPIPed;
    public SPICommManager mSPICommManager;
    public SPIPhoneManager mSPIPhoneManager;

    public interface ConnectCallback {
        void onConnectPaySDK();

        void onDisConnectPaySDK();

        void onError(Exception e);
    }

    public static class SunmiCustomApi {
        public void init(Context context) {
        }
    }

    public static synchronized SunmiPayKernel getInstance() {
        if (instance == null) {
            instance = new SunmiPayKernel();
        }
        return instance;
    }

    public void initPaySDK(Context context, ConnectCallback callback) {
        callback.onError(new IllegalStateException("no Sunmi pay service on this terminal"));
    }
}
