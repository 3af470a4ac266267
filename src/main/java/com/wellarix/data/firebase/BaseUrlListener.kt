/*
 * Reads one string child from a single snapshot and completes a Single with it. A missing child or
 * a null value both fail with the client's not-found error. A read exception or a database
 * cancellation fails with that exception instead.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import io.reactivex.SingleEmitter

class BaseUrlListener(
    private val emitter: SingleEmitter<String>,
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
            val value = s.child(key).getValue(String::class.java)
            val detail = s.child(key).exists()

            // Nothing is emitted once the subscriber has disposed.
            if (emitter.isDisposed) return

            when {
                // Checked first, so an absent key reports not-found even though getValue also
                // returned null for it.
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
