package app.account

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.Command

// The names the settings callbacks read on the account model.
internal val AccountViewModel.contact get() = contactInteractor
internal val AccountViewModel.logout get() = logoutInteractor
internal val AccountViewModel.customerLoyalty get() = customerLoyaltyInteractor
internal val AccountViewModel.storeConfig get() = storeConfigGateway
internal val AccountViewModel.resources get() = resourceProvider
internal val AccountViewModel.appContext get() = resourceProvider

/** Reports a failure of this call to [onError] (the model's message sender). */
internal fun <T> Single<T>.c(onError: Consumer<Throwable>): Single<T> = doOnError(onError)

internal fun <T> Single<T>.o(): Observable<T> = toObservable()

/** Sends [value] to the view. */
internal fun <T> Command<T>.call(value: T) = consumer.accept(value)
