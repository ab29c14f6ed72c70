/*
 * Declares the BC operations as void methods, so every result an implementation produces must
 * reach the caller through the callback object passed in, not through a return value. Most methods
 * pair an input object from the entradas package with a callback type nested inside that same
 * input class. An implementer therefore decides on which thread, and when, each callback fires;
 * callers must not expect the result to be ready when the method returns.
 */
package br.com.zentarex.bcinterfacetectoy;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoChangeParameter;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoCheckEvent;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoChipDirect;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoDefineWKPAN;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoEncryptBuffer;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoEncryptBufferExtended;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoFinishChip;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetCard;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetDukpt;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetParameter;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetPin;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetTimeStamp;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGoOnChip;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoOpen;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoRemoveCard;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoad;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoadInit;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoadRec;
import br.com.zentarex.bcinterfacetectoy.saidas.CloseOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.GetInfoOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadEndOutput;

/**
 *
 *  <p>Contêm a assinatura das funcionalidades do BC, cada uma com seus dados de entrada e um callback de retorno.</p>
 *
 */
public interface InterfaceFuncoesBC {
    /**
     * open takes both an input and a callback; its callback type is nested in EntradaFuncaoOpen,
     * matching the pattern most other methods here follow.
     */
    void open(EntradaFuncaoOpen entradaFuncaoOpen, EntradaFuncaoOpen.OpenCallback openCallback);

    /**
     * close, getInfo and tableLoadEnd take no input object; their callback types are nested in
     * output classes from the saidas package instead of an entrada class.
     */
    void close(CloseOutput.CloseCallback closeCallback);

    void getInfo(GetInfoOutput.GetInfoCallback getInfoCallback);

    /**
     * abort is the only method with no callback, so a caller gets no result back through this
     * interface; its single boolean is its only input.
     */
    void abort(boolean identificadorCallBackExistente);

    void getCard(EntradaFuncaoGetCard entradaFuncaoGetCard, EntradaFuncaoGetCard.GetCardCallback getCardCallback);

    void changeParameter(EntradaFuncaoChangeParameter changeParameter, EntradaFuncaoChangeParameter.ChangeParameterCallback changeParameterCallback);

    void chipDirect(EntradaFuncaoChipDirect chipDirect, EntradaFuncaoChipDirect.ChipDirectCallback chipDirectCallback);

    void getParameter(EntradaFuncaoGetParameter getParameter, EntradaFuncaoGetParameter.GetParameterCallback getParameterCallback);

    void goOnChip(EntradaFuncaoGoOnChip goOnChip, EntradaFuncaoGoOnChip.GoOnChipCallback goOnChipCallback);

    void checkEvent(EntradaFuncaoCheckEvent checkEvent, EntradaFuncaoCheckEvent.CheckEventCallback checkEventCallback);

    void removeCard(EntradaFuncaoRemoveCard removeCard, EntradaFuncaoRemoveCard.RemoveCardCallback removeCardCallback);

    void finishChip(EntradaFuncaoFinishChip finishChip, EntradaFuncaoFinishChip.FinishChipCallback finishChipCallback);

    void getTimeStamp(EntradaFuncaoGetTimeStamp getTimeStamp, EntradaFuncaoGetTimeStamp.GetTimeStampCallback getTimeStampCallback);

    void defineWKPAN(EntradaFuncaoDefineWKPAN defineWKPAN, EntradaFuncaoDefineWKPAN.DefineWKPANCallback finishChipCallback);

    void encryptBuffer(EntradaFuncaoEncryptBuffer encryptBuffer, EntradaFuncaoEncryptBuffer.EncryptBufferCallback encryptBufferCallback);

    /**
     * encryptBufferExtended has its own input and callback types, separate from encryptBuffer, so
     * the two cannot be swapped by passing one's objects to the other.
     */
    void encryptBufferExtended(EntradaFuncaoEncryptBufferExtended encryptBufferExtended, EntradaFuncaoEncryptBufferExtended.EncryptBufferExtendedCallback encryptBufferExtendedCallback);

    /**
     * tableLoad takes one input object with its own callback, while tableLoadInit, tableLoadRec
     * and tableLoadEnd split table loading into three calls, each reporting through a separate
     * callback type.
     */
    void tableLoad(EntradaFuncaoTableLoad tableLoad, EntradaFuncaoTableLoad.TableLoadCallback tableLoadCallback);

    void tableLoadInit(EntradaFuncaoTableLoadInit tableLoadInit, EntradaFuncaoTableLoadInit.TableLoadInitCallback tableLoadInitCallback);

    void tableLoadRec(EntradaFuncaoTableLoadRec tableLoadRec, EntradaFuncaoTableLoadRec.TableLoadRecCallback tableLoadRecCallback);

    void tableLoadEnd(TableLoadEndOutput.TableLoadEndCallback tableLoadEndCallback);

    void getDukpt(EntradaFuncaoGetDukpt getDukpt, EntradaFuncaoGetDukpt.GetDukptCallback getDukptCallback);

    void getPin(EntradaFuncaoGetPin entradaFuncaoGetPin, EntradaFuncaoGetPin.GetPinCallback getPinCallback);
}
