package cj

import io.reactivex.Observable
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.State

fun <T> Action<T>.observe(): Observable<T> = observable

/** Sets the state's value. */
fun <T> State<T>.set(value: T) = consumer.accept(value)

/** The state's value, or null before the first one. */
fun <T> State<T>.get(): T? = valueOrNull
