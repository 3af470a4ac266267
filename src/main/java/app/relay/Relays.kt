/*
 * Each helper forwards straight to the rxpm control: set and accept push into its consumer, and
 * toObservable returns its observable unchanged, with no thread switch or filtering.
 */
package app.relay

import io.reactivex.Observable
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.Command
import me.dmdev.rxpm.State

/**
 * Setting and reading the presentation model's states, actions and commands.
 */
fun <T> State<T>.set(value: T) = consumer.accept(value)
fun <T> Action<T>.accept(value: T) = consumer.accept(value)
fun <T> Command<T>.accept(value: T) = consumer.accept(value)
fun <T> State<T>.toObservable(): Observable<T> = observable
fun <T> Action<T>.toObservable(): Observable<T> = observable
fun <T> Command<T>.toObservable(): Observable<T> = observable
