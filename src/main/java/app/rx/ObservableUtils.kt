package app.rx

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Observable helpers of the presentation models.
 */
object ObservableUtils {

    /**
     * Each [trigger] value while [inProgress] last said false, as Unit: a request is not started
     * again while one runs.
     */
    fun combine(trigger: Observable<*>, inProgress: Observable<Boolean>): Observable<Unit> =
        trigger.withLatestFrom(inProgress.startWith(false), BiFunction { _: Any, busy: Boolean -> busy })
            .filter { busy -> !busy }
            .map { Unit }
}
