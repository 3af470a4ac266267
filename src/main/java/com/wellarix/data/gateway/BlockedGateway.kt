/*
 * Serves blocked payment and shipping lists and excluded product ids from one remote record, which
 * is fetched through the Firebase API and kept in memory until clear drops it.
 */
package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import com.wellarix.data.StorageRelay
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.domain.blocked.AndroidBlocked
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class BlockedGateway(private val firebase: FirebaseApi) {

    /**
     * Holds the last fetched record; it must be declared before excludedProductsCached, because
     * that initializer reads it through android during construction.
     */
    private val blocked = StorageRelay<AndroidBlocked>()

    // Excluded product ids, cached with a one-minute time span
    private var excludedProductsCached: a0_2<List<Int>> = excludedProductsRead()

    private fun excludedProductsRead(): a0_2<List<Int>> =
        android.map { androidBlocked: AndroidBlocked ->
            androidBlocked.exclude_products?.map { it.toInt() } ?: listOf()
        }.cachedFor(TimeUnit.MINUTES.toMillis(1L))

    /**
     * Each read builds a new Single, either the kept record or a remote fetch that stores its
     * result on success, so reads made before that fetch succeeds each go to the remote.
     */
    private val android: a0_2<AndroidBlocked> get() {
        if (blocked.hasValue()) {
            return a0_2.just(blocked.value()!!)
        }
        return firebase.blocked().doOnSuccess { blocked.update(it) }
    }

    fun blockedPayments(): a0_2<List<String>> =
        android.map { androidBlocked: AndroidBlocked -> androidBlocked.blocked_payment ?: listOf() }

    fun blockedShipping(): a0_2<List<String>> =
        android.map { androidBlocked: AndroidBlocked -> androidBlocked.blocked_shipping ?: listOf() }

    fun clear() {
        blocked.clear()
        // The excluded products are read again too, from the node of the country current now.
        excludedProductsCached = excludedProductsRead()
    }

    fun excludedProducts(): a0_2<List<Int>> = excludedProductsCached
}
