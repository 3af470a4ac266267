package com.wellarix.domain.payment.models

/**
 * Data class to represent legal entity data to be provided as a receipt receiver.
 */
data class LegalEntityReceipt(
    val tin: String,
    val organization: String,
    val passport: String
) : ReceiptReceiver()
