package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import com.wellarix.data.StorageRelay
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.domain.blocked.AndroidBlocked
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import qh.i_2

class BlockedGateway(private val firebase: FirebaseApi) {

    /**
     * Declared before excludedProductsCached because that initializer reads this relay through
     * android; placing it below would leave it unset at that point.
     */
    private val blocked = StorageRelay<AndroidBlocked>()

    // Excluded product ids, cached with a one-minute time span
    private var excludedProductsCached: a0_2<List<Int>> = md.d_2(
        i_2(android, { androidBlocked: AndroidBlocked ->
            androidBlocked.exclude_products?.map { it.toInt() } ?: listOf()
        }, 1),
        md.c_2(0).apply {
            c = AtomicLong()
            // One minute is 60,000 ms.
            b = TimeUnit.MINUTES.toMillis(1L)
        }
    )

    /**
     * Returns the stored value when present; otherwise fetches from Firebase and stores the
     * result, so later calls skip the network until clear().
     */
    private val android: a0_2<AndroidBlocked> get() {
        if (blocked.hasValue()) {
            return a0_2.f(blocked.value())
        }
        return firebase.blocked().d { blocked.update(it) }
    }

    /**
     * A missing list is returned as an empty list, never null.
     */
    fun blockedPayments(): a0_2<List<String>> =
        i_2(android, { androidBlocked: AndroidBlocked -> androidBlocked.blocked_payment ?: listOf() }, 1)

    fun blockedShipping(): a0_2<List<String>> =
        i_2(android, { androidBlocked: AndroidBlocked -> androidBlocked.blocked_shipping ?: listOf() }, 1)

    fun clear() {
        blocked.clear()
    }

    fun excludedProducts(): a0_2<List<Int>> = excludedProductsCached
}
