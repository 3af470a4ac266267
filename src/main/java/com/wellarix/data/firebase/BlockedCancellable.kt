/*
 * Removes the blocked-status listener from its reference when the Single subscription is disposed,
 * so no late snapshot reaches it.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import io.reactivex.functions.Cancellable

class BlockedCancellable(
    private val reference: DatabaseReference,
    private val listener: ValueEventListener
) : Cancellable {

    override fun cancel() {
        reference.removeEventListener(listener)
    }
}
