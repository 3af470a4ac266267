package app.binding

import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.action

/**
 * An action of the presentation model; each value given to it is passed to [onNext] (when set)
 * while the model lives.
 */
fun <T> PresentationModel.actionOf(onNext: ((T) -> Unit)?): Action<T> =
    if (onNext == null) action() else action { doOnNext(onNext) }
