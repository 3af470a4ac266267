package cj

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.State

/** The values of this state. */
fun <T> State<T>.observe(): Observable<T> = observable

/** The values of this state. */
fun <T> State<T>.observable(): Observable<T> = observable

/** The consumer that sets this state. */
fun <T> State<T>.consumer(): Consumer<T> = consumer
