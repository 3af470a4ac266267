/*
 * Only when the shared or default country is Saudi Arabia, feeds the store config's checkout
 * recycling-bag flag to the presenter's visibility consumer.
 */
package app.cart

import com.wellarix.domain.customer.Country
import com.wellarix.domain.models.StoreConfig

internal class RecyclingBagListener(private val presenter: CartPresenter) : (StoreConfig) -> Unit {
    override fun invoke(it: StoreConfig) {
        if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            presenter.isRecyclingBagVisible.consumer.accept(it.isCheckoutRecyclingBagEnabled)
        }
    }
}
