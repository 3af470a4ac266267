package commands

import me.dmdev.rxpm.Command
import me.dmdev.rxpm.bindTo

/** Runs [consumer] with every value of [command] while the view is bound. */
fun <T> subscribeCommand(command: Command<T>, consumer: (T) -> Unit) = command bindTo consumer
