package rxops

import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom

object StreamOperators {
    /** Each value of [source] paired with the latest value of [latest]. */
    fun <T : Any, U : Any> pairWithLatest(source: Observable<T>, latest: Observable<U>): Observable<Pair<T, U>> =
        source.withLatestFrom(latest)
}
