package app.cart2

import com.wellarix.domain.customer.Country
import com.wellarix.extension.ApolloValue

class CartItemHandler(private val repository: CartRepository3) : (ApolloValue<*>) -> io.reactivex.Single<*> {

    override fun invoke(cartItemDto: ApolloValue<*>): io.reactivex.Single<*> =
        (cartItemDto.value?.let { repository.findCartFragment(it) }
            ?.let {
                repository.updateCartState(it, repository.toPromoPopUp(cartItemDto))
                if (Country.getSharedOrDefault() == Country.SAUDI_ARABIA) {
                    repository.getCartRequest()
                } else {
                    // Unit is also emitted when the value or fragment is missing.
                    io.reactivex.Single.just(Unit)
                }
            } ?: io.reactivex.Single.just(Unit))
}
