package app.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.bindProgress

/** This trigger's values while [inProgress] last said false, as Unit (see ObservableUtils.combine). */
fun Observable<*>.combineLatest(inProgress: Observable<Boolean>): Observable<Unit> =
    ObservableUtils.combine(this, inProgress)

/** This completable, telling [progress] true on subscribe and false when it ends. */
fun Completable.updateState(progress: Consumer<Boolean>): Completable = bindProgress(progress)
