package com.wellarix.data.firebase

import ch.b0_2
import ch.d0_2
import ra.d_2

internal class TabbyBannerEnabledSingleSource<T>(
    private val client: FirebaseClient,
    private val query: d_2,
    private val key: String
) : d0_2<T> {

    override fun subscribe(emitter: b0_2<T>) {
        val listener = TabbyBannerEnabledValueListener(emitter, query, key, client)
        val disposable = TabbyBannerEnabledCancellable(query, listener)
        emitter.d(disposable)
        query.b(listener)
    }

}
