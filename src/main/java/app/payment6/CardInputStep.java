/*
 * Steps of card entry and validation, each a one-argument callback whose case is fixed by which
 * constructor built it. Case 3 (the default branch) takes the first prepared product once the card
 * data is reported valid. On an EMV contact read it validates the PAN with a case-2 step as
 * callback; on other readers it goes to card verification. Case 2 checks installment limits before
 * running CardPaymentFlow. Case 0 compares typed last digits with the card read and, when the
 * product has an empty-CVV flag, asks for the CVV type with a case-1 step. Case 1 acts on the
 * chosen type. Every path ends in startCardFlow, a failure, or a further requestInput.
 */
package app.payment6;

import app.utils.ViewUtilsBase;

import kotlin.text.StringsKt;

import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;

import java.util.List;

import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.PinpadStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CardInputStep extends Lambda implements Function1 {
    /**
     * Fixed by the constructor used: the four constructors, in declaration order, set cases 0, 3,
     * 1 and 2, and differ only in parameter order.
     */
    public final int caseId;
    public final CommandResult commandResult;
    public final TransactionController controller;
    public final TransactionParams params;
    // A ProductPrepared, or in case 3 a Ref.ObjectRef holding the list of prepared products.
    public final Object product;
    /**
     * Passed on unchanged to each later step, to startCardFlow and to CardPaymentFlow.
     */
    public final boolean flag;
    public final CardReaderType cardReaderType;

    public CardInputStep(CommandResult commandResult, TransactionController transactionController, TransactionParams transactionParams, ProductPrepared productPrepared, boolean z, CardReaderType cardReaderType) {
        super(1);
        this.caseId = 0;
        this.commandResult = commandResult;
        this.controller = transactionController;
        this.params = transactionParams;
        this.product = productPrepared;
        this.flag = z;
        this.cardReaderType = cardReaderType;
    }

    /**
     * productsRef.element is read only when invoke runs, so the list it holds must be filled and
     * non-empty by then.
     */
    public CardInputStep(CardReaderType cardReaderType, TransactionParams transactionParams, Ref.ObjectRef productsRef, TransactionController transactionController, CommandResult commandResult, boolean z) {
        super(1);
        this.caseId = 3;
        this.cardReaderType = cardReaderType;
        this.params = transactionParams;
        this.product = productsRef;
        this.controller = transactionController;
        this.commandResult = commandResult;
        this.flag = z;
    }

    /**
     * Builds the callback for the CVV_TYPE request made in case 0.
     */
    public CardInputStep(TransactionController transactionController, CommandResult commandResult, TransactionParams transactionParams, ProductPrepared productPrepared, boolean z, CardReaderType cardReaderType) {
        super(1);
        this.caseId = 1;
        this.controller = transactionController;
        this.commandResult = commandResult;
        this.params = transactionParams;
        this.product = productPrepared;
        this.flag = z;
        this.cardReaderType = cardReaderType;
    }

    /**
     * Builds the callback given to validatePan, which receives a Boolean.
     */
    public CardInputStep(TransactionController transactionController, ProductPrepared productPrepared, TransactionParams transactionParams, CardReaderType cardReaderType, CommandResult commandResult, boolean z) {
        super(1);
        this.caseId = 2;
        this.controller = transactionController;
        this.product = productPrepared;
        this.params = transactionParams;
        this.cardReaderType = cardReaderType;
        this.commandResult = commandResult;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0: {
                TransactionController transactionController = this.controller;
                String digits;
                // The typed digits must match the number of the card that was read.
                if (obj != null && (obj instanceof String) && (digits = (String) obj).length() >= 4
                        && StringsKt.endsWith(ViewUtilsBase.getDisplayName(this.commandResult), digits, false)) {
                    // For example, typed "1234" passes when the display name of the read card ends
                    // in 1234; a match is needed on at least four characters.
                    CardReaderType cardReaderType = this.cardReaderType;
                    TransactionParams transactionParams = this.params;
                    ProductPrepared productPrepared = (ProductPrepared) this.product;
                    boolean emptyCvv = productPrepared.getEmptyCvv();
                    CommandResult commandResult = this.commandResult;
                    boolean z = this.flag;
                    // When the product's empty-CVV flag is set, the user first picks a CVV type,
                    // handled by case 1; otherwise the CVV is taken to exist.
                    if (emptyCvv) {
                        transactionController.requestInput(RequestFlowEnum.CVV_TYPE, null, new CardInputStep(transactionController, commandResult, transactionParams, productPrepared, z, cardReaderType));
                    } else {
                        CvvTypeEnum cvvType = CvvTypeEnum.EXISTS;
                        // getRequestCvvStripe decides whether the CVV is asked for through a
                        // case-2 ChipCommandHandler, or the flow starts at once with
                        // NOT_REQUESTED.
                        if (productPrepared.getRequestCvvStripe()) {
                            transactionController.requestInput(RequestFlowEnum.CVV, null, new ChipCommandHandler(transactionController, commandResult, transactionParams, productPrepared, z, cardReaderType, cvvType, 2));
                        } else {
                            transactionController.startCardFlow(commandResult, transactionParams, productPrepared, z, cardReaderType, CvvTypeEnum.NOT_REQUESTED);
                        }
                    }
                } else {
                    PinpadStatus pinpadStatus;
                    // A String that is too short or does not match gives DIVERT_CARD_NUMBER; null
                    // or a non-String gives CANCELED_OPERATION.
                    if (obj != null && (obj instanceof String)) {
                        pinpadStatus = PinpadStatus.DIVERT_CARD_NUMBER;
                    } else {
                        pinpadStatus = PinpadStatus.CANCELED_OPERATION;
                    }
                    transactionController.fail(pinpadStatus, pinpadStatus.getMessages(), null);
                }
                break;
            }
            case 1: {
                TransactionController transactionController = this.controller;
                // Null or any result other than a CvvTypeEnum is treated as a cancelled operation.
                if (obj == null || !(obj instanceof CvvTypeEnum)) {
                    PinpadStatus pinpadStatus = PinpadStatus.CANCELED_OPERATION;
                    transactionController.fail(pinpadStatus, pinpadStatus.getMessages(), null);
                } else {
                    TransactionParams transactionParams = this.params;
                    CardReaderType cardReaderType = this.cardReaderType;
                    // EXISTS follows the same path as case 0 takes when the empty-CVV flag is off;
                    // any other type starts the card flow with that type as chosen.
                    if (obj == CvvTypeEnum.EXISTS) {
                        CvvTypeEnum cvvType = (CvvTypeEnum) obj;
                        ProductPrepared productPrepared = (ProductPrepared) this.product;
                        boolean requestCvvStripe = productPrepared.getRequestCvvStripe();
                        CommandResult commandResult = this.commandResult;
                        boolean z = this.flag;
                        if (requestCvvStripe) {
                            transactionController.requestInput(RequestFlowEnum.CVV, null, new ChipCommandHandler(transactionController, commandResult, transactionParams, productPrepared, z, cardReaderType, cvvType, 2));
                        } else {
                            transactionController.startCardFlow(commandResult, transactionParams, productPrepared, z, cardReaderType, CvvTypeEnum.NOT_REQUESTED);
                        }
                    } else {
                        CvvTypeEnum cvvType = (CvvTypeEnum) obj;
                        ProductPrepared productPrepared = (ProductPrepared) this.product;
                        boolean z = this.flag;
                        this.controller.startCardFlow(this.commandResult, transactionParams, productPrepared, z, cardReaderType, cvvType);
                    }
                }
                break;
            }
            case 2: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                TransactionParams transactionParams = this.params;
                long amount = transactionParams.getAmount();
                Integer installment = transactionParams.getInstallment();
                // A null installment count becomes 0, which is handled like a single payment.
                int intValue = installment != null ? installment.intValue() : 0;
                CardReaderType cardReaderType = this.cardReaderType;
                CommandResult commandResult = this.commandResult;
                ProductPrepared productPrepared = (ProductPrepared) this.product;
                TransactionController transactionController = this.controller;
                boolean z = this.flag;
                CardPaymentFlow cardPaymentFlow = new CardPaymentFlow(booleanValue, cardReaderType, productPrepared, transactionController, commandResult, transactionParams, z);
                // Zero or one installment skips all limit checks.
                if (intValue <= 1) {
                    cardPaymentFlow.invoke();
                    break;
                } else {
                    // Amount of each installment, checked against the product's limits.
                    long j = amount / ((long) intValue);
                    ProductPrepared productPrepared2 = (ProductPrepared) this.product;
                    // For example, amount 10000 with 3 installments gives 3333, since integer
                    // division drops the remainder. That value is checked against the minimum,
                    // then the maximum, and only then is the count compared with
                    // getMaxInstallment. The first failing check decides the failure status.
                    if (j < productPrepared2.getMinInstallmentAmount()) {
                        transactionController.sendFailure(cardReaderType, PinpadStatus.MIN_INSTALLMENT_AMOUNT);
                        break;
                    } else if (j > productPrepared2.getMaxInstallmentAmount()) {
                        transactionController.sendFailure(cardReaderType, PinpadStatus.MAX_INSTALLMENT_AMOUNT);
                        break;
                    } else if (intValue > productPrepared2.getMaxInstallment()) {
                        transactionController.sendFailure(cardReaderType, PinpadStatus.MAX_INSTALLMENT);
                        break;
                    } else {
                        cardPaymentFlow.invoke();
                        break;
                    }
                }
            }
            default: {
                CardReaderType cardReaderType = this.cardReaderType;
                TransactionController transactionController = this.controller;
                // A false result ends the flow with CARD_WITH_INVALID_DATA before any product is
                // read.
                if (!((Boolean) obj).booleanValue()) {
                    transactionController.sendFailure(cardReaderType, PinpadStatus.CARD_WITH_INVALID_DATA);
                    break;
                }
                Ref.ObjectRef productsRef = (Ref.ObjectRef) this.product;
                TransactionParams transactionParams = this.params;
                // Only an EMV contact read copies the first product's type into the params and
                // runs validatePan, whose Boolean result goes to a case-2 step. Other readers go
                // straight to requestCardVerification.
                if (cardReaderType == CardReaderType.EMV_CONTACT) {
                    // Only element 0 of the list is used, so the list must hold at least one
                    // product.
                    transactionParams.setType(((ProductPrepared) ((List) productsRef.element).get(0)).getType());
                    ProductPrepared productPrepared3 = (ProductPrepared) ((List) productsRef.element).get(0);
                    CommandResult commandResult = this.commandResult;
                    boolean z = this.flag;
                    TransactionController.validatePan(commandResult, productPrepared3, new CardInputStep(transactionController, productPrepared3, transactionParams, cardReaderType, commandResult, z));
                    break;
                } else {
                    ProductPrepared productPrepared3 = (ProductPrepared) ((List) productsRef.element).get(0);
                    TransactionController.requestCardVerification(this.commandResult, this.controller, transactionParams, productPrepared3, this.flag, cardReaderType);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
