// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): Action, the view's events.
package me.dmdev.rxpm

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Reactive property for the actions of the view (clicks and the like): the view gives values to
 * [consumer], the presentation model reads them from [observable].
 */
class Action<T> internal constructor(internal val pm: PresentationModel) {

    internal val relay = PublishRelay.create<T>().toSerialized()

    val consumer: Consumer<T> get() = relay

    val observable: Observable<T> get() = relay.hide()
}

/** Creates an [Action]. */
fun <T> PresentationModel.action(): Action<T> = Action(this)

/**
 * Creates an [Action] whose values run through [actionChain] until destroy.
 */
fun <T> PresentationModel.action(actionChain: Observable<T>.() -> Observable<*>): Action<T> {
    val action = Action<T>(this)
    action.relay.actionChain().retry().subscribe().untilDestroy()
    return action
}

/** Passes the values of this observable to [action] until the view unbinds. */
infix fun <T> Observable<T>.bindTo(action: Action<T>) {
    with(action.pm) {
        observeOn(AndroidSchedulers.mainThread())
            .subscribe(action.consumer)
            .untilUnbind()
    }
}

/** Passes this value to [action]. */
infix fun <T> T.passTo(action: Action<T>) {
    action.consumer.accept(this)
}
