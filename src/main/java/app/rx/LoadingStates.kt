package app.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.skipWhileInProgress

/** [completable] that tells [loading] true on subscribe and false when it ends. */
fun bindLoading(completable: Completable, loading: Consumer<Boolean>): Completable =
    completable.bindProgress(loading)

/** The values of [events] that come while [isLoading] last said false. */
fun <T> withLoadingState(events: Observable<T>, isLoading: Observable<Boolean>): Observable<T> =
    events.skipWhileInProgress(isLoading)
