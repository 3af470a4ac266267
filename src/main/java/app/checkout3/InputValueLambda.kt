/*
 * Turns an arriving checkout URL into navigation: guests go home and then to payment selection
 * with that URL, Saudi Arabia goes to the order summary, and everyone else opens the URL.
 */
package app.checkout3

import app.config.BelriNorPaymentSelectionOpen
import app.config.HomeMarker
import app.config.OrderSummaryOpen
import app.config.UrlOpen
import com.wellarix.domain.customer.Country
import kotlin.jvm.internal.Lambda

class InputValueLambda(val model: DeliveryPresentationModel) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o1: Any?): Any? {
        val url = o1 as String?
        val model = this.model
        if (model.guestCheckout) {
            model.navigate(HomeMarker())
            model.navigate(BelriNorPaymentSelectionOpen(url!!))
        } else if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            // This is the only branch that never reads url, so a null value does not fail here.
            model.navigate(OrderSummaryOpen)
        } else {
            model.navigate(UrlOpen(url!!))
        }
        return Unit
    }
}
