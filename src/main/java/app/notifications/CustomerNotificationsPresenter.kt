/*
 * Presentation model for the customer's notification setting. On create it subscribes to the
 * customer info load and hands the result to a handler bound to this presenter. It also combines
 * the notificationsState trigger with the saving flag, maps each combined emission through a save
 * handler and passes the results to a close handler, with errors going to messageSender.
 */
package app.notifications

import app.address.BasePresentationModel
import app.binder.ButtonBinder
import app.presentation.Bindings
import app.cms.ActionConsumer
import app.dispatch2.StateFactory
import app.rx.ObservableUtils
import app.util.BindingUtils
import app.work.FunctionAdapter
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.customer.interactors.UpdateCustomerNotificationsInteractor

class CustomerNotificationsPresenter(
    val customerInfoInteractor: CustomerInfoInteractor,
    val updateCustomerNotificationsInteractor: UpdateCustomerNotificationsInteractor
): BasePresentationModel() {

    var isInfoLoaded = false
    var isUpdating = false

    var isNotificationsEnabled = false
    val isSavingState = StateFactory.observableField(this, false, 6)
    val isLoadingState = ButtonBinder.booleanState(this, false)
    val isErrorState = ButtonBinder.booleanState(this, false)
    val isSuccessState = ButtonBinder.booleanState(this, false)
    // Each back press passes (mask 4: no diff strategy), also one after a refused save.
    val notificationsState = BindingUtils.nullableState<Unit>(this, null, 4)

    override fun onCreate() {
        customerInfoInteractor.execute()
            .subscribe(ActionConsumer(CustomerNotificationsHandler(this), 2))
            .autoWired()

        // flatMap lets the inner stream of each combined emission run alongside earlier ones, so
        // overlapping triggers can lead to overlapping save work.
        ObservableUtils.combine(Bindings.observe(notificationsState), isSavingState.changes())
            .flatMap(FunctionAdapter(NotificationsSaveHandler(this), 1))
            .subscribe(ActionConsumer(NotificationsCloseHandler(this), 3), messageSender)
            .autoWired()
    }
}
