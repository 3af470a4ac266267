/*
 * Runs one read of query per subscriber. It builds a DeliveryMethodsInfoValueListener for key and
 * registers a DeliveryMethodsInfoCancellable through emitter.d. Only then does it pass the
 * listener to query.b. The raw DeliveryMethodPrefixDto is emitted, before any mapping.
 */
package com.wellarix.data.firebase

import com.wellarix.data.firebase.dto.DeliveryMethodPrefixDto
import com.google.firebase.database.Query
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class DeliveryMethodsInfoSource<T>(
        private val client: FirebaseClient,
        private val query: Query,
        private val key: String
) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {
        // The listener's emitter is typed to DeliveryMethodPrefixDto, so that is what is emitted
        // whatever T is.
        val listener = DeliveryMethodsInfoValueListener(emitter as SingleEmitter<DeliveryMethodPrefixDto>, query, key, client)

        // unregister the listener once the subscriber cancels
        emitter.d(DeliveryMethodsInfoCancellable(query, listener))

        query.b(listener)
    }
}
