package app.cart2

import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.magentographql.module.CartModule

class SetShippingMethodAction(private val repository: CartRepository3, private val shippingMethod: ShippingMethod) {
    /**
     * When the repository has no cart id, an empty string is sent as the cart id.
     */
    suspend operator fun invoke() = CartModule.setShippingMethodsMutation(
        cartId = repository.getCartId() ?: "",
        carrierCode = shippingMethod.carrierCode,
        methodCode = shippingMethod.methodCode,
        authToken = repository.tokenProvider.tokenRelay.value(),
    )
}
