/*
 * Like StorageRelay, keeps one current value in a BehaviorRelay. Here empty states reach
 * subscribers as an Optional whose get() returns null instead of being filtered out, and clear()
 * always empties the relay whatever the initial value.
 */
package com.wellarix.data

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

class StorageRelayNullable<T : Any>(initialValue: T? = null) {

    private val relay: BehaviorRelay<Optional<T>> = BehaviorRelay.create()
    private val relaySerialized: Relay<Optional<T>>

    init {
        relaySerialized = relay.toSerialized()

        if (initialValue != null) {
            relaySerialized.accept(Optional.of(initialValue))
        }
    }

    fun changes(): Observable<Optional<T>> {
        return relaySerialized
            .hide()
            .map { it }
    }

    fun clear() {
        relaySerialized.accept(Optional.absent<T>())
    }

    fun update(value: T) {
        relaySerialized.accept(Optional.of(value))
    }

    /**
     * Returns null both before any value was set and after clear(), so the two cases can't be told
     * apart here.
     */
    fun value(): T? {
        return relay.value?.get()
    }

    class Optional<T : Any> private constructor(private val value: T?) {

        companion object {

            fun <T : Any> absent(): Optional<T> {
                return Optional(null)
            }

            fun <T : Any> of(value: T): Optional<T> {
                return Optional(value)
            }
        }

        fun get(): T? = value

    }
}
