/*
 * Models a parameter response: ParameterResponse passes success, code and messages to Response and
 * adds one Payload. Payload carries four version strings, a logical number, arrays of bins,
 * products and working keys, Pix settings, string lists in TableBC and one GeneralParameters
 * object. Apart from PixModel, every nested type is built empty and filled field by field through
 * vars.
 */
package com.calmeza.dm_sdk.external.model

class ParameterResponse(
    success: Boolean,
    code: Int,
    messages: Array<String>
) : Response(success, code, messages) {
    /**
     * Starts with every field at its default; the reference is a val, so it is filled in place,
     * never replaced.
     */
    val payload: Payload = Payload()

    /**
     * Products hold it as nullable, starting null, while GeneralParameters holds it non-null,
     * defaulting to NONE.
     */
    enum class EncryptMode {
        CBC,
        CHALLENGE,
        NONE
    }

    class Payload {
        var tableVersion : String = ""
        var generalParameterVersion: String = ""
        var productVersion: String = ""
        var binVersion: String = ""
        var logicalNumber: String? = null
        /**
         * These arrays stay null until assigned, so readers must handle both null and empty.
         */
        var bins: Array<Bin>? = null
        var products: Array<Product>? = null
        var workingKeys: Array<WorkingKey>? = null
        var pix: PixModel? = null
        var tablesBC: TableBC? = null
        /**
         * Unlike the nullable fields above, it always holds an object, with false flags and empty
         * strings.
         */
        var generalParameters: GeneralParameters = GeneralParameters()

        /**
         * Most flags start null, but requestPin, requestCvvStripe, emptyCvv and lastDigits start
         * false, so null and false are distinct states here.
         */
        class Product {
            var idInternal: Long = 0
            var id: Long = 0
            var binId: Long = 0 // Bin (pai)
            var label: String = ""
            var application: Int = 1
            var type: TypeTransaction = TypeTransaction.DEBIT //Debito
            var maxInstallment: Int = 1
            var floorLimit: String? = null
            // Long is needed because 9999999999999 exceeds Int's maximum of 2147483647;
            // maxInstallmentAmount has the same ceiling.
            var maxAmount: Long = 9999999999999
            var thresholdValue: String? = null
            var targetPercentage: String? = null
            var maxTargetPercentage: String? = null
            var indexKey: Int = 0
            var transactionData: TransactionData? = null
            var allowIssuerInterest: Boolean? = null
            var allowPreAuth: Boolean? = null
            var stripe: Boolean? = null
            var ctls: Boolean? = null
            var chip: Boolean? = null
            var fallbackStripe: Boolean? = null
            var fallbackCtls: Boolean? = null
            var minAmount: Long = 0
            var requestPin: Boolean? = false
            var pinServiceCode: Boolean = true
            var bypassPin: Boolean = false
            var requestCvvStripe: Boolean? = false
            var emptyCvv: Boolean? = false
            var requestCvvTyped: Boolean? = null
            var tagsFirst: String? = null
            var tagsSecond: String? = null
            var internalTags: String? = null
            var riskManagement: Boolean? = null
            var encryptMode: EncryptMode? = null
            var minInstallmentAmount: Long = 0
            var minInstallment: Int = 0
            var maxInstallmentAmount: Long = 9999999999999
            var indexKeyData: Int = 0
            var typed: Boolean? = null
            var cardBrand: String = ""
            var validatePan: Boolean = true
            var lastDigits: Boolean? = false
        }

        class Bin {
            var ranges: ArrayList<Range>? = null
            var id: Long = 0
            /**
             * Both bounds are vals set to empty strings with no constructor parameter, so Kotlin
             * code cannot assign them.
             */
            class Range {
                val initial: String = ""
                val final: String = ""
            }
        }

        class TableBC {
            var capks: List<String>? = null
            var aids: List<String>? = null
        }

        class GeneralParameters {
            var emptyCvv: Boolean = false
            var stripe: Boolean = false
            var chip: Boolean = false
            var ctls: Boolean = false
            var typed: Boolean = false
            var requestCvvStripe: Boolean = false
            var requestCvvTyped: Boolean = false
            var riskManagement: Boolean = false
            var tagsFirst : String = ""
            var tagsSecond : String = ""
            var allowIssuerInterest: Boolean = false
            var allowPreAuth: Boolean = false
            var fallbackStripe: Boolean = false
            var fallbackCtls: Boolean = false
            var floorLimit: String = ""
            var thresholdValue: String = ""
            var lastDigits: Boolean = false
            var percentage: String = ""
            var targetPercent: String = ""
            var requestPin: Boolean = false
            var encryptMode: EncryptMode = EncryptMode.NONE
            var internalTags: String = ""
            var TID: String = ""
        }

        /**
         * The only data class here: both values are required at creation, and equality compares
         * content.
         */
        data class PixModel(
            val enabled: Boolean,
            val productId: String
        )
    }

    /**
     * Nested in ParameterResponse rather than Payload, though Payload.workingKeys holds it.
     */
    class WorkingKey {
        var id: Int = 0
        var keyIdentifier : String = ""
        var key: String = ""
        var challenge : String = ""
    }
}
