/*
 * Holds the interactors a Tamara checkout uses, as internal read-only properties visible within
 * the module. It has the same set as CheckoutOrchestrator's constructor, with the Tabby payment
 * creator swapped for a Tamara checkout URL interactor. Among the shown steps,
 * SetTamaraPaymentMethodStep reads only setPaymentMethodOnCartInteractor from it.
 */
package app.checkout.payment

import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.interactors.CartCheckItemsAvailabilityInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.delivery.CurrentShippingAddressInteractor
import com.wellarix.domain.order.AllOrdersInteractor
import com.wellarix.domain.payment.GetCheckoutUrlTamaraPaymentInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor

class TamaraCheckoutDependencies(
    internal val cartInteractor: CartInteractor,
    internal val allOrdersInteractor: AllOrdersInteractor,
    internal val customerInfoInteractor: CustomerInfoInteractor,
    internal val setPaymentMethodOnCartInteractor: SetPaymentMethodOnCartInteractor,
    internal val credentialsGateway: CredentialsGateway,
    internal val currentShippingAddressInteractor: CurrentShippingAddressInteractor,
    internal val getCheckoutUrlTamaraPaymentInteractor: GetCheckoutUrlTamaraPaymentInteractor,
    internal val cartCheckItemsAvailabilityInteractor: CartCheckItemsAvailabilityInteractor,
)
