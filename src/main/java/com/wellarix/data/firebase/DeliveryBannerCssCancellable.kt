package com.wellarix.data.firebase

import io.reactivex.functions.Cancellable

/**
 * Removes [listener] from [query] when the subscription is cancelled.
 */
class DeliveryBannerCssCancellable(
        private val query: ra.d,
        private val listener: ra.l
) : Cancellable {
    /**
     * Uses the listener instance the source registered, so that registration is removed.
     */
    override fun cancel() {
        query.f(listener)
    }
}
