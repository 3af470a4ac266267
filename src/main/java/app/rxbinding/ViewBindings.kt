package app.rxbinding

import io.reactivex.functions.Consumer
import me.dmdev.rxpm.State
import me.dmdev.rxpm.bindTo

/** A screen state bound to a view setter until the view unbinds (rxpm `state bindTo consumer`). */
fun <T> bindState(state: State<T>, consumer: (T) -> Unit) = state bindTo consumer

fun <T> bindState(state: State<T>, consumer: Consumer<in T>) = state bindTo consumer

/** A list state bound to its adapter (the adapters take each list whole). */
fun <T> bindList(state: State<T>, adapter: Consumer<in T>) = state bindTo adapter
