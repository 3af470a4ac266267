package state

import io.reactivex.functions.Consumer
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.Command
import me.dmdev.rxpm.State
import me.dmdev.rxpm.widget.InputControl

/** The consumer that sets this state. */
fun <T> State<T>.consumer(): Consumer<T> = consumer

/** The text of the field. */
val InputControl.input: State<String>
    get() = text

/** The consumer that sends to this command. */
fun <T> Command<T>.input(): Consumer<T> = consumer

/** The consumer that sends to this action. */
fun <T> Action<T>.input(): Consumer<T> = consumer
