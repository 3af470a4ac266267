/*
 * Adapts query into a SingleOnSubscribe for a list. Subscribe builds a
 * RedirectWhiteListChildListener carrying key, client and throwParsingError, gives emitter.d a
 * RedirectWhiteListCancellable over the same query and listener, then passes the listener to
 * query.b.
 */
package com.wellarix.data.firebase

import io.reactivex.SingleEmitter as b0_2
import io.reactivex.SingleOnSubscribe as d0_2
import com.google.firebase.database.DatabaseReference as d_2

internal class RedirectWhiteListSingleListSource<T>(
    private val query: d_2,
    private val key: String,
    private val client: FirebaseClient,
    private val throwParsingError: Boolean
) : d0_2<T> {

    override fun subscribe(emitter: b0_2<T>) {
        val listener = RedirectWhiteListChildListener(emitter, query, key, client, throwParsingError)
        val disposable = RedirectWhiteListCancellable(query, listener)
        emitter.d(disposable)
        query.b(listener)
    }

}
