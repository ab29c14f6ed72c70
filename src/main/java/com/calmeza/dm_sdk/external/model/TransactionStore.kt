/*
 * Holds the state of one card transaction: request data fixed at construction, plus a mutable
 * status, date and many nullable fields for keys, card data, EMV data, acquirer replies and undo
 * handling. Callers fill the nullable fields as the flow advances. Equality compares a chosen
 * subset of these fields. The hash uses only the four fixed request fields, so it stays stable
 * when mutable fields change.
 */
package com.calmeza.dm_sdk.external.model

import app.emv.CardReaderType

class TransactionStore(
    val nsuRequest: String,
    val amount: Long,
    val typeTransaction: TypeTransaction,
    val installments: Int,
    var transactionStatus: TransactionStatus,
    var date: Long
) {
    var isPreAuth: Boolean = false
    var TID: String? = null
    var nsuAcquirer: String? = null
    var keyId: String? = null
    var workingKey: String? = null
    var indexKeyData: Int? = null
    var cardHolderName: String? = null
    var panMasked: String? = null
    var track2: String? = null
    var brand: String? = null
    var emvDataFirst: String? = null
    var emvDataSecond: String? = null
    var hashCard: String? = null
    var issuerScriptsResults: String? = null
    var transactionReceipt: String? = null
    var nsuResponse: String? = null
    var merchantCode: String? = null
    var logicalNumber: String? = null
    var authAcquirer: String? = null
    var authentication: AuthTypeEnum? = null
    var challenge: String? = null
    var entryMode: CardReaderType? = null
    /**
     * Starts as TIME_OUT rather than null.
     */
    var reasonUndo: ReasonUndoEnum? = ReasonUndoEnum.TIME_OUT
    var printReceipt = true
    var nsuAcquirerCancellation: String? = null
    var encryptMode: ParameterResponse.EncryptMode = ParameterResponse.EncryptMode.NONE
    var acquirerName = ""


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Returns false for null or any other runtime class, since other?.javaClass is then null
        // or different.
        if (javaClass != other?.javaClass) return false

        other as TransactionStore

        // Only the fields checked below count; TID, nsuAcquirer, the key fields, cardHolderName
        // and the other unlisted properties never affect equality.
        if (nsuRequest != other.nsuRequest) return false
        if (amount != other.amount) return false
        if (typeTransaction != other.typeTransaction) return false
        if (installments != other.installments) return false
        if (transactionStatus != other.transactionStatus) return false
        if (date != other.date) return false
        if (nsuResponse != other.nsuResponse) return false
        if (emvDataSecond != other.emvDataSecond) return false
        if (reasonUndo != other.reasonUndo) return false
        if (transactionReceipt != other.transactionReceipt) return false
        if (track2 != other.track2) return false
        if (brand != other.brand) return false
        if (authentication != other.authentication) return false
        if (entryMode != other.entryMode) return false
        if (emvDataFirst != other.emvDataFirst) return false
        if (hashCard != other.hashCard) return false

        return true
    }

    /**
     * Hashes only the immutable constructor fields, which equality also compares.
     */
    override fun hashCode(): Int {
        // Every field hashed here is also compared in equals, so equal stores always hash alike.
        // Two stores with the same nsuRequest, amount, type and installments but different
        // statuses are unequal yet share a hash.
        var result = nsuRequest.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + typeTransaction.hashCode()
        result = 31 * result + installments
        return result
    }


}
