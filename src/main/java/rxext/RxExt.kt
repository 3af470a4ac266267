package rxext

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.skipWhileInProgress

/** Values of this stream, dropped while [inProgress] is true. */
fun <T> Observable<T>.skipWhen(inProgress: Observable<Boolean>): Observable<T> = skipWhileInProgress(inProgress)

/** This request, telling [loading] true on subscribe and false when it ends. */
fun Completable.trackLoading(loading: Consumer<Boolean>): Completable = bindProgress(loading)
