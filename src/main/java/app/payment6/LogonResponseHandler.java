package app.payment6;

import android.content.Context;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.LogonResponse;

import java.util.List;

import app.dal.BtConnection;
import app.emv.PinpadStatus;

/**
 * Handles the logon answer. On success it saves logical number and merchant code, then requests
 * parameters.
 */
public final class LogonResponseHandler extends Z4.j_2 implements Y4.l_2 {
    public final Device device;
    public final DeviceParamsConnector connector;

    public LogonResponseHandler(Device device, DeviceParamsConnector paramsConnector) {
        super(1);
        this.device = device;
        connector = paramsConnector;
    }

    @Override
    public final Object h(Object obj) {
        LogonResponse response = (LogonResponse) obj;
        DeviceParamsConnector paramsConnector = connector;
        // A null response and an error response both fail with INTERNAL_ERROR. Server messages are
        // used only if present and non-empty, else "Falha no logon".
        if (response == null || response.getError()) {
            List list;
            if (response != null) {
                String[] messages = response.getMessages();
                if (messages != null) {
                    list = K4.i_2.u0(messages);
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
            paramsConnector.fail(PinpadStatus.INTERNAL_ERROR, list == null || list.isEmpty() ? K4.m_2.T(new String[]{"Falha no logon"}) : list, null);
        } else {
            String logicalNumber = response.getPayload().getLogicalNumber();
            Z4.i_2.b(logicalNumber);
            Device logonDevice = device;
            logonDevice.setLogicalNumber(logicalNumber);
            String merchantCode = response.getPayload().getMerchantCode();
            Z4.i_2.b(merchantCode);
            logonDevice.setMerchantCode(merchantCode);
            Context context = paramsConnector.context;
            Z4.i_2.b(context);
            // The device is saved with the new identifiers before parameters are requested, so the
            // request uses the updated device.
            BtConnection.saveDevice(logonDevice, context, null);
            paramsConnector.requestParameters(logonDevice, false);
        }
        return J4.m_2.a;
    }
}
