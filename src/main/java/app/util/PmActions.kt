package app.util

import io.reactivex.Observable
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.bindTo as rxBindTo
import me.dmdev.rxpm.action as rxAction

/** An action of the presentation model with no chain of its own ([chain] is null). */
fun <T> PresentationModel.action(chain: Nothing?): Action<T> = rxAction()

/** Sends this view event to [action] until the view unbinds. */
fun <T> Observable<T>.bindTo(action: Action<T>) = this rxBindTo action
