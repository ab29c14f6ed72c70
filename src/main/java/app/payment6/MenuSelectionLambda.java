/*
 * Handles two kinds of user answer during a card transaction and moves the TransactionController
 * on to its next step. Kind 0 receives a menu choice: an Integer index picks a TypeTransaction
 * from the offered list. That type's ordinal then decides between validating the PAN against the
 * first product for the type and asking for installments over the CREDIT products. Any non-Integer
 * answer aborts. Kind 1 receives a typed expiry date and checks its shape and validity. It then
 * runs a CardDataCaptureAction, or reports an invalid date or a cancellation through
 * dispatchResult.
 */
package app.payment6;

import kotlin.text.StringsKt;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.emv.CommandResult;
import app.emv.DisplayState;
import app.emv.PinpadStatus;
import common.SystemProperties2;
import app.track.TrackData2;
import app.utils.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuSelectionLambda extends Lambda implements Function1 {
    public final int kind;
    public final CommandResult callback;
    public final TransactionController flow;
    /**
     * For kind 0, a LinkedHashMap of products per TypeTransaction; for kind 1, the selected
     * ProductPrepared.
     */
    public final Object map;
    /**
     * For kind 0, the offered TypeTransaction list; for kind 1, the card's TrackData2.
     */
    public final Object list;
    public final TransactionParams params;
    /**
     * For kind 0, the InstallmentFlow to resume; for kind 1, the CvvTypeEnum.
     */
    public final Serializable cvvType;

    public MenuSelectionLambda(TransactionController transactionController, ArrayList arrayList, CommandResult commandResult, LinkedHashMap linkedHashMap, TransactionParams transactionParams, InstallmentFlow installmentFlow) {
        super(1);
        this.kind = 0;
        this.flow = transactionController;
        this.list = arrayList;
        this.callback = commandResult;
        this.map = linkedHashMap;
        this.params = transactionParams;
        this.cvvType = installmentFlow;
    }

    public MenuSelectionLambda(TransactionController transactionController, TrackData2 trackData, CommandResult commandResult, TransactionParams transactionParams, ProductPrepared productPrepared, CvvTypeEnum cvvTypeEnum) {
        super(1);
        this.kind = 1;
        this.flow = transactionController;
        this.list = trackData;
        this.callback = commandResult;
        this.params = transactionParams;
        this.map = productPrepared;
        this.cvvType = cvvTypeEnum;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                boolean isIndex = obj instanceof Integer;
                TransactionController transactionController = this.flow;
                if (isIndex) {
                    // The index must lie within the offered list; a value outside it throws from
                    // get below.
                    int intValue = ((Number) obj).intValue();
                    // getClass only forces a null check on the controller, and its result is
                    // unused.
                    transactionController.getClass();
                    ArrayList types = (ArrayList) this.list;
                    TypeTransaction transaction = (TypeTransaction) types.get(intValue);
                    int ordinal = transaction.ordinal();
                    LinkedHashMap products = (LinkedHashMap) this.map;
                    InstallmentFlow installmentFlow = (InstallmentFlow) this.cvvType;
                    switch (ordinal) {
                        case 0:
                        case 2: {
                            // The map key is the chosen type itself. checkNotNull throws when the
                            // map has no entry for it, and only the first product of that entry is
                            // validated.
                            Object entry = products.get(types.get(intValue));
                            Intrinsics.checkNotNull(entry);
                            ProductPrepared prepared = (ProductPrepared) ((List) entry).get(0);
                            ProductSelectionHandler selectionCallback = new ProductSelectionHandler(installmentFlow, products, types, intValue);
                            TransactionController.validatePan(this.callback, prepared, selectionCallback);
                            break;
                        }
                        case 1: {
                            // Looks up CREDIT directly rather than the chosen type, so the map
                            // must hold a CREDIT entry whenever this branch is reached.
                            Object entry = products.get(TypeTransaction.CREDIT);
                            Intrinsics.checkNotNull(entry);
                            List creditProducts = (List) entry;
                            InstallmentFlowAdapter installmentCallback = new InstallmentFlowAdapter(installmentFlow, 0);
                            transactionController.chooseInstallments(this.params, creditProducts, installmentCallback);
                            break;
                        }
                        default:
                            // Any other ordinal is only logged; no callback or result is sent.
                            Logger2.log("FLOW ERROR multi selection", "handleMenuSelection");
                            break;
                    }
                    return Unit.INSTANCE;
                }
                // A null or non-Integer answer ends the transaction.
                transactionController.abort();
                return Unit.INSTANCE;
            }
            default: {
                TransactionController transactionController = this.flow;
                // Only a five-character string containing a slash gets past this test, such as
                // 07/29.
                if (obj != null && (obj instanceof String) && ((String) obj).length() == 5 && StringsKt.contains((CharSequence) obj, "/", false)) {
                    List expDateP = StringsKt.split((CharSequence) obj, new String[]{"/"}, false, 0);
                    // Prefixes 20 to the part after the slash, so 07/29 becomes 07/2029 before
                    // isValidDate checks it.
                    String str = ((String) expDateP.get(0)) + "/20" + ((String) expDateP.get(1));
                    if (SystemProperties2.isValidDate(str)) {
                        transactionController.notifyMessage(DisplayState.PROCESSING_DSP, "Processando...");
                        CardDataCaptureAction action = new CardDataCaptureAction((TrackData2) this.list, str, this.callback, transactionController, this.params, (ProductPrepared) this.map, (CvvTypeEnum) this.cvvType);

                        transactionController.bcController.getClass();

                        // Runs the capture at once on this thread; nothing is scheduled.
                        action.invoke();
                        return Unit.INSTANCE;
                    }
                    PinpadStatus pinpadStatus = PinpadStatus.INVALID_EXP_DATE;
                    // The shape is right but isValidDate rejected the date.
                    transactionController.dispatchResult(pinpadStatus, pinpadStatus.getMessages(), null);
                    return Unit.INSTANCE;
                }
                // A null, non-String, wrong-length or slash-less answer is treated as a cancelled
                // entry.
                PinpadStatus pinpadStatus2 = PinpadStatus.CANCELED_OPERATION;
                transactionController.dispatchResult(pinpadStatus2, pinpadStatus2.getMessages(), null);
                return Unit.INSTANCE;
            }
        }
    }
}
