package app.actions

import io.reactivex.Observable
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.action as pmAction
import me.dmdev.rxpm.bindTo

/** An action of [pm]; [chain] is not used by the callers (they pass null). */
fun <T> action(pm: PresentationModel, chain: Any?): Action<T> = pm.pmAction()

/** Hands [value] to [action]. */
fun <T> sendTo(value: T, action: Action<T>) = action.consumer.accept(value)

/** Passes the view's events of [events] to [action] until the view unbinds. */
fun <T> bindToAction(events: Observable<T>, action: Action<T>) = events bindTo action
