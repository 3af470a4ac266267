package app.dispatch

import app.address.BasePresentationModel
import app.notifications.CustomerNotificationsPresenter
import app.notifications.backState

/**
 * A toolbar's navigation click, sent to the presentation model of the screen ([kind] says which).
 */
class DispatchClickListener(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // CMS page: back, as the system back (the base model's eventRelay)
            5 -> (target as BasePresentationModel).eventRelay.consumer.accept(Unit)
            // notifications: back saves the changed channels, then closes
            7 -> (target as CustomerNotificationsPresenter).backState.consumer.accept(Unit)
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
