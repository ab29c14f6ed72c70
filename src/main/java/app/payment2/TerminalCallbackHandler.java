/*
 * Receives the completion callbacks of the pinpad open, encrypt-buffer and remove-card commands,
 * logs each output and hands a result to the stored callback. The callback field is cast per
 * command: Function1 for open and encrypt, Function0 for remove-card. A handler built with the
 * wrong callback type therefore fails with a ClassCastException when that command completes.
 */
package app.payment2;

import app.emv.CardResult;
import app.emv.PinpadStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.room.O_2;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoEncryptBuffer;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoOpen;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoRemoveCard;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.EncryptBufferOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.OpenOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.RemoveCardOutput;

public final class TerminalCallbackHandler implements EntradaFuncaoOpen.OpenCallback,
        EntradaFuncaoEncryptBuffer.EncryptBufferCallback, EntradaFuncaoRemoveCard.RemoveCardCallback {
    public final PaymentImplementation payment;
    public final Object callback;

    public TerminalCallbackHandler(PaymentImplementation payment, Function0 cardCallback) {
        this.payment = payment;
        this.callback = cardCallback;
    }

    public TerminalCallbackHandler(PaymentImplementation payment, Function1 resultCallback, int variant) {
        this.payment = payment;
        this.callback = resultCallback;
    }

    @Override
    public void comandoOpenEncerrado(final OpenOutput opnRtn) {
        final PaymentImplementation payment = this.payment;
        final Object callback = this.callback;

        payment.log("PaymentImplementation", "open Response: " + payment.objectFormatter.toJson(opnRtn));
        // ALREADY_OPEN is passed to the caller as OK, so opening a pinpad that is already open is
        // not treated as a failure. Every other code passes through the mapping unchanged.
        final PinpadStatus status = O_2.pinpadStatusOf(opnRtn.getCodigoRetorno());
        ((Function1) callback).invoke(
                status == PinpadStatus.ALREADY_OPEN ? PinpadStatus.OK : status);
    }

    @Override
    public void encryptBufferEncerrado(final EncryptBufferOutput ecrRtn) {
        final PaymentImplementation payment = this.payment;
        final Object callback = this.callback;

        payment.log("PaymentImplementation", "EncryptCard Output: " + payment.objectFormatter.toJson(ecrRtn));

        final CardResult result;
        // For any code other than PP_OK the result carries empty arrays rather than null. The
        // consumer can read the data and KSN without null checks but must still check the status.
        if (ecrRtn.getCodigoRetorno() != CodigosRetorno.PP_OK) {
            final PinpadStatus status = O_2.pinpadStatusOf(ecrRtn.getCodigoRetorno());
            final byte[] emptyData = new byte[0];
            final byte[] emptyKsn = new byte[0];
            result = new CardResult(status, emptyData, emptyKsn);
        } else {
            final PinpadStatus status = O_2.pinpadStatusOf(ecrRtn.getCodigoRetorno());
            final byte[] encryptedData = ecrRtn.getDadosCriptografados();
            final byte[] ksn = ecrRtn.getKSN();
            result = new CardResult(status, encryptedData, ksn);
        }

        ((Function1) callback).invoke(result);
    }

    @Override
    public void removeCardEncerrado(RemoveCardOutput rmvRtn) {
        final PaymentImplementation payment = this.payment;
        final Object callback = this.callback;

        // No field of the output is read, so the callback runs whatever return code the removal
        // produced.
        payment.log("PaymentImplementation", "removeCard method executed");
        ((Function0) callback).invoke();
    }
}
