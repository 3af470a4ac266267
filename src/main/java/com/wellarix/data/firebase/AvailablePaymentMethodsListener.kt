/*
 * Turns every value event at a database reference into a list of strings read from one child key
 * and pushes it to an Observable emitter. Each change re-reads all children of that key. A missing
 * key becomes the client's not-found error. A cancelled read errors the stream and the listener
 * unregisters itself.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import io.reactivex.ObservableEmitter

class AvailablePaymentMethodsListener(
    private val emitter: ObservableEmitter<List<String>>,
    private val reference: DatabaseReference,
    private val key: String,
    private val client: FirebaseClient,
    private val throwParsingError: Boolean
) : ValueEventListener {

    override fun onCancelled(e: DatabaseError) {
        if (!emitter.isDisposed) {
            emitter.onError(e.toException())
        }
        reference.removeEventListener(this)
    }

    override fun onDataChange(s: DataSnapshot) {
        val snapshot = s.child(key)
        if (snapshot.exists()) {
            val methods = mutableListOf<String>()
            // Only non-null string children are kept, in the snapshot's child order; an existing
            // key with no children yields an empty list.
            snapshot.children.forEach {
                try {
                    val value = it.getValue(String::class.java)
                    if (value != null) {
                        methods.add(value)
                    }
                } catch (e: Exception) {
                    // Unparsable children are skipped unless parsing errors are to be reported
                    if (!throwParsingError) return@forEach
                    // onError disposes the emitter, so the later children's errors and the final
                    // onNext are skipped by the isDisposed checks.
                    if (!emitter.isDisposed) emitter.onError(e)
                }
            }
            if (!emitter.isDisposed) emitter.onNext(methods)
        } else {
            if (!emitter.isDisposed) emitter.onError(client.notFoundException(key))
        }
    }
}
