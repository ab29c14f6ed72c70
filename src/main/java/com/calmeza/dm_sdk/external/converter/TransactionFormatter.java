/*
 * Turns a TransactionStore into Portuguese display text. The constructor reads the store once and
 * fixes the date, type label, money string, status label, success flag, installments and NSU into
 * final fields, which the getters then return unchanged. Amounts arrive in cents and are shown as
 * Brazilian reais.
 */
package com.calmeza.dm_sdk.external.converter;

import app.utils.ViewUtilsBase;

import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class TransactionFormatter {
  private final String date;

  private final int installments;

  private final String nsu;

  private final String status;

  private final boolean success;

  private final TransactionStore transactionStore;

  private final String type;

  private final String value;

  /**
   * All fields are derived here in one pass; the getters do no further work.
   */
  public TransactionFormatter(TransactionStore transactionStore) {
    this.transactionStore = transactionStore;
    this.nsu = transactionStore.getNsuAcquirer();
    this.date = ViewUtilsBase.formatDate("dd/MM/yyyy HH:mm:ss", transactionStore.getDate());
    TypeTransaction typeTransaction = transactionStore.getTypeTransaction();
    String typeName;
    // Any type other than DEBIT, CREDIT or PIX, including null, is labelled "Voucher".
    if (typeTransaction == TypeTransaction.DEBIT) {
      typeName = "Débito";
    } else if (transactionStore.getTypeTransaction() == TypeTransaction.CREDIT) {
      typeName = "Crédito";
    } else {
      typeName = transactionStore.getTypeTransaction() == TypeTransaction.PIX ? "Pix" : "Voucher";
    }

    this.type = typeName;
    this.value = this.formatValue(transactionStore.getAmount());
    TransactionStatus transactionStatus = transactionStore.getTransactionStatus();
    String statusName;
    // A null status throws NullPointerException here, and an unlisted constant throws
    // NoWhenBranchMatchedException.
    switch (transactionStatus) {
      case CONFIRMED:
        // CONFIRMED splits on the pre-auth flag; every other status ignores it.
        statusName = !transactionStore.isPreAuth() ? "Aprovada" : "Pré-Autorizada";
        break;
      case UNDONE:
        statusName = "Desfeito";
        break;
      case PENDING:
        statusName = "Pendente";
        break;
      case PENDING_CONFIRMATION:
        statusName = "Pendente de confirmação";
        break;
      case PENDING_UNDO:
        statusName = "Pendente de desfazer";
        break;
      case REJECTED:
        statusName = "Rejeitado";
        break;
      case CANCELLED:
        statusName = "Cancelado";
        break;
      case PENDING_CANCELLATION:
        statusName = "Cancelamento em andamento";
        break;
      default:
        throw new kotlin.NoWhenBranchMatchedException();
    }

    this.status = statusName;
    // True only for CONFIRMED, pre-authorised included, and PENDING_CANCELLATION; pending,
    // rejected, undone and cancelled transactions all count as unsuccessful.
    this.success = transactionStore.getTransactionStatus() == TransactionStatus.CONFIRMED || transactionStore.getTransactionStatus() == TransactionStatus.PENDING_CANCELLATION;
    this.installments = transactionStore.getInstallments();
  }

  public final String getDate() {
    return this.date;
  }

  public final int getInstallments() {
    return this.installments;
  }

  public final String getNsu() {
    return this.nsu;
  }

  public final String getStatus() {
    return this.status;
  }

  public final boolean getSuccess() {
    return this.success;
  }

  /**
   * Returns the store passed in, for callers needing fields not formatted here.
   */
  public final TransactionStore getTransactionStore() {
    return this.transactionStore;
  }

  public final String getType() {
    return this.type;
  }

  public final String getValue() {
    return this.value;
  }

  // The amount is in cents
  private final String formatValue(long value) {
    // pt-BR symbols use '.' for grouping and ',' for decimals, so 123456 becomes "R$ 1.234,56" and
    // 5 becomes "R$ 0,05".
    DecimalFormat format = new DecimalFormat("#,##0.00");
    format.setDecimalFormatSymbols(new DecimalFormatSymbols(new Locale("pt", "BR")));
    return "R$ " + format.format(value / 100.0D);
  }
}
