package app.rx

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.bindProgress

/**
 * Progress helpers of the presentation models.
 */
object Observables {

    /** [completable] that tells [progress] true on subscribe and false when it ends. */
    fun withCompletableProgress(completable: Completable, progress: Consumer<Boolean>): Completable =
        completable.bindProgress(progress)

    /** [single] that tells [progress] true on subscribe and false when it ends. */
    fun <T> withProgress(single: Single<T>, progress: Consumer<Boolean>): Single<T> =
        single.bindProgress(progress)
}
