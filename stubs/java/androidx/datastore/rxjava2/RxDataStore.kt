// Stand-in for androidx.datastore:datastore-rxjava2 (not served here): RxJava 2 face of a DataStore.
package androidx.datastore.rxjava2

import androidx.datastore.core.DataStore
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.asSingle
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * A [DataStore] read as a Flowable and written with Single-returning transforms; the scope runs
 * the store's work until [dispose].
 */
class RxDataStore<T : Any> private constructor(
    private val delegateDs: DataStore<T>,
    private val scope: CoroutineScope
) : Disposable {

    /** The stored data: the current value, then every change. */
    fun data(): Flowable<T> = delegateDs.data.asFlowable(scope.coroutineContext.minusKey(Job))

    /** Applies [transform] to the current data atomically (starting at once) and emits the data it stored. */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> =
        scope.async(SupervisorJob()) {
            delegateDs.updateData { current -> transform.apply(current).await() }
        }.asSingle(scope.coroutineContext.minusKey(Job))

    override fun dispose() {
        scope.coroutineContext[Job]?.cancel()
    }

    override fun isDisposed(): Boolean = scope.coroutineContext[Job]?.isActive != true

    /** Completes once the store's scope has ended after [dispose]. */
    fun shutdownComplete(): Completable = rxCompletable(scope.coroutineContext.minusKey(Job)) {
        scope.coroutineContext[Job]?.join()
    }

    companion object {
        @JvmStatic
        fun <T : Any> create(delegateDs: DataStore<T>, scope: CoroutineScope): RxDataStore<T> =
            RxDataStore(delegateDs, scope)
    }
}
