/*
 * Detaches the payment-methods listener from its database reference when the Rx subscription is
 * disposed, so no further snapshots reach it.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DatabaseReference
import io.reactivex.functions.Cancellable

class AvailablePaymentMethodsCancellable(
    private val reference: DatabaseReference,
    private val listener: AvailablePaymentMethodsListener
) : Cancellable {

    override fun cancel() {
        reference.removeEventListener(listener)
    }
}
