/*
 * cancel passes the stored ValueEventListener to query.f, which is also what
 * TabbyBannerEnabledValueListener does to itself in onCancelled.
 */
package com.wellarix.data.firebase

import io.reactivex.functions.Cancellable
import com.google.firebase.database.DatabaseReference as d_2
import com.google.firebase.database.ValueEventListener as l_2

internal class TabbyBannerEnabledCancellable(
    private val query: d_2,
    private val listener: l_2
) : Cancellable {

    override fun cancel() {
        query.f(listener)
    }

}
