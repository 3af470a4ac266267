package app.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.skipWhileInProgress

/**
 * Progress helpers of the presentation models.
 */
object Observables {
    fun withLoading(completable: Completable, progress: Consumer<Boolean>): Completable = completable.bindProgress(progress)
    fun <T> skipWhileLoading(source: Observable<T>, loading: Observable<Boolean>): Observable<T> = source.skipWhileInProgress(loading)

    /** [completable] that tells [progress] true on subscribe and false when it ends. */
    fun withCompletableProgress(completable: Completable, progress: Consumer<Boolean>): Completable =
        completable.bindProgress(progress)

    /** [single] that tells [progress] true on subscribe and false when it ends. */
    fun <T> withProgress(single: Single<T>, progress: Consumer<Boolean>): Single<T> =
        single.bindProgress(progress)
}
