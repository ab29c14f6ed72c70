/*
 * Builds a JSON summary of an establishment record from the payment SDK and reports it as
 * REACTIVATE_SUCCESS for the method held in PosPlugin.currentMethod. With no establishment it
 * reports REACTIVATE_FAILED instead. invoke makes a copy through create and runs invokeSuspend
 * right away, which has no suspension point and returns Unit.
 */
package app.payment5;

import com.dormenix.payossdk.external.model.auth.PayOsSdkAddress;
import com.dormenix.payossdk.external.model.auth.PayOsSdkEstablishment;
import com.dormenix.payossdk.external.model.auth.PayOsSdkLimits;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import org.json.JSONObject;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class ReactivateTerminalCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PayOsSdkEstablishment establishment;
    public final PosPlugin owner;

    public ReactivateTerminalCoroutine(PayOsSdkEstablishment payOsSdkEstablishment, PosPlugin posDevicePlugin, Continuation continuation) {
        super(2, continuation);
        this.establishment = payOsSdkEstablishment;
        this.owner = posDevicePlugin;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope taskScope = (CoroutineScope) scope;
        ReactivateTerminalCoroutine coroutine = (ReactivateTerminalCoroutine) create(taskScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ReactivateTerminalCoroutine(this.establishment, this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            Unit unit = Unit.INSTANCE;
            PayOsSdkEstablishment payOsSdkEstablishment = this.establishment;
            // Null means no establishment was supplied; a fixed failure message is sent and no
            // JSON is built.
            if (payOsSdkEstablishment == null) {
                PosPlugin.sendMessage(PosPlugin.currentMethod, "REACTIVATE_FAILED", "Estabelecimento ativo não encontrado", false);
                return unit;
            }
            JSONObject json = new JSONObject();

            String merchantId = payOsSdkEstablishment.getMerchantId();
            // JSONObject.put with a null value removes the key, so absent fields, here and in the
            // lines below, do not appear in the output.
            json.put("merchantId", merchantId != null ? merchantId.toString() : null);

            json.put("document", payOsSdkEstablishment.getDocument());
            json.put("firstName", payOsSdkEstablishment.getFirstName());
            json.put("lastName", payOsSdkEstablishment.getLastName());
            json.put("softDescriptor", payOsSdkEstablishment.getSoftDescriptor());
            json.put("phoneNumber", payOsSdkEstablishment.getPhoneNumber());

            PayOsSdkLimits limits = payOsSdkEstablishment.getLimits();
            // Stored as the limits object's toString text rather than as nested JSON.
            json.put("limits", limits != null ? limits.toString() : null);

            PayOsSdkAddress address = payOsSdkEstablishment.getAddress();
            // getAddress is called again for each part, each call with its own null guard; a null
            // address makes every part null.
            String street = address != null ? address.getStreet() : null;
            PayOsSdkAddress address2 = payOsSdkEstablishment.getAddress();
            String number = address2 != null ? address2.getNumber() : null;
            PayOsSdkAddress address3 = payOsSdkEstablishment.getAddress();
            String zipCode = address3 != null ? address3.getZipCode() : null;
            PayOsSdkAddress address4 = payOsSdkEstablishment.getAddress();
            String neighborhood = address4 != null ? address4.getNeighborhood() : null;
            PayOsSdkAddress address5 = payOsSdkEstablishment.getAddress();
            String city = address5 != null ? address5.getCity() : null;
            PayOsSdkAddress address6 = payOsSdkEstablishment.getAddress();
            // Example: street Rua B, number 7, zip 50000-000, neighborhood Boa Vista, city Recife
            // and state PE yield "Rua B, 7 - CEP 50000-000 - Boa Vista - Recife (PE)". A missing
            // address yields "null, null - CEP null - null - null (null)". The joined string is
            // never null, so the address key is always present.
            json.put("address", street + ", " + number + " - CEP " + zipCode + " - " + neighborhood + " - " + city + " (" + (address6 != null ? address6.getState() : null) + ")");

            String method = PosPlugin.currentMethod;
            String jsonString = json.toString();
            // The JSON goes out as the payload of a success response whose final flag is true.
            PosPlugin.sendResponse(method, "REACTIVATE_SUCCESS", "Terminal re-ativado", jsonString, true);
            return unit;
        } catch (Throwable thrown) {
            // Whatever was thrown, including a failed resume result, propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
