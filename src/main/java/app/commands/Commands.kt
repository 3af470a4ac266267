package app.commands

import me.dmdev.rxpm.Command
import me.dmdev.rxpm.State
import me.dmdev.rxpm.bindTo

/** A model command (or state) bound to a view consumer until the view unbinds. */
fun <T> bindCommand(command: Command<T>, consumer: (T) -> Unit) = command bindTo consumer

fun <T> bindCommand(state: State<T>, consumer: (T) -> Unit) = state bindTo consumer
