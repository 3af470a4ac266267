/*
 * Bridges a database reference into an RxJava Single: each subscribe builds a fresh listener,
 * gives the emitter a cancellable that wraps it, then passes the listener to b on the reference.
 */
package com.wellarix.data.firebase

import io.reactivex.SingleEmitter as b0_2
import io.reactivex.SingleOnSubscribe as d0_2
import com.google.firebase.database.DatabaseReference as d_2

class VersionsSingleValueSource<T: Any>(
    private val client: FirebaseClient,
    private val source: d_2,
    private val key: String
) : d0_2<T> {
    override fun subscribe(emitter: b0_2<T>) {
        val listener = VersionsSingleValueListener<T>(emitter, source, key, client)
        val cancellable = VersionsSingleValueCancellable(source, listener)

        emitter.d(cancellable)
        source.b(listener)
    }
}
