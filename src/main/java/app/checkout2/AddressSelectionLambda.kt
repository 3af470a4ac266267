/*
 * Routes a chosen customer address into the view model: when the flag is true it goes to the cart
 * state relay, otherwise it is wrapped as an optional for the cart price state relay.
 */
package app.checkout2

import com.wellarix.data.StorageRelayNullable
import com.wellarix.domain.customer.CustomerAddress

internal class AddressSelectionLambda(private val viewModel: PaymentMethodsViewModel) : (Any?, Any?) -> (Any?) {
    override operator fun invoke(p1: Any?, p2: Any?): Any? = viewModel.run {
        val address = p1 as CustomerAddress
        val isDelivery = p2 as Boolean

        if(isDelivery)
            cartState.relay().accept(address)
        else
            cartPriceState.relay().accept(StorageRelayNullable.Optional.of(address))
    }
}
