// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): Command, orders to the view.
package me.dmdev.rxpm

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Reactive property for one-off orders to the view (a toast, a dialog). Values sent while the
 * view is paused (or while [isIdle] says true) are held, at most [bufferSize] of them, and
 * delivered once it is active again; a bufferSize of 0 holds none.
 */
class Command<T> internal constructor(
    internal val pm: PresentationModel,
    isIdle: Observable<Boolean>? = null,
    bufferSize: Int? = null
) {
    internal val relay = PublishRelay.create<T>().toSerialized()

    val consumer: Consumer<T> get() = relay

    val observable: Observable<T> =
        (if (bufferSize == 0) relay.hide() else relay.bufferWhileIdle(isIdle ?: pm.paused, bufferSize))
            .publish()
            .apply { connect() }

    fun accept(value: T) {
        consumer.accept(value)
    }
}

/** Creates a [Command]. */
fun <T> PresentationModel.command(isIdle: Observable<Boolean>? = null, bufferSize: Int? = null): Command<T> =
    Command(this, isIdle, bufferSize)

/** Delivers this command to [consumer] on the main thread until the view unbinds. */
infix fun <T> Command<T>.bindTo(consumer: Consumer<in T>) {
    with(pm) {
        observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer)
            .untilUnbind()
    }
}

/** Delivers this command to [consumer] on the main thread until the view unbinds. */
infix fun <T> Command<T>.bindTo(consumer: (T) -> Unit) {
    with(pm) {
        observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { consumer(it) }
            .untilUnbind()
    }
}
