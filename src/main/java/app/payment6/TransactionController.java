/*
 * Runs the card-payment flow of a pinpad connector after a card has been read. The configured
 * products are narrowed by BIN range, reader type, fallback, application and interest rules. The
 * user picks a transaction type or installments when that is still open, and the PAN is checked.
 * The flow then moves on to PIN entry, the chip dialog or data encryption, and finally to the
 * steps that send, store and close the transaction. Static helpers take the controller as an
 * argument and call back into its instance methods. Each step hands control to the next through a
 * callback object, and device calls go through bcController's InterfaceFuncoesBC with results
 * wrapped in GetCardCallback.
 */
package app.payment6;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import br.com.zentarex.bcinterfacetectoy.InterfaceFuncoesBC;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoFinishChip;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetPin;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGoOnChip;
import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.enums.ResultadoComunicacaoAdquirente;

import com.calmeza.dm_sdk.external.converter.ConnectorConverterKt;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.ConnectorState;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.InterestType;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.ProductPreparedKt;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TableContainer;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionResponse;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import app.track.TrackData2;
import zalvaza.callbacks.GatewayClient;
import connectors.ConnectorBase;
import app.payment7.EncryptBlockLambda;
import app.payment7.PinBlockUtils;
import app.emv.AidEntry;
import app.emv.AidTableInformation;
import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.DisplayMenu;
import app.emv.EmvData;
import app.emv.EncryptedDataRequest;
import app.emv.PinpadStatus;
import app.emv.TerminalInfo;
import app.json.JsonSerializer;
import app.pos.dao.ParamDao;
import app.pos.dao.TransactionDao;
import app.payment.PaymentTask;
import app.payment2.GetCardCallback;
import app.payment2.PaymentImplementation;
import app.request.FinishChipRequest;
import app.request.GetPinRequest;
import app.request.GoOnChipRequest;
import common.SystemProperties2;
import payment.ChargeTask;
import app.utils.Logger2;
import app.utils.ViewUtilsBase;

import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * context, bcController, terminalInfo and clientName are used here without being declared, so they
 * come from AbstractPaymentConnector. The same applies to requestFlow, setConnectorState and the
 * dispatch helpers.
 */
public class TransactionController extends AbstractPaymentConnector implements ConnectorBase {

    /**
     * getMaxAidValue dereferences this without a check, so it must be assigned before that call.
     */
    public ParamDao emvTableProvider;
    public TransactionDao settingsStore;
    public GatewayClient connectorHandler;
    public Long pendingNsu;
    /**
     * Used only to turn the product into JSON for the stripe-path log in startCardFlow.
     */
    public final JsonSerializer serializer = new JsonSerializer();


    /**
     * Ends the chip dialog once the host reply is known. Magnetic, typed and contactless-stripe
     * reads have no chip session, so the callback gets an OK EmvData at once. Other reads build an
     * EntradaFuncaoFinishChip from the response and the product's second-phase tags. The callback
     * is wrapped in ResultCallback and then GetCardCallback, so it runs only when the device
     * answers finishChip.
     */
    public static final void finishChipTransaction(TransactionController controller, ProductPrepared product, CardReaderType readerType, TransactionResponse transactionResponse, Function1 callback) {
        if (readerType == CardReaderType.MAGNETIC || readerType == CardReaderType.TYPED || readerType == CardReaderType.CONTACTLESS_STRIPE) {

            callback.invoke(new EmvData(PinpadStatus.OK, true, null, null));

        } else {
            Log.e("PRD", "Product: " + new JsonSerializer().toJson(product));
            // A null response or code 502 gives 3. Otherwise the error flag gives 2, and no error
            // gives 1. For example, code 200 with getError false gives 1, which the switch below
            // maps to TRANSACAO_APROVADA.
            int STTransacao = transactionResponse != null && transactionResponse.getCode() != 502 ? transactionResponse.getError() ? 2 : 1 : 3;
            TransactionResponse.Payload payload;
            String emvCode;
            if (transactionResponse != null && (payload = transactionResponse.getPayload()) != null) {
                emvCode = payload.getEmvCode();
            } else {
                emvCode = null;
            }
            // The payload's EMV code goes through parseIntOrDefault with 0 as the fallback
            // argument, then is left-padded to two characters. A parsed 5 becomes "05", and values
            // of two or more digits are not changed by padStart.
            String strZ = StringsKt.padStart(String.valueOf(ViewUtilsBase.parseIntOrDefault(0, emvCode)), 2, '0');
            TransactionResponse.Payload payload2;
            String tlvResponse;
            byte[] bytes;
            if (transactionResponse != null && (payload2 = transactionResponse.getPayload()) != null
                    && (tlvResponse = payload2.getTlvResponse()) != null) {
                // The host's TLV text is handed to the device as its UTF-8 bytes, not decoded from
                // hex.
                bytes = tlvResponse.getBytes(Charsets.UTF_8);
            } else {
                bytes = null;
            }
            // The second-phase tag list is optional. When the product has none, setListaTagsEMV is
            // not called.
            String tagsSecond = product.getTagsSecond();
            byte[] bytes3 = null;
            if (tagsSecond != null) {
                bytes3 = tagsSecond.getBytes(Charsets.UTF_8);
            }
            // This request object is only serialized for the two log lines; the device receives
            // entradaFinishChip.
            FinishChipRequest request = new FinishChipRequest();
            ResultCallback resultCallback = new ResultCallback(callback, 1);
            PaymentImplementation implementation = controller.bcController;
            String requestJson = implementation.objectFormatter.toJson(request);
            implementation.log("finishChip", "FinishChip Request SDK: " + requestJson);
            // 1 = approved, 2 = denied, 3 = no valid response from the acquirer
            ResultadoComunicacaoAdquirente communicationResult;
            switch (STTransacao) {
                case 1:
                    communicationResult = ResultadoComunicacaoAdquirente.TRANSACAO_APROVADA;
                    break;
                case 2:
                    communicationResult = ResultadoComunicacaoAdquirente.TRANSACAO_NEGADA;
                    break;
                default:
                    communicationResult = ResultadoComunicacaoAdquirente.ERRO_COMUNICACAO;
                    break;
            }
            EntradaFuncaoFinishChip entradaFinishChip = new EntradaFuncaoFinishChip(communicationResult, strZ);
            // Each setter runs only when its data exists, so a missing host reply or tag list
            // leaves whatever the builder holds by default.
            if (bytes != null) {
                entradaFinishChip.setDadosEMVRecebidos(bytes);
            }
            if (bytes3 != null) {
                entradaFinishChip.setListaTagsEMV(bytes3);
            }
            implementation.log("finishChip", "FinishChip Request Native: " + requestJson);
            InterfaceFuncoesBC device = implementation.device;
            // With no device attached, nothing is sent and the callback is not invoked.
            if (device != null) {
                device.finishChip(entradaFinishChip, new GetCardCallback(implementation, resultCallback));
            }
        }
    }

    /**
     * Returns a new TransactionStore. It is built from the six constructor fields, and every other
     * property is copied through its setter. A property added to TransactionStore must also be
     * copied here, or the copy will lack it.
     */
    public static final TransactionStore copyTransactionStore(TransactionController controller, TransactionStore transactionStore) {
        TransactionStore transactionStore2 = new TransactionStore(transactionStore.getNsuRequest(), transactionStore.getAmount(), transactionStore.getTypeTransaction(), transactionStore.getInstallments(), transactionStore.getTransactionStatus(), transactionStore.getDate());
        transactionStore2.setNsuResponse(transactionStore.getNsuResponse());
        transactionStore2.setEmvDataSecond(transactionStore.getEmvDataSecond());
        transactionStore2.setReasonUndo(transactionStore.getReasonUndo());
        transactionStore2.setTransactionReceipt(transactionStore.getTransactionReceipt());
        transactionStore2.setTrack2(transactionStore.getTrack2());
        transactionStore2.setBrand(transactionStore.getBrand());
        transactionStore2.setAuthentication(transactionStore.getAuthentication());
        transactionStore2.setEntryMode(transactionStore.getEntryMode());
        transactionStore2.setEmvDataFirst(transactionStore.getEmvDataFirst());
        transactionStore2.setMerchantCode(transactionStore.getMerchantCode());
        transactionStore2.setLogicalNumber(transactionStore.getLogicalNumber());
        transactionStore2.setHashCard(transactionStore.getHashCard());
        transactionStore2.setNsuAcquirer(transactionStore.getNsuAcquirer());
        transactionStore2.setAuthAcquirer(transactionStore.getAuthAcquirer());
        transactionStore2.setIssuerScriptsResults(transactionStore.getIssuerScriptsResults());
        transactionStore2.setPrintReceipt(transactionStore.getPrintReceipt());
        transactionStore2.setPreAuth(transactionStore.isPreAuth());
        transactionStore2.setEncryptMode(transactionStore.getEncryptMode());
        transactionStore2.setKeyId(transactionStore.getKeyId());
        transactionStore2.setWorkingKey(transactionStore.getWorkingKey());
        transactionStore2.setTID(transactionStore.getTID());
        transactionStore2.setChallenge(transactionStore.getChallenge());
        transactionStore2.setIndexKeyData(transactionStore.getIndexKeyData());
        transactionStore2.setPanMasked(transactionStore.getPanMasked());
        transactionStore2.setAcquirerName(transactionStore.getAcquirerName());
        transactionStore2.setCardHolderName(transactionStore.getCardHolderName());
        return transactionStore2;
    }

    /**
     * Applies five filters in a fixed order, each into a new list, so the caller's products list
     * is left as it was. Then one of four outcomes follows: failure, direct PAN validation,
     * installment choice, or a menu to pick the application type. The counts after each stage are
     * logged to help trace why a card matched no product.
     */
    public static final void filterAndSelectProducts(final CommandResult commandResult, final CardReaderType readerType, final TransactionParams params, ArrayList products, TransactionController controller, boolean isFallback) {
        // This value is what gets compared against each product's BIN ranges, and later it is
        // passed to removeBins.
        String displayName = ViewUtilsBase.getDisplayName(commandResult);
        List tags = commandResult.tags;

        ArrayList filteredByRange = new ArrayList();
        for (Object element : products) {
            ProductPrepared product = (ProductPrepared) element;
            ParameterResponse.Payload.Bin bins = product.getBins();
            if (bins != null) {
                ArrayList<ParameterResponse.Payload.Bin.Range> ranges = bins.getRanges();
                if (ranges != null && !ranges.isEmpty()) {
                    for (ParameterResponse.Payload.Bin.Range range : ranges) {
                        // All three strings are padded to 19 characters so that a plain string
                        // comparison orders them like numbers. For example, range "4000".."4999"
                        // with a card value "4111111111111111" compares "4111111111111111999"
                        // against "4000000000000000000" and "4999999999999999999", so the product
                        // is kept. Products with null or empty range lists are dropped. One
                        // matching range is enough, and the break stops the product being added
                        // twice.
                        String rangeStart = StringsKt.padEnd(range.getInitial(), 19, '0');
                        String rangeEnd = StringsKt.padEnd(range.getFinal(), 19, '9');
                        String currentPanPadded = StringsKt.padEnd(displayName, 19, '9');
                        if (currentPanPadded.compareTo(rangeStart) >= 0 && currentPanPadded.compareTo(rangeEnd) <= 0) {
                            filteredByRange.add(element);
                            break;
                        }
                    }
                }
            }
        }
        ArrayList filteredByCardType = new ArrayList();
        for (Object element2 : filteredByRange) {
            ProductPrepared product2 = (ProductPrepared) element2;
            boolean acceptedForType;
            // Stripe support is required for magnetic and typed reads, chip support for contact
            // reads, and contactless support for contactless EMV. Every other reader type,
            // CONTACTLESS_STRIPE included, rejects all products here.
            switch (readerType) {
                case MAGNETIC:
                case TYPED:
                    acceptedForType = product2.getStripe();
                    break;
                case EMV_CONTACT:
                    acceptedForType = product2.getChip();
                    break;
                case CONTACTLESS_EMV:
                    acceptedForType = product2.getCtls();
                    break;
                default:
                    acceptedForType = false;
                    break;
            }
            if (acceptedForType) {
                filteredByCardType.add(element2);
            }
        }

        ArrayList products2;
        // On a fallback read, only products that allow a stripe fallback stay in.
        if (isFallback) {
            ArrayList fallbackFiltered = new ArrayList();
            for (Object element3 : filteredByCardType) {
                ProductPrepared product3 = (ProductPrepared) element3;
                if (product3.getFallbackStripe()) {
                    fallbackFiltered.add(element3);
                }
            }
            products2 = fallbackFiltered;

        } else {
            products2 = filteredByCardType;

        }

        ArrayList products3;
        // For chip reads, tags.get(0) throws when tags is null or empty. The catch then leaves an
        // empty list, and the flow ends in PRODUCT_EMPTY.
        try {
            products3 = new ArrayList();
            for (Object element4 : products2) {
                ProductPrepared product4 = (ProductPrepared) element4;
                boolean acceptedApplication;
                checkApplication:
                {
                    // On chip reads, a product whose application equals the first AID's
                    // applicationType is accepted outright. Otherwise the transaction-type rule
                    // below decides.
                    if (readerType == CardReaderType.EMV_CONTACT || readerType == CardReaderType.CONTACTLESS_EMV) {
                        Integer application = product4.getApplication();
                        int aidApplicationType = ((AidTableInformation) tags.get(0)).applicationType;
                        if (application != null && application.intValue() == aidApplicationType) {
                            acceptedApplication = true;
                            break checkApplication;
                        }
                    }
                    // Debit and voucher keep application 2, credit keeps application 1, and any
                    // other type, NONE included, keeps every product.
                    switch (params.getType()) {
                        case DEBIT: {
                            Integer application = product4.getApplication();
                            acceptedApplication = application != null && application.intValue() == 2;
                            break;
                        }
                        case CREDIT: {
                            Integer application = product4.getApplication();
                            acceptedApplication = application != null && application.intValue() == 1;
                            break;
                        }
                        case VOUCHER: {
                            Integer application = product4.getApplication();
                            acceptedApplication = application != null && application.intValue() == 2;
                            break;
                        }
                        default:
                            acceptedApplication = true;
                            break;
                    }
                }
                if (acceptedApplication) {
                    products3.add(element4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            products3 = new ArrayList();

        }
        ArrayList products5 = new ArrayList();
        for (Object element5 : products3) {
            ProductPrepared product5 = (ProductPrepared) element5;
            // ISSUER interest needs products that allow issuer interest. MERCHANT interest keeps
            // all products. Any other value, null included, drops all of them.
            boolean allowed = (params.getInterestType() == InterestType.ISSUER && product5.getAllowIssuerInterest()) || params.getInterestType() == InterestType.MERCHANT;
            if (allowed) {
                products5.add(element5);
            }
        }


        // sorted uses the natural order, so ProductPrepared must be Comparable or this throws. The
        // sort order decides which product is taken as first below.
        List productsSorted = CollectionsKt.sorted((Iterable) (List) ProductPreparedKt.removeBins(products5, displayName));
        Logger2.logDebug(
                "Products size after filters\n" +
                        "Products after range filter: " + filteredByRange.size() + "\n" +
                        "Products after card type filter: " + filteredByCardType.size() + "\n" +
                        "Products after fallback filter: " + products2.size() + "\n" +
                        "Products after application filter: " + products3.size() + "\n" +
                        "Products after interest type filter: " + products5.size() + "\n" +
                        "Products after removing Bins and sorting: " + productsSorted.size(), "paramValidateCard2");
        // As in sendFailure, contact-chip reads report through the asynchronous dispatch and all
        // other reads through dispatchResult.
        if (productsSorted.isEmpty()) {
            Logger2.logInfo("1 - products.isEmpty()", "handleFilteredProducts");
            ArrayList messages = PinpadStatus.PRODUCT_EMPTY.getMessages();
            if (readerType == CardReaderType.EMV_CONTACT) {
                controller.dispatchMessageAsync(PinpadStatus.PRODUCT_EMPTY, messages, null);
            } else {
                controller.dispatchResult(PinpadStatus.PRODUCT_EMPTY, messages, null);
            }
        } else if (params.getType() != TypeTransaction.NONE || productsSorted.size() <= 1) {
            if (productsSorted.size() > 1) {
                // With several products, the first one's type decides the path. Credit goes to
                // installment choice. Any other type is copied into params with installment 0, and
                // the first product is validated.
                if (((ProductPrepared) productsSorted.get(0)).getType() == TypeTransaction.CREDIT) {
                    controller.chooseInstallments(params, productsSorted, new InstallmentFlow(params, controller, commandResult, isFallback, readerType, 1));

                } else {
                    params.setType(((ProductPrepared) productsSorted.get(0)).getType());
                    params.setInstallment(0);
                    ProductPrepared selectedProduct = !productsSorted.isEmpty() ? (ProductPrepared) productsSorted.get(0) : null;
                    if (selectedProduct != null) {
                        validatePan(commandResult, selectedProduct, new CardInputStep(controller, selectedProduct, params, readerType, commandResult, isFallback));
                    } else {
                        controller.sendFailure(readerType, PinpadStatus.PRODUCT_EMPTY);
                    }

                }
            } else {
                // Exactly one product is left, so it is validated directly whatever the type.
                ProductPrepared product6 = (ProductPrepared) productsSorted.get(0);
                validatePan(commandResult, product6, new CardInputStep(controller, product6, params, readerType, commandResult, isFallback));
            }
        } else {
            // The holder lets the candidate list be swapped below and is passed as is to
            // CardInputStep at the single-candidate step.
            Ref.ObjectRef candidates = new Ref.ObjectRef();

            // The type is NONE on this branch. Only products with application 1 or 2 remain
            // candidates.
            ArrayList creditOrDebitProducts = new ArrayList();
            for (Object element6 : productsSorted) {
                ProductPrepared product7 = (ProductPrepared) element6;
                boolean isCreditOrDebit = false;
                Integer application = product7.getApplication();
                if (application != null && application == 1) {
                    isCreditOrDebit = true;
                } else {
                    Integer application2 = product7.getApplication();
                    if (application2 != null && application2 == 2) {
                        isCreditOrDebit = true;
                    }
                }
                if (isCreditOrDebit) {
                    creditOrDebitProducts.add(element6);
                }
            }
            candidates.element = creditOrDebitProducts;
            // For chip reads, the candidates are replaced by products whose application equals the
            // first AID's applicationType. Objects.equals lets a null application match when there
            // are no tags.
            if (params.getType() == TypeTransaction.NONE && (readerType == CardReaderType.CONTACTLESS_EMV || readerType == CardReaderType.EMV_CONTACT)) {
                ArrayList matchingAidProducts = new ArrayList();
                for (Object element7 : productsSorted) {
                    ProductPrepared product8 = (ProductPrepared) element7;
                    Integer application3 = product8.getApplication();
                    AidTableInformation aidInfo;
                    Integer typeAid;
                    if (tags != null && (aidInfo = (AidTableInformation) tags.get(0)) != null) {
                        typeAid = aidInfo.applicationType;
                    } else {
                        typeAid = null;
                    }
                    if (Objects.equals(application3, typeAid)) {
                        matchingAidProducts.add(element7);
                    }
                }
                candidates.element = matchingAidProducts;
            }
            if (((List) candidates.element).size() > 1) {
                List products6 = (List) candidates.element;
                InstallmentFlow callbacks = new InstallmentFlow(params, controller, commandResult, isFallback, readerType, 0);
                // The LinkedHashMap groups candidates by type in first-seen order of the sorted
                // list, so the menu order follows the sort.
                Map productsByType = new LinkedHashMap();
                for (Object element8 : products6) {
                    ProductPrepared product9 = (ProductPrepared) element8;
                    TypeTransaction type = product9.getType();
                    Object group = productsByType.get(type);
                    if (group == null) {
                        group = new ArrayList();
                        productsByType.put(type, group);
                    }
                    ((List) group).add(element8);
                }
                ArrayList list2 = new ArrayList();
                ArrayList typesInOrder = new ArrayList();
                Iterator it = productsByType.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    TypeTransaction type2 = (TypeTransaction) entry.getKey();
                    list2.add(type2.getDisplayName());
                    typesInOrder.add(type2);
                }
                // When two or more types remain, a menu of their display names is shown and the
                // state becomes SELECT_APPLICATION. MenuSelectionLambda gets typesInOrder and the
                // groups so it can map the chosen entry back to its products.
                if (typesInOrder.size() > 1) {
                    DisplayMenu menu = new DisplayMenu(list2, "Selecione uma op\u00e7\u00e3o");
                    controller.setConnectorState(ConnectorState.SELECT_APPLICATION);
                    controller.requestFlow(RequestFlowEnum.APPLICATION, menu, new MenuSelectionLambda(controller, typesInOrder, commandResult, (LinkedHashMap) productsByType, params, callbacks));
                } else {
                    // With a single type, credit goes to installment choice over the credit group.
                    // Any other type continues through the callbacks with no list and no
                    // installment.
                    TypeTransaction type = TypeTransaction.CREDIT;
                    if (typesInOrder.contains(type)) {
                        Object first = productsByType.get(type);
                        controller.chooseInstallments(params, (List) first, new InstallmentFlowAdapter(callbacks, 1));

                    } else {
                        callbacks.invoke(null, null);
                    }
                }
            } else if (((List) candidates.element).isEmpty()) {
                controller.sendFailure(readerType, PinpadStatus.PRODUCT_EMPTY);
            } else {
                // Exactly one candidate remains, and CardInputStep receives the holder as well as
                // the chosen product.
                ProductPrepared product10 = (ProductPrepared) ((List) candidates.element).get(0);
                validatePan(commandResult, product10, new CardInputStep(readerType, params, candidates, controller, commandResult, isFallback));
            }
        }

    }

    /**
     * Finds the PAN from track 2 (the part before '=') or from track 1 (after a leading 'B', up to
     * '^'). The callback is invoked synchronously with FALSE in three cases: no PAN is found, the
     * reported pan differs from the track-2 PAN, or the product requires validation and isValidPan
     * rejects the PAN. Otherwise it is invoked with TRUE.
     */
    public static void validatePan(CommandResult commandResult, ProductPrepared product, Function1 callback) {
        String cardPan = null;
        String panStripe = null;
        try {
            TrackData2 track2Callback = commandResult.config;
            String track2;
            List strings;
            // For example, a track 2 of "12345=678" splits into "12345" and "678", and the first
            // part becomes panStripe.
            if (track2Callback != null && (track2 = (String) track2Callback.track2) != null) {
                strings = StringsKt.split(track2, new String[]{"="}, false, 0);
            } else {
                strings = null;
            }
            panStripe = (String) strings.get(0);
        } catch (Exception e) {
            // no usable track 2: the PAN is taken from track 1 below
        }
        TrackData2 track2Callback2 = commandResult.config;
        String panTrack1;
        if ((track2Callback2 != null ? (String) track2Callback2.track1 : null) != null) {
            String track1 = track2Callback2 != null ? (String) track2Callback2.track1 : null;
            // For example, "B12345^NAME^..." loses its leading 'B' and splits on '^', giving
            // "12345". A track 1 that does not start with 'B' yields an empty string.
            if (StringsKt.startsWith(track1, "B", false)) {
                TrackData2 track2Callback3 = commandResult.config;
                String track1Data;
                if (track2Callback3 != null) {
                    track1Data = (String) track2Callback3.track1;
                } else {
                    track1Data = null;
                }
                String withoutFormatCode = track1Data.substring(1);
                panTrack1 = (String) StringsKt.split(withoutFormatCode, new char[]{'^'}, false, 0).get(0);
            } else {
                panTrack1 = "";
            }
        } else {
            panTrack1 = "";
        }
        TrackData2 track = commandResult.config;
        if (track != null) {
            cardPan = (String) track.pan;
        }

        if (panStripe == null && StringsKt.isBlank(panTrack1)) {
            Log.e("TAG", "1");
            callback.invoke(Boolean.FALSE);
            return;
        }
        // A non-blank reported pan must equal the track-2 PAN exactly. When only track 1 supplied
        // a PAN, panStripe is null, equals returns false, and the result is FALSE.
        if (cardPan != null && !StringsKt.isBlank(cardPan) && !cardPan.equals(panStripe)) {
            Log.e("TAG", "2");
            callback.invoke(Boolean.FALSE);
            return;
        }
        // Only masked values reach the log.
        Log.e("TAG", "panStripe " + maskPan(panStripe) + "\npanTrack1 " + maskPan(panTrack1));
        Log.e("TAG", "panFinal " + maskPan(panStripe == null ? panTrack1 : panStripe) + '\n');
        Log.e("TAG", "ValidatePan " + product.getValidatePan() + " | id " + product.getId());
        // Here a blank track-2 PAN also falls back to track 1, whereas the first check treats only
        // null as missing.
        if (product.getValidatePan() && !SystemProperties2.isValidPan((panStripe == null || StringsKt.isBlank(panStripe)) ? panTrack1 : panStripe)) {
            Log.e("TAG", "3");
            callback.invoke(Boolean.FALSE);
        } else {
            callback.invoke(Boolean.TRUE);
        }
    }

    // Keeps only the last four digits of a PAN for logging.
    private static String maskPan(String pan) {
        // null and values of four characters or fewer are returned unchanged. For example,
        // "1234567890123456" becomes "****3456".
        if (pan == null || pan.length() <= 4) {
            return pan;
        }
        return "****" + pan.substring(pan.length() - 4);
    }

    /**
     * Asks for the first verification the product requires, in fixed priority: last-digit
     * confirmation, then the CVV-type question, then CVV entry. If none is required, it calls
     * startCardFlow directly with NOT_REQUESTED. Each requestFlow callback resumes the flow once
     * the user has answered.
     */
    public static final void requestCardVerification(CommandResult commandResult, TransactionController controller, TransactionParams params, ProductPrepared product, boolean isFallback, CardReaderType readerType) {
        if (product.getLastDigits()) {
            controller.requestFlow(RequestFlowEnum.LAST_DIGITS_CONFIRMATION, null, new CardInputStep(commandResult, controller, params, product, isFallback, readerType));
        } else if (product.getEmptyCvv()) {
            controller.requestFlow(RequestFlowEnum.CVV_TYPE, null, new CardInputStep(controller, commandResult, params, product, isFallback, readerType));
        } else if (product.getRequestCvvStripe()) {
            controller.requestFlow(RequestFlowEnum.CVV, null, new ChipCommandHandler(controller, commandResult, params, product, isFallback, readerType, CvvTypeEnum.EXISTS, 2));
        } else {
            controller.startCardFlow(commandResult, params, product, isFallback, readerType, CvvTypeEnum.NOT_REQUESTED);
        }
    }

    /**
     * The selection step runs at once on the calling thread, invoked with a null argument.
     */
    public final void selectProducts(ArrayList products, TransactionParams params, boolean isMagnetic) {
        CardReadCallback selectionStep = new CardReadCallback(this, params, isMagnetic, products);
        selectionStep.invoke(null);
    }

    /**
     * Kotlin's thread helper starts a non-daemon thread right away, with the default class loader,
     * name and priority, and runs PaymentTask on it. persistCallback is handed to that task, so it
     * is not run on the calling thread by this method.
     */
    public final void storeTransaction(TransactionStore transactionData, Function1 persistCallback) {
        ThreadsKt.thread(true, false, null, null, -1, new PaymentTask(transactionData, this, persistCallback, 8));
    }

    /**
     * Converts the table's AID strings to AidEntry items, reads each contactless CVM-required
     * limit as ASCII hex, and returns the largest. For example, the bytes "00001388" give 5000. An
     * empty AID list returns 0, and non-hex bytes make parseLong throw.
     */
    public final long getMaxAidValue() {
        ParamDao provider = emvTableProvider;
        Context context = this.context;
        Objects.requireNonNull(context);
        TableContainer tableContainer = provider.loadTableContainer(context);

        Iterable aids = tableContainer.getTableBC().getAids();
        // The starting capacity is the collection's size when known, else 10.
        ArrayList<String> aidList = new ArrayList<>(aids instanceof Collection ? ((Collection) aids).size() : 10);
        for (String aid : (Iterable<String>) aids) {
            aidList.add(aid);
        }

        long max = 0L;

        for (AidEntry maxInfo : ConnectorConverterKt.toAidTableList(aidList)) {
            Charset charset = Charsets.US_ASCII;
            String value = new String(maxInfo.contactlessCvmRequiredLimit, charset);
            if (Long.parseLong(value, 16) > max) {
                String value2 = new String(maxInfo.contactlessCvmRequiredLimit, charset);
                max = Long.parseLong(value2, 16);
            }
        }
        return max;
    }

    /**
     * The caller's onConnected is wrapped in DatabaseInitAction together with the context, so the
     * base connect receives that action in place of onConnected.
     */
    @Override
    public final void connect(Context context, String clientName, ConnectorCallback connectorCallback, boolean isDevMode, Function0 onConnected) {
        super.connect(context, clientName, connectorCallback, isDevMode, new DatabaseInitAction(this, context, onConnected, 0));
    }

    /**
     * Stripe and typed reads first decide whether a PIN is needed. Magnetic reads that need one go
     * to the device's getPin, and every other stripe or typed case goes to encryptProductData.
     * Contact and contactless EMV reads start goOnChip with the amount, the bypass flag and the
     * first-phase tags. Before each device call the state is set to LOCKED and a PaymentStepLambda
     * is stored as pinHandler.
     */
    public final void startCardFlow(CommandResult commandResult, TransactionParams params, ProductPrepared product, boolean isMagnetic, CardReaderType readerType, CvvTypeEnum cvvType) {
        CardReaderType cardReaderType = CardReaderType.EMV_CONTACT;
        PaymentImplementation implementation = bcController;

        if (readerType != cardReaderType && readerType != CardReaderType.CONTACTLESS_EMV) {
            Log.e("TAG", "Product MAG " + serializer.toJson(product));
            boolean requestPin = product.getRequestPin();
            CardReaderType magnetic = CardReaderType.MAGNETIC;
            pinCheck:
            {
                // A PIN is needed when the product always requests one. It is also needed when
                // pinServiceCode is set and the service code from index 2 onward is one of the
                // listed digits; for example, "206" gives "6". A missing service code, or the flag
                // being off, skips PIN entry.
                if (!requestPin) {
                    if (!product.getPinServiceCode()) {
                        break pinCheck;
                    }
                    String serviceCode = ViewUtilsBase.getServiceCode(commandResult);
                    Log.e("SERVICE", "code " + serviceCode);
                    String pinDigit;
                    if (serviceCode != null) {
                        pinDigit = serviceCode.substring(2);
                    } else {
                        pinDigit = null;
                    }
                    if (pinDigit == null) {
                        break pinCheck;
                    }
                    // last service-code digits that ask for a PIN
                    switch (pinDigit) {
                        case "0":
                        case "3":
                        case "5":
                        case "6":
                        case "7":
                            break;
                        default:
                            break pinCheck;
                    }
                }
                // Only MAGNETIC reads get PIN entry. A TYPED read that needs a PIN leaves the
                // block and goes to encryption.
                if (readerType == magnetic) {
                    int indexKey2 = product.getIndexKey();
                    String panService = ViewUtilsBase.getDisplayName(commandResult);
                    GetPinRequest request2 = new GetPinRequest();
                    setConnectorState(ConnectorState.LOCKED);
                    PaymentStepLambda abortHandler = new PaymentStepLambda(0, this);

                    ChipCommandHandler callback = new ChipCommandHandler(this, commandResult, params, product, isMagnetic, readerType, cvvType, 1);

                    implementation.log("getPin", "GetPin Request SDK: " + implementation.objectFormatter.toJson(request2));
                    implementation.pinHandler = abortHandler;

                    // PIN entry uses DUKPT 3DES, 4 to 6 digits, the product's key index, the
                    // display-name value as PAN and an empty key array. The result comes back to
                    // ChipCommandHandler in mode 1.
                    ModoDeCriptografia pinEncryptionMode = ModoDeCriptografia.DUKPT_3DES;
                    byte[] keyData = new byte[0];
                    EntradaFuncaoGetPin newPin = new EntradaFuncaoGetPin.Builder()
                            .setModoDeCriptografia(pinEncryptionMode)
                            .setMensagemPin("Digite a senha")
                            .setTamanhoMaxPin("6")
                            .setTamanhoMinPin("4")
                            .setIndiceKey(indexKey2)
                            .setPan(panService)
                            .setKey(keyData)
                            .build();
                    InterfaceFuncoesBC device = implementation.device;
                    if (device != null) {
                        device.getPin(newPin, new GetCardCallback(implementation, callback));
                        return;
                    }
                    // Without a device, this returns without calling back.
                    return;
                }
            }
            // Encryption uses the reader type stored in commandResult, falling back to MAGNETIC
            // when that is null.
            CardReaderType mtu = commandResult.readerType;
            encryptProductData(mtu == null ? magnetic : mtu, params, product, commandResult.config, new EncryptResultHandler(commandResult, readerType, cvvType, product, params, this, isMagnetic));
            return;
        }

        byte encryptMtuMode = Byte.parseByte("0");
        long amount = params.getAmount();
        boolean bypassPin = product.getBypassPin();
        int indexKey = product.getIndexKey();
        // The internal tags come before the first-phase tags, joined as text and sent as UTF-8
        // bytes.
        byte[] tagsFirst = (product.getInternalTags() + product.getTagsFirst()).getBytes(Charsets.UTF_8);
        GoOnChipRequest request = new GoOnChipRequest(0);
        setConnectorState(ConnectorState.LOCKED);
        PaymentStepLambda abortHandler = new PaymentStepLambda(0, this);
        ChipCommandHandler callback2 = new ChipCommandHandler(commandResult, readerType, cvvType, product, params, this, isMagnetic);
        implementation.log("goOnChip", "GoOnChip Request SDK: " + implementation.objectFormatter.toJson(request));
        implementation.pinHandler = abortHandler;
        ModoDeCriptografia chipEncryptionMode = ModoDeCriptografia.valueOf("DUKPT_3DES");
        // No change amount is sent, the PAN is not flagged as being in the exception list, and
        // online processing is not forced. PIN bypass follows the product, and no working key is
        // sent.
        EntradaFuncaoGoOnChip.Builder builder = new EntradaFuncaoGoOnChip.Builder(0, chipEncryptionMode, indexKey)
                .setTipoTransacao(encryptMtuMode).setValorTotal(amount).setValorTroco(0L).setPanNaListaExcecao(false)
                .setForcaTransacaoOnline(false).setPermiteBypass(bypassPin).setWorkingKey(null);
        builder.setListaTagsEMV(tagsFirst);
        EntradaFuncaoGoOnChip goOnChip = builder.build();
        InterfaceFuncoesBC device = implementation.device;
        if (device != null) {
            device.goOnChip(goOnChip, new GetCardCallback(implementation, callback2));
        }
    }

    /**
     * Returns at once; TransactionSender runs on a new non-daemon thread with all of the flow's
     * state passed in.
     */
    public final void scheduleCardFlow(CommandResult commandResult, TransactionParams params, ProductPrepared product, boolean isMagnetic, CardReaderType readerType, Object commandContext, CvvTypeEnum cvvType, EncryptResult encrypt, Boolean applyCvv) {
        ThreadsKt.thread(true, false, null, null, -1, new TransactionSender(this, product, params, readerType, commandResult, isMagnetic, cvvType, commandContext, encrypt, applyCvv));
    }

    /**
     * Contact-chip reads use the asynchronous message dispatch, and every other reader type uses
     * dispatchResult, with the status's own messages either way.
     */
    public final void sendFailure(CardReaderType readerType, PinpadStatus failureStatus) {
        ArrayList d = failureStatus.getMessages();
        if (readerType == CardReaderType.EMV_CONTACT) {
            dispatchMessageAsync(failureStatus, d, null);
            return;
        }
        dispatchResult(failureStatus, d, null);
    }

    /**
     * Branches on the ordinal of the product's encryptMode, so reordering that enum's constants
     * changes which path runs. Ordinal 0 encrypts the typed PAN or the track 2 through the
     * device's encryptCard. Ordinal 1 walks the product's working keys through PinBlockUtils. Any
     * other ordinal reports (null, FALSE) to callbackHandler.
     */
    public final void encryptProductData(CardReaderType readerType, TransactionParams params, ProductPrepared product, TrackData2 track2Callback, Function2 callbackHandler) {
        Log.e("encryptData", "product.encryptMode " + product.getEncryptMode());

        ParameterResponse.EncryptMode encryptMode = product.getEncryptMode();
        int modeIndex = encryptMode.ordinal();
        PaymentImplementation implementation = bcController;
        switch (modeIndex) {
            case 0: {
                String amount = String.valueOf(params.getAmount());
                // terminalInfo must already be set; requireNonNull throws otherwise.
                Objects.requireNonNull(terminalInfo);
                String trackData = null;
                PaymentFlowLambda callback2 = new PaymentFlowLambda(this, callbackHandler);

                StringBuilder result = new StringBuilder();
                // bytes above 0x7F are replaced by 0x7F
                IntProgression tlvRange = RangesKt.step(RangesKt.until(0, 16), 2);
                // until(0, 16) stepped by 2 gives 0, 2, …, 14. The loop therefore reads eight
                // two-character hex pairs and stops once the cursor reaches the last index.
                int hexCursor = tlvRange.getFirst();
                int endIndex = tlvRange.getLast();
                int increment = tlvRange.getStep();
                if (increment > 0 && hexCursor <= endIndex || increment < 0 && endIndex <= hexCursor) {
                    while (true) {
                        int nextCursor = hexCursor + 2;
                        String hexString = "0000000000000000".substring(hexCursor, nextCursor);
                        if (Integer.parseInt(hexString, 16) > 127) {
                            result.append("7F");
                        } else {
                            String substring2 = "0000000000000000".substring(hexCursor, nextCursor);
                            result.append(substring2);
                        }
                        if (hexCursor == endIndex) {
                            break;
                        }
                        hexCursor += increment;
                    }
                }
                // This string is sent as the second field of each EncryptedDataRequest, alongside
                // the padded card data.
                String strValue = result.toString();
                switch (readerType) {
                    case TYPED: {
                        if (track2Callback != null) {
                            trackData = (String) track2Callback.pan;
                        }
                        PaymentFlowLambda callBack = new PaymentFlowLambda(strValue, callback2, 9);
                        int length = trackData.length();
                        // The PAN is padded with 'F' up to the next multiple of 16. A 13-digit PAN
                        // gives 16 - 13 + 13 = 16. A 16-digit PAN gives 16 - 0 + 16 = 32, so a
                        // whole block of 'F' is added.
                        String key = StringsKt.padEnd(trackData, 16 - trackData.length() % 16 + length, 'F');
                        implementation.encryptCard(new EncryptedDataRequest(key, strValue), new PaymentStepLambda(6, callBack));
                        return;
                    }
                    default: {
                        String track2 = (String) track2Callback.track2;
                        ResponseLambda trackStep = new ResponseLambda(implementation, strValue, product, callback2, track2Callback);
                        // '=' becomes 'D' before padding. For example, "12345=678" turns into
                        // "12345D678", 9 characters, and 16 - 9 + 9 = 16 adds seven 'F'.
                        String key2 = StringsKt.replace(track2, "=", "D", false);
                        int length = track2.length();
                        String key3 = StringsKt.padEnd(key2, 16 - track2.length() % 16 + length, 'F');
                        implementation.encryptCard(new EncryptedDataRequest(key3, strValue), new PaymentStepLambda(8, trackStep));
                        return;
                    }
                }
            }
            case 1: {
                long amount2 = params.getAmount();
                TerminalInfo info = terminalInfo;
                Objects.requireNonNull(info);
                // The key walk starts at index 0 over a new ArrayList built from the product's
                // working keys. EncryptBlockLambda carries the terminal, track, amount and reader
                // data into each step.
                ResultCallback resultCallback = new ResultCallback(callbackHandler);
                ArrayList workingKeys = product.getWorkingKeys();
                PinBlockUtils.encryptNextKey(0, implementation, product, new ArrayList<>(workingKeys),
                        new EncryptBlockLambda(info, track2Callback, amount2, product, readerType, implementation, resultCallback));
                return;
            }
            default: {
                // Modes other than the first two yield no encrypted data and a FALSE flag.
                callbackHandler.invoke(null, Boolean.FALSE);
                return;
            }
        }
    }

    /**
     * Copies the cardholder name, then ends in exactly one of three ways. A supported model with
     * receipt printing posts ChargeTask to the main looper after 1500 ms. Otherwise a contact-chip
     * entry waits for card removal with PrintRetryTask. Anything else closes the connection for
     * clientName. The print check comes first, so a contact-chip sale that prints does not go
     * through removeCard here.
     */
    public final void finishTransaction(TransactionParams params, TransactionStore requestMetaData, CommandResult trackData) {
        TrackData2 track2Callback = trackData.config;
        requestMetaData.setCardHolderName(track2Callback != null ? (String) track2Callback.cardHolderName : null);

        PaymentImplementation paymentImplementation = bcController;
        if (paymentImplementation.isSupportedModel() && params.getPrintReceipt()) {
            new Handler(Looper.getMainLooper()).postDelayed(new ChargeTask(this, params, requestMetaData, trackData, 4), 1500L);
            return;
        }
        if (requestMetaData.getEntryMode() == CardReaderType.EMV_CONTACT) {
            paymentImplementation.removeCard(new PrintRetryTask(this, requestMetaData, 1));
            return;
        }
        paymentImplementation.close(clientName, new ConnectorTaskLambda(0, this, requestMetaData));
    }

    /**
     * Gathers the lowest minInstallment and the highest maxInstallment over the list. For example,
     * products with (1, 6) and (2, 12) give the range 1..12. An empty list leaves both null and
     * ends in the single-payment branch with an empty list.
     */
    public final void chooseInstallments(TransactionParams params, List list, Function2 callbackHandler) {
        Integer maxInstallment = null;
        Integer minInstallment = null;
        for (ProductPrepared product : (List<ProductPrepared>) list) {
            if (minInstallment == null || minInstallment.intValue() > product.getMinInstallment()) {
                minInstallment = product.getMinInstallment();
            }
            if (maxInstallment != null && maxInstallment.intValue() >= product.getMaxInstallment()) {
                continue;
            }
            maxInstallment = product.getMaxInstallment();
        }
        // When the largest maximum is 0 or 1, installments are impossible. Only single-payment
        // products are passed on, with a null installment.
        if (maxInstallment != null && maxInstallment.intValue() != 0 && maxInstallment.intValue() != 1) {
            // A preset installment skips the prompt. A preset above 1 keeps products whose minimum
            // is above 1, and any other preset keeps the single-payment products. For example, a
            // preset of 3 with minimums 1 and 2 keeps only the second product. The preset itself
            // is not checked against the range.
            if (params.getInstallment() != null) {
                Log.e("INSTALLMENT", "Installment pre-set " + params.getInstallment());
                Integer num = params.getInstallment();
                if (num.intValue() > 1) {
                    List filteredProducts = new ArrayList();
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        Object requestData = it2.next();
                        if (((ProductPrepared) requestData).getMinInstallment() > 1) {
                            filteredProducts.add(requestData);
                        }
                    }
                    list = filteredProducts;
                } else {
                    List filteredProducts2 = new ArrayList();
                    Iterator it3 = list.iterator();
                    while (it3.hasNext()) {
                        Object requestData2 = it3.next();
                        ProductPrepared product2 = (ProductPrepared) requestData2;
                        if (product2.getMaxInstallment() == 0 || product2.getMaxInstallment() == 1) {
                            filteredProducts2.add(requestData2);
                        }
                    }
                    list = filteredProducts2;
                }
                callbackHandler.invoke(list, params.getInstallment());
            } else {
                Log.e("INSTALLMENT", "Installment pos-set");
                // With no preset, the user is asked for a number within min..max, and
                // ExpiryDateStep receives the products and handler to continue the flow.
                requestFlow(RequestFlowEnum.INSTALLMENTS, new IntRange(minInstallment, maxInstallment), new ExpiryDateStep(list, callbackHandler, this));
            }
        } else {
            ArrayList filteredProducts3 = new ArrayList();
            Iterator it4 = list.iterator();
            while (it4.hasNext()) {
                Object requestData3 = it4.next();
                ProductPrepared product3 = (ProductPrepared) requestData3;
                if (product3.getMaxInstallment() == 0 || product3.getMaxInstallment() == 1) {
                    filteredProducts3.add(requestData3);
                }
            }
            callbackHandler.invoke(filteredProducts3, null);

        }
    }

    /**
     * Returns at once; ConfirmationRequestAction runs on a new non-daemon thread with the metadata
     * and persistCallback.
     */
    public final void persistTransaction(TransactionStore requestMetaData, Function1 persistCallback) {
        ThreadsKt.thread(true, false, null, null, -1, new ConfirmationRequestAction(requestMetaData, this, persistCallback));
    }

    /**
     * Asks for the CVV when the product wants one on typed entry. Otherwise it goes straight to
     * the expiry-date prompt with NOT_REQUESTED and no CVV digits.
     */
    public final void requestCvvTyped(String panNumber, TransactionParams params, ProductPrepared product, CvvTypeEnum pendingCommand) {
        if (product.getRequestCvvTyped()) {
            requestFlow(RequestFlowEnum.CVV, null, new PixStatusCallback(this, panNumber, params, product, pendingCommand));
        } else {
            requestExpirationDate(panNumber, params, product, CvvTypeEnum.NOT_REQUESTED, null);
        }
    }

    /**
     * Builds a TYPED CommandResult with OK status and a TrackData2 that holds only the typed PAN
     * and the CVV. It then requests the expiry date, and MenuSelectionLambda continues with these
     * objects and the pending CVV type.
     */
    public final void requestExpirationDate(String panNumber, TransactionParams params, ProductPrepared product, CvvTypeEnum pendingCommand, String cvvDigits) {
        CommandResult result = new CommandResult(PinpadStatus.OK, CardReaderType.TYPED, null, null, 120);
        TrackData2 trackData = new TrackData2(null, null, null, null, null, 1023);
        trackData.pan = panNumber;
        trackData.cvv = cvvDigits;
        requestFlow(RequestFlowEnum.EXP_DATE, null, new MenuSelectionLambda(this, trackData, result, params, product, pendingCommand));

    }
}
