/*
 * Connector that fetches terminal parameters and stores them. connect wraps the caller's callback
 * in a ConnectorInitTask, which sets tableStore and cacheProvider once the base connection is
 * done. requestParameters builds a ParameterRequest from the device's stored versions. It sends
 * the request through PaymentFlowLambda, or in a MOCK build reads it from an asset, and hands the
 * response to ParameterResponseHandler. That handler either loads the EMV tables into the device
 * or calls applyParameters, which saves the new versions on the device and replaces what the DAO
 * holds.
 */
package app.payment6;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import android.content.Context;

import com.calmeza.dm_sdk.BuildConfig;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ParameterRequest;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.TableContainer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import zalvaza.callbacks.GatewayClient;
import connectors.ConnectorBase;
import app.dal.BtConnection;
import app.emv.DisplayState;
import app.pos.dao.ParamDao;
import app.utils.ViewUtilsBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceParamsConnector extends AbstractPaymentConnector implements ConnectorBase {
    /**
     * Set by ConnectorInitTask from database.paramDAO(). It is null before init or when there is
     * no database.
     */
    public ParamDao tableStore;
    /**
     * Null until ConnectorInitTask runs. requestParameters sends nothing while it is null.
     */
    public GatewayClient cacheProvider;

    @Override
    public final void connect(Context context, String str, ConnectorCallback connectorCallback, boolean z, Function0 callback) {
        // The kind 1 task runs after the base connect and starts the field setup before the
        // caller's callback runs.
        super.connect(context, str, connectorCallback, z, new ConnectorInitTask(this, context, callback, 1));
    }

    public final void applyParameters(Device device, ParameterResponse parameterResponse) {
        // The four versions copied here are the values the next requestParameters sends. A section
        // absent from the response therefore keeps its old version on the next request.
        device.setLastTableUpdate(ViewUtilsBase.formatCurrentDate("dd/MM/yyyy"));
        device.setInitialized(Boolean.TRUE);
        device.setBinVersion(parameterResponse.getPayload().getBinVersion());
        device.setTableVersion(parameterResponse.getPayload().getTableVersion());
        device.setProductVersion(parameterResponse.getPayload().getProductVersion());
        device.setGeneralParameterVersion(parameterResponse.getPayload().getGeneralParameterVersion());
        Context context = this.context;
        // checkNotNull throws NullPointerException when context is null. At that point the device
        // fields are already changed in memory but not yet saved.
        Intrinsics.checkNotNull(context);
        // The device is saved before any table write, so a later DAO failure leaves the new
        // versions recorded anyway.
        BtConnection.saveDevice(device, context, null);
        ParameterResponse.Payload.TableBC tablesBC = parameterResponse.getPayload().getTablesBC();
        // The AID/CAPK tables, bins, products and working keys are each cleared and rewritten only
        // when the payload carries that section. A null section leaves the stored data as it was.
        if (tablesBC != null) {
            ParamDao paramDao = this.tableStore;
            if (paramDao != null) {
                Intrinsics.checkNotNull(context);
                paramDao.clearTableContainer(context);
            }
            if (paramDao != null) {
                Intrinsics.checkNotNull(context);
                paramDao.saveTableContainer(context, new TableContainer(tablesBC, ViewUtilsBase.formatCurrentDate("dd/MM/yyyy")));
            }
        }
        ParameterResponse.Payload.Bin[] bins = parameterResponse.getPayload().getBins();
        if (bins != null) {
            ParamDao paramDao2 = this.tableStore;
            if (paramDao2 != null) {
                paramDao2.deleteAllBins();
            }
            if (paramDao2 != null) {
                paramDao2.insertBins(bins);
            }
        }
        ParamDao paramDao3 = this.tableStore;
        if (paramDao3 != null) {
            Intrinsics.checkNotNull(context);
            // General parameters are cleared and saved whenever tableStore exists, whatever the
            // payload holds.
            paramDao3.clearGeneralParameters(context);
            Intrinsics.checkNotNull(context);
            paramDao3.saveGeneralParameters(context, parameterResponse.getPayload().getGeneralParameters());
            if (paramDao3 != null) {
                Intrinsics.checkNotNull(context);
                // The Pix model is always cleared but saved only when present, so a response
                // without Pix removes the stored one.
                paramDao3.clearPixModel(context);
            }
            ParameterResponse.Payload.PixModel pix = parameterResponse.getPayload().getPix();
            if (pix != null) {
                if (paramDao3 != null) {
                    Intrinsics.checkNotNull(context);
                    paramDao3.savePixModel(context, pix);
                }
            }
        }
        ParameterResponse.Payload.Product[] products = parameterResponse.getPayload().getProducts();
        if (products != null) {
            // This reuses paramDao3, so products and working keys are also skipped when tableStore
            // is null.
            if (paramDao3 != null) {
                paramDao3.deleteAllProducts();
            }
            if (paramDao3 != null) {
                paramDao3.insertProducts(products);
            }
        }
        ParameterResponse.WorkingKey[] workingKeys = parameterResponse.getPayload().getWorkingKeys();
        if (workingKeys != null) {
            if (paramDao3 != null) {
                paramDao3.deleteAllWorkingKeys();
            }
            if (paramDao3 != null) {
                paramDao3.insertWorkingKeys(workingKeys);
            }
        }
    }

    public final void requestParameters(Device device, boolean z) {
        // The updating message is shown even when cacheProvider is null and no request is sent.
        notifyMessage(DisplayState.UPDATING_TABLES, "Solicitando parâmetros");
        String logicalNumber = device.getLogicalNumber();
        String merchantCode = device.getMerchantCode();
        String tableVersion = device.getTableVersion();
        // Each missing version is sent as "0.0.0". Logical number and merchant code are passed as
        // they are, null included.
        if (tableVersion == null) {
            tableVersion = "0.0.0";
        }
        String generalParameterVersion = device.getGeneralParameterVersion();
        if (generalParameterVersion == null) {
            generalParameterVersion = "0.0.0";
        }
        String productVersion = device.getProductVersion();
        if (productVersion == null) {
            productVersion = "0.0.0";
        }
        String binVersion = device.getBinVersion();
        ParameterRequest parameterRequest = new ParameterRequest(logicalNumber, merchantCode, tableVersion, generalParameterVersion, productVersion, binVersion != null ? binVersion : "0.0.0", z);
        GatewayClient parameterClient = this.cacheProvider;
        // Before ConnectorInitTask has run, nothing is sent and no response callback fires.
        if (parameterClient != null) {
            ParameterResponseHandler parameterResponseHandler = new ParameterResponseHandler(device, this);
            Boolean bool = BuildConfig.MOCK;
            // In a MOCK build the response comes from the params.json asset. An IOException gives
            // null, which the handler reports as TABLE_WRITE_ERROR. A malformed file throws from
            // Gson instead, because JsonSyntaxException is unchecked and not caught here.
            if (bool.booleanValue()) {
                Context context = parameterClient.context;
                Gson jsonSerializer = new Gson();
                ParameterResponse parameterResponse = null;
                try {
                    InputStream open = context.getAssets().open("params.json");
                    InputStreamReader inputStreamReader = new InputStreamReader(open);
                    parameterResponse = (ParameterResponse) jsonSerializer.fromJson((Reader) inputStreamReader, TypeToken.get(ParameterResponse.class));
                    inputStreamReader.close();
                    open.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    parameterResponse = null;
                }
                parameterResponseHandler.invoke(parameterResponse);
                return;
            }
            // PaymentFlowLambda is created with kind 7 and invoked with a fixed authorization
            // string. Its result goes to parameterResponseHandler.
            new PaymentFlowLambda(parameterRequest, parameterResponseHandler, 7).invoke("Bearer TEST_TOKEN");
        }
    }
}
