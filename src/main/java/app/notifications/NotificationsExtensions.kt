package app.notifications

import io.reactivex.Observable
import me.dmdev.rxpm.State

/** The back press of the screen: saves changed channels, then closes (notificationsState). */
val CustomerNotificationsPresenter.backState: State<Unit>
    get() = notificationsState

/** The interactor that saves the channels. */
val CustomerNotificationsPresenter.interactor
    get() = updateCustomerNotificationsInteractor

/** The values of this state after the current one. */
fun <T> State<T>.changes(): Observable<T> = observable.skip(1)
