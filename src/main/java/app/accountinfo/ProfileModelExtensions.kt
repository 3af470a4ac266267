package app.accountinfo

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.State

/** The events of this action. */
internal fun <T> Action<T>.consume(): Observable<T> = observable

/** The consumer that sets this state. */
internal val <T> State<T>.bindCallback: Consumer<T>
    get() = consumer

/** Back from the account information. */
internal fun ProfileViewModel.navigateBack() = eventRelay.consumer.accept(Unit)
