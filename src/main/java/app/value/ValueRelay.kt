package app.value

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * A relay that keeps its latest value: value is null until the first one is accepted.
 */
class ValueRelay<T : Any> {
    private val relay = BehaviorRelay.create<T>()

    val value: T? get() = relay.value

    fun accept(value: T) = relay.accept(value)

    fun asObservable(): Observable<T> = relay.hide()
}
