package easyorderpayment

import app.address.BasePresentationModel
import app.config.DeliveryMarker
import app.config.InfoMarker
import belrinor.BelriNorSharedPm
import com.wellarix.domain.models.BelriNor
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state

/**
 * The payment step of the easy order creation: sums up the order before the delivery address.
 * The order is paid at each shipment with the method chosen at checkout. Next goes on to the
 * delivery address, or, when an existing order is edited, saves it.
 */
class BelriNorPaymentViewModel(val sharedPm: BelriNorSharedPm) : BasePresentationModel() {

    val order = state<BelriNor>()

    val nextClicks = action<Unit>()

    override fun onCreate() {
        sharedPm.orderSubject.asObservable()
            .subscribe { order.accept(it) }
            .untilDestroy()

        nextClicks.observable
            .subscribe {
                sendMessage(if (sharedPm.isEditingOrder) InfoMarker.instance else DeliveryMarker.instance)
            }
            .untilDestroy()
    }
}
