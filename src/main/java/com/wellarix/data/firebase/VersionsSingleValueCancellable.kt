/*
 * Unsubscribe hook for an RxJava Single: cancel calls f on the stored reference with the same
 * listener the object was built with.
 */
package com.wellarix.data.firebase

import io.reactivex.functions.Cancellable
import com.google.firebase.database.DatabaseReference as d_2
import com.google.firebase.database.ValueEventListener as l_2

class VersionsSingleValueCancellable(
    private val source: d_2,
    private val listener: l_2
) : Cancellable {
    override fun cancel() {
        source.f(listener)
    }
}
