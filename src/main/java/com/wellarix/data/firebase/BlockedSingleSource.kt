/*
 * Builds one blocked-status listener per subscriber and sets the cancellable first, so disposal
 * detaches it. It then requests a single value event, so each subscription reads the reference
 * once.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DatabaseReference
import com.wellarix.domain.blocked.AndroidBlocked
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class BlockedSingleSource(
    private val client: FirebaseClient,
    private val reference: DatabaseReference,
    private val key: String
) : SingleOnSubscribe<AndroidBlocked> {

    override fun subscribe(emitter: SingleEmitter<AndroidBlocked>) {
        val listener = BlockedListener(emitter, reference, key, client)
        val cancellable = BlockedCancellable(reference, listener)
        emitter.setCancellable(cancellable)
        reference.addListenerForSingleValueEvent(listener)
    }
}
