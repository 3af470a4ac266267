package com.wellarix.domain.payment.models

/**
 * Sealed class to represent receipt receiver types.
 */
sealed class ReceiptReceiver
