/*
 * Handles the ParameterResponse from DeviceParamsConnector.requestParameters. A null or error
 * response is reported as TABLE_WRITE_ERROR, using the server's messages or a default one. When
 * the response carries AID or CAPK tables, they are converted to the device table format and
 * logged. They are then sent to the device's tableLoad, with a ResponseLambda as the completion
 * path. Otherwise the parameters are applied at once, a success message is shown, and queryPending
 * runs 1.5 s later through DelayedConnectorTask.
 */
package app.payment6;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.Unit;
import com.google.gson.Gson;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import br.com.zentarex.bcinterfacetectoy.InterfaceFuncoesBC;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoad;
import br.com.zentarex.bcinterfacetectoy.model.TabelaAID;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCAPK;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCertificadosRevogados;

import com.calmeza.dm_sdk.external.converter.ConnectorConverterKt;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ParameterResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.emv.AidEntry;
import app.emv.CapkEntry;
import app.emv.DisplayState;
import app.emv.PinpadStatus;
import app.emv.TableLoadCommandInput;
import app.payment2.GetCardCallback;
import app.payment2.PaymentImplementation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ParameterResponseHandler extends Lambda implements Function1 {
    public final DeviceParamsConnector connector;
    public final Device device;

    public ParameterResponseHandler(Device device, DeviceParamsConnector deviceParamsConnector) {
        super(1);
        this.connector = deviceParamsConnector;
        this.device = device;
    }

    @Override
    public final Object invoke(Object obj) {
        List<String> capks;
        List<String> aids;
        ParameterResponse parameterResponse = (ParameterResponse) obj;
        DeviceParamsConnector deviceParamsConnector = this.connector;
        ArrayList<TabelaCAPK> capkList = null;
        // A response with its error flag set takes the same failure path as a null one.
        if (parameterResponse != null && !parameterResponse.getError()) {
            ParameterResponse.Payload.TableBC tablesBC = parameterResponse.getPayload().getTablesBC();
            // The list is null when tablesBC or its aids are missing. Otherwise it is converted
            // with toAidTableList. The CAPK list below follows the same rule.
            List<AidEntry> aidTables = (tablesBC == null || (aids = tablesBC.getAids()) == null) ? null : ConnectorConverterKt.toAidTableList(aids);
            ParameterResponse.Payload.TableBC tablesBC2 = parameterResponse.getPayload().getTablesBC();
            List<CapkEntry> capkTables = (tablesBC2 == null || (capks = tablesBC2.getCapks()) == null) ? null : ConnectorConverterKt.toCapkTableList(capks);
            Device device = this.device;
            // A device load starts only when at least one list is non-empty. With both null or
            // empty, the response is applied directly.
            if ((aidTables != null && !aidTables.isEmpty()) || (capkTables != null && !capkTables.isEmpty())) {
                // The current millisecond time, as a decimal string, is the identifier for
                // TableLoadCommandInput and ResponseLambda. A shortened form of it goes into the
                // load itself.
                String valueOf = String.valueOf(new Date().getTime());
                Log.e("TAG", "Timestamp ".concat(valueOf));
                TableLoadCommandInput tableLoadCommandInput = new TableLoadCommandInput(valueOf, aidTables, capkTables);
                PaymentImplementation paymentImplementation = deviceParamsConnector.bcController;
                // ResponseLambda carries the device and the full response. applyParameters is not
                // called on this path here.
                ResponseLambda responseLambda = new ResponseLambda(deviceParamsConnector, device, valueOf, parameterResponse);
                paymentImplementation.log("tableLoad", "TableLoad Request SDK: " + paymentImplementation.objectFormatter.toJson(tableLoadCommandInput));
                // The table timestamp is the last 10 digits of the millisecond time
                String tableTimestamp = valueOf.substring(valueOf.length() - 10);
                ArrayList<TabelaAID> aidList;
                if (aidTables != null) {
                    // collectionSizeOrDefault gives the list's own size here, so the ArrayList
                    // never resizes.
                    aidList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(aidTables, 10));
                    for (AidEntry aidEntry : aidTables) {
                        // Each AidEntry is copied field by field into a TabelaAID. The network
                        // identifier is the fixed value 4, the same value used for each CAPK and
                        // for the load input.
                        TabelaAID tabelaAID = new TabelaAID.Builder().setIdentificadorRedeCredenciadora(4)
                                .setIndiceRegistroTabela(aidEntry.registryIndex).setApplicationIdentifier(aidEntry.applicationIdentifier)
                                .setTipoAplicacaoCartao(aidEntry.cardApplicationType).setEtiquetaDefaultAplicacao(aidEntry.defaultApplicationLabel)
                                .setTerminalApplicationVer1(aidEntry.terminalApplicationVer1).setTerminalApplicationVer2(aidEntry.terminalApplicationVer2)
                                .setTerminalApplicationVer3(aidEntry.terminalApplicationVer3).setTerminalCountryCode(aidEntry.terminalCountryCode)
                                .setTransactionCurrencyCode(aidEntry.transactionCurrencyCode).setTransactionCurrencyExponent(aidEntry.transactionCurrencyExponent)
                                .setMerchantIdentifier(aidEntry.merchantIdentifier).setMerchantCategoryCode(aidEntry.merchantCategoryCode)
                                .setTerminalIdentification(aidEntry.terminalIdentification).setTerminalCapabilities(aidEntry.terminalCapabilities)
                                .setAdditionalTerminalCapabilities(aidEntry.additionalTerminalCapabilities).setTerminalType(aidEntry.terminalType)
                                .setTerminalDefaultActionCode(aidEntry.terminalDefaultActionCode).setTerminalDenialActionCode(aidEntry.terminalDenialActionCode)
                                .setTerminalOnlineActionCode(aidEntry.terminalOnlineActionCode).setTerminalFloorLimit(aidEntry.terminalFloorLimit)
                                .setTransactionCategoryCode(aidEntry.transactionCategoryCode).setContactlessZeroAction(aidEntry.contactlessZeroAction)
                                .setContactlessMode(aidEntry.contactlessMode).setContactlessTransactionLimit(aidEntry.contactlessTransactionLimit)
                                .setContactlessFloorLimit(aidEntry.contactlessFloorLimit).setContactlessCvmRequiredLimit(aidEntry.contactlessCvmRequiredLimit)
                                .setMagStripeApplicationVersionNumber(aidEntry.magStripeApplicationVersionNumber)
                                .setDefaultTransactionCertificateDataObjectList(aidEntry.defaultTransactionCertificateDataObjectList)
                                .setDefaultDynamicDataAuthenticationDataObjectList(aidEntry.defaultDynamicDataAuthenticationDataObjectList)
                                .setTerminalDefaultActionCodeContactless(aidEntry.terminalDefaultActionCodeContactless)
                                .setTerminalDenialActionCodeContactless(aidEntry.terminalDenialActionCodeContactless)
                                .setTerminalOnlineActionCodeContactless(aidEntry.terminalOnlineActionCodeContactless).setTerminalCapabilitiesContactless(aidEntry.terminalCapabilitiesContactless)
                                .setMobileCVMSupport(aidEntry.mobileCvmSupport).setAdditionalTerminalCapabilitiesContactless(aidEntry.additionalTerminalCapabilitiesContactless)
                                .setContactlessTransactionLimitMobile(aidEntry.contactlessTransactionLimitMobile).setContactlessIssuerScriptsSupport(aidEntry.contactlessIssuerScriptsSupport)
                                .build();
                        aidList.add(tabelaAID);
                    }
                } else {
                    // A null AID list is passed to the load as null and is not replaced by an
                    // empty list.
                    aidList = null;
                }
                // The CAPKs are read back from the command input's capkTables field rather than
                // from the local capkTables list.
                Iterable<CapkEntry> capkSource = tableLoadCommandInput.capkTables;
                if (capkSource != null) {
                    capkList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(capkSource, 10));
                    for (CapkEntry capkEntry : capkSource) {
                        TabelaCAPK tabelaCAPK = new TabelaCAPK.Builder().setIdentificadorRedeCredenciadora(4)
                                .setIndiceRegistroTabela(capkEntry.registryIndex).setRegisteredApplicationProviderIdentifier(capkEntry.registeredApplicationProviderIdentifier)
                                .setCertificationAuthorityPublicKeyIndex(capkEntry.certificationAuthorityPublicKeyIndex).setPublicKeyExponent(capkEntry.publicKeyExponent)
                                .setPublicKeyModulus(capkEntry.publicKeyModulus).build();
                        capkList.add(tabelaCAPK);
                    }
                }
                // The revoked certificate list is always sent empty.
                ArrayList<TabelaCertificadosRevogados> revokedList = new ArrayList<>();
                EntradaFuncaoTableLoad entrada = new EntradaFuncaoTableLoad(4, tableTimestamp, aidList, capkList, revokedList);
                String json = new Gson().toJson(entrada);
                // Log the payload in chunks of 1000 characters
                int length = json.length() / 1000;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        int i2 = i + 1;
                        int i3 = i * 1000;
                        int i4 = i2 * 1000;
                        if (i4 > json.length()) {
                            i4 = json.length();
                        }
                        String substring = json.substring(i3, i4);
                        Log.d("TAG", substring);
                        if (i == length) {
                            break;
                        }
                        i = i2;
                    }
                }
                // The same input is serialized again and logged whole under the tag "TBL".
                String json2 = new Gson().toJson(entrada);
                Log.e("TBL", json2);
                InterfaceFuncoesBC interfaceFuncoesBC = paymentImplementation.device;
                // With no device, no load starts and TABLE_WRITE_ERROR is reported instead.
                if (interfaceFuncoesBC != null) {
                    // GetCardCallback wraps the payment implementation and responseLambda, and the
                    // device's load result is delivered through it.
                    interfaceFuncoesBC.tableLoad(entrada, new GetCardCallback(paymentImplementation, responseLambda));
                } else {
                    deviceParamsConnector.dispatchResult(PinpadStatus.TABLE_WRITE_ERROR,
                            CollectionsKt.arrayListOf(new String[]{"Falha na carga de parâmetros"}), null);
                }
            } else {
                // The order is to save the parameters, show the success message, and then schedule
                // the follow-up.
                deviceParamsConnector.applyParameters(device, parameterResponse);
                deviceParamsConnector.notifyMessage(DisplayState.SUCCESS_MESSAGE, "Tabelas atualizadas");
                // The task is posted to the main looper with a 1500 ms delay. It runs
                // queryPending(null) on the connector.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedConnectorTask(deviceParamsConnector, 0), 1500L);
            }
        } else {
            String[] messages = parameterResponse != null ? parameterResponse.getMessages() : null;
            List list = messages != null ? ArraysKt.toList(messages) : null;
            // A null or empty message list is replaced by a single default message. Otherwise the
            // server's messages are passed on in order.
            deviceParamsConnector.dispatchResult(PinpadStatus.TABLE_WRITE_ERROR,
                    (list == null || list.isEmpty()) ? CollectionsKt.arrayListOf(new String[]{"Falha na carga de parâmetros"}) : list, null);
        }
        return Unit.INSTANCE;
    }
}
