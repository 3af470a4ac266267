package com.wellarix.data.firebase

class DeliveryBannerCssSource<T>(
        private val client: FirebaseClient,
        private val query: ra.d,
        private val key: String
) : ch.d0 {

    /**
     * Each subscription gets its own listener, attached for removal before it is registered with
     * the query.
     */
    override fun subscribe(emitter: ch.b0) {
        val listener = DeliveryBannerCssValueListener(emitter, query, key, client)

        // unregister the listener once the subscriber cancels
        (emitter as qh.a).d(DeliveryBannerCssCancellable(query, listener))

        query.b(listener)
    }
}
