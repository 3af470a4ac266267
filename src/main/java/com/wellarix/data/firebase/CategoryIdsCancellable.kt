package com.wellarix.data.firebase

import io.reactivex.functions.Cancellable
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

/**
 * Removes [listener] from [query] when the subscription is cancelled.
 */
class CategoryIdsCancellable(
        private val query: Query,
        private val listener: ValueEventListener
) : Cancellable {
    /**
     * Uses the listener instance the source registered, so that registration is removed.
     */
    override fun cancel() {
        query.removeEventListener(listener)
    }
}
