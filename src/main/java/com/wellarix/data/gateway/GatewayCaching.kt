package com.wellarix.data.gateway

import io.reactivex.Single
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps the source's value for [timeSpanMillis] after it arrived: subscribers within that span get
 * the kept value; the first one after it subscribes to the source again. An error is not kept.
 */
internal fun <T : Any> Single<T>.cachedFor(timeSpanMillis: Long): Single<T> {
    val source = this
    val stamp = AtomicLong()
    var cached: Single<T>? = null
    val lock = Any()
    return Single.defer {
        synchronized(lock) {
            val now = System.currentTimeMillis()
            val current = cached
            if (current != null && now - stamp.get() < timeSpanMillis) current
            else source.doOnError { synchronized(lock) { cached = null } }.cache().also {
                cached = it
                stamp.set(now)
            }
        }
    }
}
