package actions

import io.reactivex.Observable
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.bindTo

/** Sends every value of [source] (view clicks and the like) to [action] while the view is bound. */
fun <T> bindAction(source: Observable<T>, action: Action<T>) = source bindTo action
