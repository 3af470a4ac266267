/*
 * An Rx Action that pushes promo-code updates into the presenter's relays, chosen by kind. Kinds 0
 * and 3 both emit false to cartEmptyState. Kind 1 emits DISCARD, a formatted coupon description, a
 * Firebase add event and false to emojiSpanner. Kind 2 emits only the applied message. Any other
 * kind emits AUTHORIZED, logs removal and a removed message. Every kind that uses the code reads
 * viewModel.promoCode when run, so set it first.
 */
package app.cart

import app.config.StringResources2
import com.wellarix.data.analytics.Firebase
import io.reactivex.functions.Action

internal class PromoCodeAction(private val viewModel: CartPresenter,
                               private val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0 -> viewModel.cartEmptyState.consumer.accept(false)
            1 -> {
                viewModel.authState.consumer.accept(CapsulesPagerFragment.DISCARD)
                viewModel.wishlistAlerts.consumer.accept(viewModel.getResourceProvider().getString(StringResources2.cart_coupon_description, viewModel.promoCode))
                Firebase.addPromoCode(viewModel.promoCode)
                viewModel.emojiSpanner.consumer.accept(false)
            }
            2 -> {
                viewModel.couponCode.consumer.accept(viewModel.getResourceProvider().getString(StringResources2.cart_coupon_applied, viewModel.promoCode))
            }
            3 -> viewModel.cartEmptyState.consumer.accept(false)
            else -> {
                viewModel.authState.consumer.accept(CapsulesPagerFragment.AUTHORIZED)
                viewModel.emojiSpanner.consumer.accept(false)
                viewModel.wishlistAlerts.consumer.accept(viewModel.promoCode)
                Firebase.removePromoCode(viewModel.promoCode)
                viewModel.cartTotal.consumer.accept(viewModel.getResourceProvider().getString(StringResources2.code_removed))
            }
        }
    }
}
