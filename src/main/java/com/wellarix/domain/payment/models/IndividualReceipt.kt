package com.wellarix.domain.payment.models

/**
 * Object to represent an individual as a receipt receiver.
 */
object IndividualReceipt : ReceiptReceiver()
