package app.cms

import me.dmdev.rxpm.action

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava Consumer; the action's result is discarded.
 */
class ActionConsumer<T, R>(
    private val action: (T) -> R
) : Consumer<T> {
    /** [kind] tells the call sites apart; the action runs the same way. */
    constructor(action: (T) -> R, kind: Int) : this(action)

    override fun accept(t: T) {
        action(
            t
        )
    }
}
