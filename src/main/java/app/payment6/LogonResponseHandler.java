/*
 * Handles the logon response: a failure reports INTERNAL_ERROR through the connector, while a
 * success writes the returned logical number and merchant code onto the device, saves it and then
 * requests parameters for it.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.Unit;
import android.content.Context;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.LogonResponse;

import java.util.List;

import app.dal.BtConnection;
import app.emv.PinpadStatus;

public final class LogonResponseHandler extends Lambda implements Function1 {
    public final Device device;
    public final DeviceParamsConnector connector;

    public LogonResponseHandler(Device device, DeviceParamsConnector paramsConnector) {
        super(1);
        this.device = device;
        connector = paramsConnector;
    }

    @Override
    public final Object invoke(Object obj) {
        LogonResponse response = (LogonResponse) obj;
        DeviceParamsConnector paramsConnector = connector;
        // A null response and an error response fail alike; the server's messages are shown when
        // present and non-empty, otherwise the single message "Falha no logon".
        if (response == null || response.getError()) {
            List list;
            if (response != null) {
                String[] messages = response.getMessages();
                if (messages != null) {
                    list = ArraysKt.toList(messages);
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
            paramsConnector.fail(PinpadStatus.INTERNAL_ERROR, list == null || list.isEmpty() ? CollectionsKt.arrayListOf(new String[]{"Falha no logon"}) : list, null);
        } else {
            String logicalNumber = response.getPayload().getLogicalNumber();
            // On success both the logical number and the merchant code must be present;
            // checkNotNull throws if either is missing, before anything is saved.
            Intrinsics.checkNotNull(logicalNumber);
            Device logonDevice = device;
            logonDevice.setLogicalNumber(logicalNumber);
            String merchantCode = response.getPayload().getMerchantCode();
            Intrinsics.checkNotNull(merchantCode);
            logonDevice.setMerchantCode(merchantCode);
            Context context = paramsConnector.context;
            // The connector must hold a context here or checkNotNull throws before the device is
            // saved.
            Intrinsics.checkNotNull(context);
            // The device is filled and saved before requestParameters, so that call receives a
            // device already carrying the new logical number and merchant code.
            BtConnection.saveDevice(logonDevice, context, null);
            paramsConnector.requestParameters(logonDevice, false);
        }
        return Unit.INSTANCE;
    }
}
