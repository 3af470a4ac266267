/*
 * Applies a cart fragment response to the repository's cart state. For Saudi Arabia it then issues
 * a full cart request. A missing value or an unmatched fragment changes nothing and yields Unit.
 */
package app.cart2

import com.wellarix.domain.customer.Country
import com.wellarix.extension.ApolloValue
import com.wellarix.graphql.common.fragment.CartFragment
import io.reactivex.Single as a0_2

internal class CartItemMapper(private val cart: CartRepository3) : (ApolloValue<CartFragment>) -> a0_2<Unit> {
    /**
     * State is updated during invoke itself, before anyone subscribes to the returned Single.
     */
    override fun invoke(cartItemDto: ApolloValue<CartFragment>): a0_2<Unit> =
        (cartItemDto.value?.let { cart.findCartFragment(it) })?.let { cartFragment ->
            cart.updateCartState(cartFragment, cart.toPromoPopUp(cartItemDto))
            if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
                // The cart request's result is mapped to Unit so both branches return the same
                // type.
                cart.getCartRequest().map { Unit }
            } else {
                a0_2.just(Unit)
            }
        } ?: run { a0_2.just(Unit) }
}
