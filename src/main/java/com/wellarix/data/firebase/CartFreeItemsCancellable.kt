/*
 * Detaches the free-items listener from its reference when the Single is disposed, so a pending
 * single-value read no longer reaches it.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DatabaseReference
import io.reactivex.functions.Cancellable

class CartFreeItemsCancellable(
    private val reference: DatabaseReference,
    private val listener: CartFreeItemsListener
) : Cancellable {

    override fun cancel() {
        reference.removeEventListener(listener)
    }
}
