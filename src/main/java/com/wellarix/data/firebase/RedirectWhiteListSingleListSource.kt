package com.wellarix.data.firebase

import ch.b0_2
import ch.d0_2
import ra.d_2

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
