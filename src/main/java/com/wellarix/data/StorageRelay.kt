/*
 * Keeps one current value in an RxJava BehaviorRelay, wrapped in Optional so that an empty state
 * can also be emitted, and offers it both as a stream and as a synchronous read. Writes go through
 * a serialized view, while reads of the current value go straight to the underlying relay.
 */
package com.wellarix.data

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

class StorageRelay<T : Any>(
    private val initialValue: T? = null,
    private val onEmptyReturn: T? = null
) {

    private val relay: BehaviorRelay<Optional<T>> = BehaviorRelay.create()
    private val relaySerialized: Relay<Optional<T>>

    init {
        relaySerialized = relay.toSerialized()

        if (initialValue != null) {
            relaySerialized.accept(Optional.of(initialValue))
        }
    }

    /**
     * New subscribers receive the latest value first. Empty states are dropped unless
     * onEmptyReturn is set: with no initialValue and onEmptyReturn = 0, clear() makes subscribers
     * receive 0, while with both null they see nothing until the next update.
     */
    fun changes(): Observable<T> {
        return relaySerialized
            .hide()
            .filter { onEmptyReturn != null || it.isPresent() }
            .map { if (!it.isPresent() && onEmptyReturn != null) onEmptyReturn else it.get() }
    }

    /**
     * With an initialValue this restores it, so hasValue() stays true after clearing.
     */
    fun clear() {
        val value = if (initialValue == null) Optional.absent<T>() else Optional.of(initialValue)
        relaySerialized.accept(value)
    }

    fun hasValue(): Boolean {
        return relay.value?.isPresent() ?: false
    }

    fun update(value: T) {
        relaySerialized.accept(Optional.of(value))
    }

    fun value(): T? {
        if (!hasValue()) return null
        val optional = relay.value
        return optional?.get()
    }

    /**
     * Does nothing when no value is present, so the mapper is never called with an empty state.
     */
    fun update(map: (T) -> T) {
        val value = value() ?: return
        update(map(value))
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

        fun isPresent(): Boolean {
            return value != null
        }

        fun get(): T {
            if (value == null) {
                throw NoSuchElementException()
            } else {
                return value
            }
        }

    }
}
