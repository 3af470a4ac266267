/*
 * Wires a new payment-methods listener for each Observable subscriber. The cancellable is
 * registered before the listener is attached, so disposing always removes it.
 * addValueEventListener keeps emitting on every later change until then.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DatabaseReference
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class AvailablePaymentMethodsSource<T>(
    private val reference: DatabaseReference,
    private val key: String,
    private val client: FirebaseClient,
    private val throwParsingError: Boolean
) : ObservableOnSubscribe<List<String>> {

    override fun subscribe(emitter: ObservableEmitter<List<String>>) {
        val listener = AvailablePaymentMethodsListener(
            emitter,
            reference,
            key,
            client,
            throwParsingError
        )
        val cancellable = AvailablePaymentMethodsCancellable(reference, listener)
        emitter.setCancellable(cancellable)
        reference.addValueEventListener(listener)
    }
}
