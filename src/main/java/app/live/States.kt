package app.live

import me.dmdev.rxpm.State

/** Sets a presentation model's state. */
object States {
    fun <T> set(state: State<T>, value: T) = state.consumer.accept(value)
}
