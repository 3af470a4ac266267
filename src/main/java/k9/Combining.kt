package k9

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/** Each value of [source] paired with the latest value of [other]; values before [other] has one are dropped. */
fun <A : Any, B : Any> combineWithLatestFrom(source: Observable<A>, other: Observable<B>): Observable<Pair<A, B>> =
    source.withLatestFrom(other, BiFunction { a: A, b: B -> Pair(a, b) })
