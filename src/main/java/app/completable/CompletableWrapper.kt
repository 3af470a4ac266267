package app.completable

import io.reactivex.Completable
import io.reactivex.CompletableObserver

/**
 * [source] that completes instead of failing (kind 7: onErrorComplete).
 */
class CompletableWrapper(private val source: Completable, private val kind: Int) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        source.onErrorComplete().subscribe(observer)
    }
}
