// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): progress and buffering helpers.
package me.dmdev.rxpm

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

/** Sends true to [progressConsumer] on subscribe and false when this Single ends. */
fun <T> Single<T>.bindProgress(progressConsumer: Consumer<Boolean>): Single<T> =
    doOnSubscribe { progressConsumer.accept(true) }.doFinally { progressConsumer.accept(false) }

/** Sends true to [progressConsumer] on subscribe and false when this Maybe ends. */
fun <T> Maybe<T>.bindProgress(progressConsumer: Consumer<Boolean>): Maybe<T> =
    doOnSubscribe { progressConsumer.accept(true) }.doFinally { progressConsumer.accept(false) }

/** Sends true to [progressConsumer] on subscribe and false when this Completable ends. */
fun Completable.bindProgress(progressConsumer: Consumer<Boolean>): Completable =
    doOnSubscribe { progressConsumer.accept(true) }.doFinally { progressConsumer.accept(false) }

/** Sends true to [progressConsumer] on subscribe and false when this Observable ends. */
fun <T> Observable<T>.bindProgress(progressConsumer: Consumer<Boolean>): Observable<T> =
    doOnSubscribe { progressConsumer.accept(true) }.doFinally { progressConsumer.accept(false) }

/** Drops the items that come while the last value of [progressState] is true. */
fun <T> Observable<T>.skipWhileInProgress(progressState: Observable<Boolean>): Observable<T> =
    withLatestFrom(progressState.startWith(false), BiFunction { item: T, inProgress: Boolean -> Pair(item, inProgress) })
        .filter { !it.second }
        .map { it.first }

/**
 * Emits items while [isIdle] is false; while it is true holds them (the last [bufferSize], or all
 * when null) and emits the held ones when it turns false.
 */
fun <T> Observable<T>.bufferWhileIdle(isIdle: Observable<Boolean>, bufferSize: Int? = null): Observable<T> {
    val source = this
    return Observable.create { emitter ->
        val lock = Any()
        val buffer = ArrayDeque<T>()
        var idle = true
        val disposables = CompositeDisposable()
        emitter.setDisposable(disposables)
        disposables.add(isIdle.distinctUntilChanged().subscribe({ nowIdle ->
            val held = synchronized(lock) {
                idle = nowIdle
                if (nowIdle) emptyList() else buffer.toList().also { buffer.clear() }
            }
            held.forEach { emitter.onNext(it as (T & Any)) }
        }, { emitter.tryOnError(it) }))
        disposables.add(source.subscribe({ item ->
            val pass = synchronized(lock) {
                if (idle) {
                    buffer.addLast(item)
                    if (bufferSize != null) while (buffer.size > bufferSize) buffer.removeFirst()
                    false
                } else {
                    true
                }
            }
            if (pass) emitter.onNext(item as (T & Any))
        }, { emitter.tryOnError(it) }, { emitter.onComplete() }))
    }
}
