package operators

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.Function

/** A completable that ends without error when the source fails. */
typealias CompletableWrapper = app.completable.CompletableWrapper

/** The completable that [mapper] makes of the value of [source]; [kind] tells the call sites apart. */
class FlatMapOperator<T>(
    private val kind: Int,
    private val source: Single<T>,
    private val mapper: Function<in T, out CompletableSource>
) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        source.flatMapCompletable(mapper).subscribe(observer)
    }
}
