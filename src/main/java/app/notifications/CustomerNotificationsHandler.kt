/*
 * Three handlers share one CustomerNotificationsPresenter. CustomerNotificationsHandler stores the
 * loaded SMS, phone and email flags in the model's isUpdating, isInfoLoaded and
 * isNotificationsEnabled fields. It then pushes them into the isLoadingState, isErrorState and
 * isSuccessState toggles. NotificationsSaveHandler compares the current toggles with those stored
 * fields. When all three match, it emits Unit at once. Otherwise it saves through the interactor,
 * with isSavingState as the progress consumer, and emits Unit only on success. The load handler
 * must run first, or the comparison uses unset fields.
 */
package app.notifications

import app.config.CloseScreen
import app.presentation.Bindings
import app.rx.Observables
import io.reactivex.Observable as n
import com.wellarix.domain.customer.CustomerInfo

class CustomerNotificationsHandler(
    private val model: CustomerNotificationsPresenter
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        // The mapping is fixed: SMS goes to isUpdating and isLoadingState, phone to isInfoLoaded
        // and isErrorState, and email to isNotificationsEnabled and isSuccessState.
        model.isUpdating = customerInfo.customerNotifications.isSmsEnabled
        model.isInfoLoaded = customerInfo.customerNotifications.isPhoneEnabled
        model.isNotificationsEnabled = customerInfo.customerNotifications.isEmailEnabled
        Bindings.consumerOf(model.isLoadingState.state).accept(
            model.isUpdating
        )
        Bindings.consumerOf(model.isErrorState.state).accept(
            model.isInfoLoaded
        )
        Bindings.consumerOf(model.isSuccessState.state).accept(
            model.isNotificationsEnabled
        )
    }
}

class NotificationsSaveHandler(
    private val model: CustomerNotificationsPresenter
) : (Unit) -> n<Unit> {
    override fun invoke(it: Unit): n<Unit> {
        val loadedSms = model.isUpdating
        val smsState = model.isLoadingState
        val smsEnabled = smsState.state.value
        val emailState = model.isSuccessState
        val phoneState = model.isErrorState
        // Nothing is saved when every toggle still matches the loaded values
        return if (loadedSms == smsEnabled && model.isInfoLoaded == phoneState.state.value
            && model.isNotificationsEnabled == emailState.state.value
        ) {
            // With no change, no request is made, and downstream continues as if a save had
            // succeeded.
            n.just(Unit)
        } else {
            // The interactor receives the current toggle values in the order SMS, phone, email.
            // For example, loaded (true, false, true) with the SMS switch turned off sends (false,
            // false, true).
            Observables.withCompletableProgress(
                model.interactor.execute(
                    smsState.state.value,
                    phoneState.state.value,
                    emailState.state.value
                ),
                Bindings.consumerOf(model.isSavingState)
            ).doOnError(model.errorHandler)
                .andThen(n.just(Unit))
                // A refused save keeps the screen (its error shown) and the stream, so the next back tries again.
                .onErrorResumeNext(n.empty())
        }
    }
}

class NotificationsCloseHandler(
    private val model: CustomerNotificationsPresenter
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Navigation happens through the presenter's navigate with CloseScreen.
        model.navigate(CloseScreen)
    }
}
