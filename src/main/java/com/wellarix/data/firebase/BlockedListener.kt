/*
 * Maps one child of a snapshot to an AndroidBlocked object and completes a Single with it. The
 * child must exist and deserialize to a non-null object; otherwise the client's not-found error is
 * emitted. Deserialization exceptions and database cancellation surface as errors.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.wellarix.domain.blocked.AndroidBlocked
import io.reactivex.SingleEmitter

class BlockedListener(
    private val emitter: SingleEmitter<AndroidBlocked>,
    private val reference: DatabaseReference,
    private val key: String,
    private val client: FirebaseClient
) : ValueEventListener {

    override fun onCancelled(e: DatabaseError) {
        if (!emitter.isDisposed) {
            emitter.onError(e.toException())
        }
        reference.removeEventListener(this)
    }

    override fun onDataChange(s: DataSnapshot) {
        try {
            // getValue can throw when the child's shape does not fit AndroidBlocked; the catch
            // below turns that into onError.
            val value = s.child(key).getValue(AndroidBlocked::class.java)
            val detail = s.child(key).exists()

            if (emitter.isDisposed) return

            when {
                !detail -> emitter.onError(client.notFoundException(key))
                value != null -> emitter.onSuccess(value)
                else -> emitter.onError(client.notFoundException(key))
            }
        } catch (e: java.lang.Exception) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }
}
