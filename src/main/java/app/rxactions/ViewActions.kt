package app.rxactions

import io.reactivex.Observable
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.bindTo

/** View events passed to a model action until the view unbinds (rxpm `events bindTo action`). */
fun <T> bindEvents(events: Observable<T>, action: Action<T>) = events bindTo action

/** One value passed to a model action (rxpm `value passTo action`). */
fun <T> passTo(value: T, action: Action<T>) = action.consumer.accept(value)
