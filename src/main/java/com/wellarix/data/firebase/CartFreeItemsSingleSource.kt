/*
 * Creates a free-items listener per subscriber, passing the parse-error flag through. It registers
 * the cancellable before attaching the listener, and asks for a single value event so the Single
 * gets one snapshot.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DatabaseReference
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class CartFreeItemsSingleSource(
    private val reference: DatabaseReference,
    private val key: String,
    private val client: FirebaseClient,
    private val throwParsingError: Boolean
) : SingleOnSubscribe<List<String>> {

    override fun subscribe(emitter: SingleEmitter<List<String>>) {
        val listener = CartFreeItemsListener(emitter, reference, key, client, throwParsingError)
        val cancellable = CartFreeItemsCancellable(reference, listener)
        emitter.setCancellable(cancellable)
        reference.addListenerForSingleValueEvent(listener)
    }
}
