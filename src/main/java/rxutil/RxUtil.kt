package rxutil

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/** Each value paired with the latest value of [other] (dropped until [other] has one). */
fun <T : Any, U : Any> Observable<T>.withLatest(other: Observable<U>): Observable<Pair<T, U>> =
    withLatestFrom(other, BiFunction { value: T, latest: U -> Pair(value, latest) })
