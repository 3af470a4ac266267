package bindings

import io.reactivex.functions.Consumer
import me.dmdev.rxpm.Command
import me.dmdev.rxpm.State
import me.dmdev.rxpm.bindTo

/** Runs [consumer] with every value of [state] while the view is bound. */
fun <T> subscribe(state: State<T>, consumer: (T) -> Unit) = state bindTo consumer

/** Runs [consumer] with every value of [command] while the view is bound. */
fun <T> subscribe(command: Command<T>, consumer: (T) -> Unit) = command bindTo consumer

/** Passes every value of [state] to [consumer] while the view is bound. */
fun <T> observe(state: State<T>, consumer: Consumer<in T>) = state bindTo consumer
