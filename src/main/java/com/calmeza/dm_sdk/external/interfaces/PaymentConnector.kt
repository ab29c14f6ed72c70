/*
 * Declares the contract a payment terminal backend implements: configuration and capability
 * checks, card-entry setters, transactions, cancellation, transaction lookups, table loading and
 * receipt printing. Operations that produce results report them through a ConnectorCallback rather
 * than return values, so callers must wait for onApproved or onError. The card-detail setters
 * return nothing, so their values can reach transact only through state kept by the implementing
 * class.
 */
package com.calmeza.dm_sdk.external.interfaces

import android.content.Context
import android.graphics.Bitmap
import app.emv.CardReaderType
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import com.calmeza.dm_sdk.external.model.CvvTypeEnum
import com.calmeza.dm_sdk.external.model.PrinterType
import com.calmeza.dm_sdk.external.model.TransactionParams
import com.calmeza.dm_sdk.external.model.TransactionStore

interface PaymentConnector {

    fun config(context: Context,serialNumber: String)

    fun isPOS(): Boolean

    fun hasPrinter(): Boolean

    fun resetTerminalConfigurations()

    fun init(data: String, callback: ConnectorCallback)

    fun setInstallment(installments: Int)

    fun setEntryMode(cardReaderType: CardReaderType)

    fun selectApplication(pos: Int)

    fun setPan(pan: String)

    fun setLastDigits(lastDigits: String)

    fun setExpDate(date: String)

    fun setCvv(cvv: String)

    fun transact(params: TransactionParams, callback: ConnectorCallback)

    fun cancel(transactionStore: TransactionStore, callback: ConnectorCallback)

    fun listByDate(dateInitial: Long, dateFinal: Long, callback: ConnectorCallback)

    fun list(callback: ConnectorCallback)

    fun findTransactionByNsu(nsu: String, callback: ConnectorCallback)

    fun findTransactionByCustomerId(customerId: String, callback: ConnectorCallback)

    fun abort()

    fun tableLoad(callback: ConnectorCallback)

    /**
     * The logo bitmap defaults to null, so callers may omit it; configureLogo takes a logo on its
     * own.
     */
    fun print(
        printerType: PrinterType,
        callback: ConnectorCallback,
        logomarcaBitmap: Bitmap? = null
    )

    fun configureLogo(logomarcaBitmap: Bitmap)

    fun setCvvType(typeEnum: CvvTypeEnum)
}
