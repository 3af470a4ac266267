package binding

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.Command
import me.dmdev.rxpm.State

/** The consumer that sets this state. */
fun <T> State<T>.consumer(): Consumer<T> = consumer

/** The values sent to this action. */
fun <T> Action<T>.observable(): Observable<T> = observable

/** The consumer that fires this command. */
fun <T> Command<T>.trigger(): Consumer<T> = consumer
