/*
 * Lists the outcomes a pinpad or payment step can report, each carrying a Portuguese message for
 * the user. The constructor keeps the first of its two strings as message. getMessages hands that
 * text out as a fresh one-element list, so callers can add lines to it without touching the shared
 * constant.
 */
package app.emv;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public enum PinpadStatus {
    /**
     * OK is the only constant whose two strings differ, the second carrying extra spaces; only the
     * first becomes the message.
     */
    OK("Operação bem sucedida", "Operação bem    sucedida  "),
    /**
     * Failures of the connection, the call itself or the device model, through
     * UNSUPPORTED_OPERATION.
     */
    ALREADY_OPEN("Conexão já aberta", "Conexão já aberta"),
    INVALID_CALL("Chamada inválida", "Chamada inválida"),
    INVALID_PARAMETER("Parâmetro inválido", "Parâmetro inválido"),
    TIMEOUT("Tempo esgotado", "Tempo esgotado"),
    CANCELED_OPERATION("Operação cancelada", "Operação cancelada"),
    UNINITIALIZED_PINPAD("Pinpad não inicializado", "Pinpad não inicializado"),
    INVALID_MODEL("Modelo inválido", "Modelo inválido"),
    UNSUPPORTED_OPERATION("Operação não suportada", "Operação não suportada"),
    /**
     * Table states: expired or failed to write.
     */
    EXPIRED_TABLES("Tabelas expiradas", "Tabelas expiradas"),
    TABLE_WRITE_ERROR("Erro de escrita na tabela", "Erro de escrita na tabela"),
    /**
     * Card, PIN key, SAM and application errors from reading or processing a card, through
     * BLOCKED_CARD.
     */
    MAG_CARD_READ_ERROR("Erro de leitura do cartão magnético", "Erro de leitura do cartão magnético"),
    MISSING_PIN_KEY("Chave PIN ausente", "Chave PIN ausente"),
    MISSING_CARD("Cartão ausente", "Cartão ausente"),
    BUSY_PINPAD("Pinpad ocupado", "Pinpad ocupado"),
    SAM_MODULE_ERROR("Erro do módulo SAM", "Erro do módulo SAM"),
    MISSING_SAM("SAM ausente", "SAM ausente"),
    INVALID_SAM("SAM inválido", "SAM inválido"),
    MUTE_CARD("Cartão com erro ou mal inserido", "Cartão com erro ou mal inserido"),
    CARD_COMMUNICATION_ERROR("Erro de comunicação do cartão", "Erro de comunicação do cartão"),
    INVALIDATED_CARD("Cartão invalidado", "Cartão invalidado"),
    PROBLEMATIC_CARD("Cartão problemático", "Cartão problemático"),
    CARD_WITH_INVALID_DATA("Cartão com dados inválidos", "Cartão com dados inválidos"),
    CARD_WITHOUT_APPLICATION("Modo inválido, use chip", "Modo inválido, use chip"),
    UNUSED_APPLICATION("Aplicação não utilizada", "Aplicação não utilizada"),
    FALLBACK_ERROR("Erro de fallback", "Erro de fallback"),
    INVALID_VALUE("Valor inválido", "Valor inválido"),
    EXCEEDS_AID_CAPACITY("Excede a capacidade do AID", "Excede a capacidade do AID"),
    BLOCKED_CARD("Cartão bloqueado", "Cartão bloqueado"),
    /**
     * Contactless failures; most of their messages tell the user to switch to chip or stripe.
     */
    MULTIPLE_CTLSS("Mais de um cartão apresentado", "Mais de um cartão apresentado"),
    CTLSS_COMMUNICATION_ERROR("Erro de comunicação com o cartão", "Erro de comunicação com o cartão"),
    INVALIDATED_CTLSS("Cartão invalidado use chip/tarja", "Cartão invalidado use chip/tarja"),
    PROBLEMATIC_CTLSS("Cartão invalido, use chip/tarja", "Cartão invalido, use chip/tarja"),
    CTLSS_WITHOUT_APPLICATION("Modo inválido, use chip/tarja", "Modo inválido, use chip/tarja"),
    UNSUPPORTED_CTLSS_APPLICATION("Não aceito, use chip/tarja", "Não aceito, use chip/tarja"),
    EXTERNAL_CTLSS_DEVICE("Verifique o dispositivo", "Verifique o dispositivo"),
    CTLSS_CHANGE_INTERFACE("Transação não aceita, use chip", "Transação não aceita, use chip"),
    /**
     * Internal and aborted operations; CARD_CHIP reports that the card has a chip.
     */
    INTERNAL_ERROR("Erro interno", "Erro interno"),
    ABORTED_OPERATION("Operação abortada", "Operação abortada"),
    CARD_CHIP("Cartão com chip", "Cartão com chip"),
    /**
     * Checks in the transaction flow: products, card number and expiry, rejected transactions,
     * printing, missing logon, terminal configuration mismatch and installment count or
     * per-installment amount limits.
     */
    PRODUCT_EMPTY("Lista de produtos vazios", "Lista de produtos vazios"),
    DIVERT_CARD_NUMBER("Número de cartão divergente", "Número de cartão divergente"),
    REJECTED_TRANSACTION("Transação rejeitada", "Transação rejeitada"),
    CARD_REJECTED("Transação rejeitada pelo cartão", "Transação rejeitada pelo cartão"),
    INVALID_TRANSACTION("Transação inválida", "Transação inválida"),
    PRINT_ERROR("Falha na impressão, verifique a impressora", "Falha na impressão, verifique a impressora"),
    EMPTY_TRANSACTION("Transação não encontrada", "Transação não encontrada"),
    CARD_NUMBER_INVALID("Número de cartão inválido", "Número de cartão inválido"),
    INVALID_EXP_DATE("Data de expiração inválida", "Data de expiração inválida"),
    NONE_PRODUCTS("Nenhum produto encontrado", "Nenhum produto encontrado"),
    NO_CREDIT_INSTALLMENT_SELECTED("Nenhum modo de parcelamento configurado", "Nenhum modo de parcelamento configurado"),
    LOGON_NOT_PERFORMED("O Logon não foi realizado antes do fluxo selecionado", "O Logon não foi realizado antes do fluxo selecionado"),
    RESET_CONFIGURATION("Informações divergentes, resete o seu terminal", "Informações divergentes, resete o seu terminal"),
    MIN_INSTALLMENT_AMOUNT("Valor por parcela abaixo do permitido", "Valor por parcela abaixo do permitido"),
    MAX_INSTALLMENT_AMOUNT("Valor por parcela acima do permitido", "Valor por parcela acima do permitido"),
    MAX_INSTALLMENT("Quantidade de parcelas acima do permitido", "Quantidade de parcelas acima do permitido");

    public final String message;

    PinpadStatus(String message, String screenText) {
        this.message = message;
    }

    /**
     * Returns a new mutable list on each call, so changes to it never reach message.
     */
    public final ArrayList getMessages() {
        return CollectionsKt.arrayListOf(new String[]{this.message});
    }
}
