/*
 * cancel passes the stored RedirectWhiteListChildListener to query.f, the same call that listener
 * makes on itself in onCancelled.
 */
package com.wellarix.data.firebase

import io.reactivex.functions.Cancellable
import com.google.firebase.database.DatabaseReference as d_2

internal class RedirectWhiteListCancellable(
    private val query: d_2,
    private val listener: RedirectWhiteListChildListener
) : Cancellable {

    override fun cancel() {
        query.f(listener)
    }

}
