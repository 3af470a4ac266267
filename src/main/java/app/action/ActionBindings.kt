package app.action

import io.reactivex.Observable
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.bindTo

/** Passes the view's events to the presentation model's action until the view unbinds. */
fun <T> Observable<T>.bindAction(action: Action<T>) = this bindTo action
