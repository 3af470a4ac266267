package app.dispatch2

import me.dmdev.rxpm.Action

/**
 * An action of a presentation model: the view gives it values (clicks, text), the model reacts.
 */
typealias DispatchTask<T> = Action<T>
