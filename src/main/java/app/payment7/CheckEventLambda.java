/*
 * Builds the list of card events the pinpad should wait for, converts it to the BC library's
 * EventosCheckEvent values and starts the check on the payment implementation's device. The list
 * starts as swipe only, or as swipe, chip insertion and contactless approach. Transaction type,
 * entry mode and amount then narrow it, and a key-press event is added in every case before
 * conversion. The check's outcome goes through a GetCardCallback to a new CardEntryLambda built
 * from this lambda's fields. When the implementation has no device, nothing is sent and no
 * callback runs.
 */
package app.payment7;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import app.emv.CardReaderType;
import app.emv.CheckEventRequest;
import app.emv.VerificationType;
import app.json.JsonSerializer;
import app.payment2.GetCardCallback;
import app.payment2.PaymentImplementation;
import app.payment6.MenuSelectionHandler;
import app.pos.dao.ParamDao;
import kotlin.Unit;

import android.content.Context;
import android.util.Log;

import br.com.zentarex.bcinterfacetectoy.InterfaceFuncoesBC;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoCheckEvent;
import br.com.zentarex.bcinterfacetectoy.enums.EventosCheckEvent;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.util.ArrayList;
import java.util.Iterator;

public final class CheckEventLambda extends Lambda implements Function0 {

    public final PaymentImplementation callback;
    public final TransactionParams params;
    public final boolean swipeOnly;
    public final CardReaderType entryMode;
    /**
     * Highest amount, in the same units as params.getAmount(), for which contactless is still
     * offered; the comparison includes the limit itself.
     */
    public final long ctlsLimit;
    public final Lambda nextCallback;
    public final Context context;
    public final MenuSelectionHandler terminal;
    public final Device device;
    public final boolean ctlsAllowed;
    public final ParamDao paymentListener;

    public CheckEventLambda(long ctlsLimit, CardReaderType entryMode, PaymentImplementation callback,
                            Function1 nextCallback, Context context, Device device, TransactionParams params,
                            MenuSelectionHandler terminal, ParamDao paymentListener, boolean swipeOnly, boolean ctlsAllowed) {
        super(0);
        this.callback = callback;
        this.params = params;
        this.swipeOnly = swipeOnly;
        this.entryMode = entryMode;
        this.ctlsLimit = ctlsLimit;
        this.nextCallback = (Lambda) nextCallback;
        this.context = context;
        this.terminal = terminal;
        this.device = device;
        this.ctlsAllowed = ctlsAllowed;
        this.paymentListener = paymentListener;
    }

    @Override
    public final Object invoke() {
        PaymentImplementation callback = this.callback;
        // Throws NullPointerException here, before any event is built, when the implementation is
        // null.
        callback.getClass();

        TransactionParams params = this.params;
        // Inclusive: with ctlsLimit 10000, an amount of 10000 keeps contactless and 10001 drops
        // it.
        boolean allowContactless = params.getAmount() <= ctlsLimit;

        // arrayListOf gives a mutable list, so the rules below can drop entries. Each
        // remove(Object) drops only the first match and does nothing once the event is gone, so
        // several rules may remove contactless one after another.
        ArrayList events = this.swipeOnly ? CollectionsKt.arrayListOf(
                VerificationType.VERIFY_MAGNETIC_CARD_SWIPE) : CollectionsKt.arrayListOf(
                VerificationType.VERIFY_MAGNETIC_CARD_SWIPE,
                VerificationType.VERIFY_ICC_INSERTION,
                VerificationType.VERIFY_CTLS_APPROACH);

        // A transaction of type NONE is never offered contactless.
        if (params.getType() == TypeTransaction.NONE) {
            events.remove(VerificationType.VERIFY_CTLS_APPROACH);
        }

        // CONTACTLESS_STRIPE drops chip insertion but keeps swipe and contactless.
        if (this.entryMode == CardReaderType.CONTACTLESS_STRIPE) {
            events.remove(VerificationType.VERIFY_ICC_INSERTION);
        }

        // Example: swipeOnly false, EMV_CONTACT and an amount within both limits leave swipe and
        // ICC insertion; with key press added later, three events are sent.
        if (this.entryMode == CardReaderType.EMV_CONTACT) {
            events.remove(VerificationType.VERIFY_CTLS_APPROACH);
        }

        // amounts beyond an unsigned 32-bit value are not offered contactless
        if (params.getAmount() > 4294967295L) {
            events.remove(VerificationType.VERIFY_CTLS_APPROACH);
        }

        if (!allowContactless) {
            events.remove(VerificationType.VERIFY_CTLS_APPROACH);
        }

        // Logged before key press is added, so this shows only the card events.
        Log.e("TAG", "Events: " + new JsonSerializer().toJson(events));
        CheckEventRequest request = new CheckEventRequest();
        request.events = events;
        Lambda continuationImpl = this.nextCallback;

        // Built before the device call, so the result handler already exists when the check is
        // started.
        CardEntryLambda cardCallback = new CardEntryLambda((Function1) continuationImpl, this.context,
                callback, this.terminal, this.device, params, this.swipeOnly, this.ctlsAllowed,
                this.paymentListener);
        // The SDK-side log also shows the list without key press, which is appended only
        // afterwards.
        callback.log("checkEvent", "CheckEvent Request SDK: " + callback.objectFormatter.toJson(request));
        // Copying leaves the original events list unchanged; request.events is replaced by the
        // copy.
        ArrayList events2 = new ArrayList(request.events);

        // Key press is added in every mode, swipe-only included, and is always the last element.
        events2.add(VerificationType.VERIFY_KEY_PRESS);
        request.events = events2;

        ArrayList arrayList = request.events;
        ArrayList checkEvents = new ArrayList();

        Iterator eventsIterator = arrayList.iterator();
        while (eventsIterator.hasNext()) {
            // Each event maps one-to-one to the library enum, keeping list order. ICC removal has
            // a mapping although this lambda never adds it, and any other value throws
            // NoWhenBranchMatchedException.
            EventosCheckEvent eventsCheckEvent = switch ((VerificationType) eventsIterator.next()) {
                case VERIFY_KEY_PRESS -> EventosCheckEvent.VERIFICA_PRESSIONAMENTO_TECLAS;
                case VERIFY_MAGNETIC_CARD_SWIPE -> EventosCheckEvent.VERIFICA_PASSAGEM_CARTAO_MAGNETICO;
                case VERIFY_ICC_INSERTION -> EventosCheckEvent.VERIFICA_INSERCAO_ICC;
                case VERIFY_ICC_REMOVAL -> EventosCheckEvent.VERIFICA_REMOCAO_ICC;
                case VERIFY_CTLS_APPROACH -> EventosCheckEvent.VERIFICA_APROXIMACAO_CTLS;
                default -> throw new kotlin.NoWhenBranchMatchedException();
            };
            checkEvents.add(eventsCheckEvent);
        }

        EntradaFuncaoCheckEvent checkEventInput = new EntradaFuncaoCheckEvent(checkEvents);

        callback.log("checkEvent", "CheckEvent Request Converted: " + new JsonSerializer().toJson(checkEventInput));
        // With a null device the check never starts, and cardCallback is never called.
        InterfaceFuncoesBC bcInterface = callback.device;
        if (bcInterface != null) {
            bcInterface.checkEvent(checkEventInput, new GetCardCallback(callback, cardCallback));
        }

        return Unit.INSTANCE;
    }

}
