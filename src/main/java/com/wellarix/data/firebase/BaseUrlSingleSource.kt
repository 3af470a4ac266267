/*
 * Creates a base-URL listener per subscriber and registers its cancellable before attaching it for
 * one value event. The Single therefore gets at most one snapshot, and disposal detaches the
 * listener.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DatabaseReference
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class BaseUrlSingleSource(
    private val client: FirebaseClient,
    private val reference: DatabaseReference,
    private val key: String
) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        val listener = BaseUrlListener(emitter, reference, key, client)
        val cancellable = BaseUrlCancellable(reference, listener)
        emitter.setCancellable(cancellable)
        reference.addListenerForSingleValueEvent(listener)
    }
}
