package rxcombine

import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom

object ObservableCombiners {
    /** Each value of [source] paired with the latest value of [other]; [other] alone emits nothing. */
    fun <T : Any, U : Any> withLatestFrom(source: Observable<T>, other: Observable<U>): Observable<Pair<T, U>> =
        source.withLatestFrom(other)
}
