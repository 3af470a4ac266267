/*
 * Five top-level lambdas, each taking a Koin Scope and a ParametersHolder (imported as b_2 and a)
 * and returning a new holder object for one checkout or payment route. Each of them ignores the
 * parameters argument and fills every constructor field by calling scope.a with two nulls and the
 * field's class. CartInteractor, SetPaymentMethodOnCartInteractor and
 * CartCheckItemsAvailabilityInteractor go into all five holders. Named arguments tie each value to
 * a constructor parameter name, so renaming a parameter in a holder class breaks this file, while
 * reordering one does not.
 */
package app.checkout.payment

import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.interactors.CartCheckItemsAvailabilityInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.delivery.CurrentShippingAddressInteractor
import com.wellarix.domain.order.AllOrdersInteractor
import com.wellarix.domain.payment.AuthorizeCheckoutComPaymentForStcInteractor
import com.wellarix.domain.payment.AuthorizeCheckoutComPaymentInteractor
import com.wellarix.domain.payment.AuthorizePeachPaymentInteractor
import com.wellarix.domain.payment.CreateTabbyPaymentInteractor
import com.wellarix.domain.payment.GetCheckoutUrlTamaraPaymentInteractor
import com.wellarix.domain.payment.GetGooglePayDataRequestInteractor
import com.wellarix.domain.payment.GetPaymentTokenInteractor
import com.wellarix.domain.payment.SetPaymentContextInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor
import com.wellarix.extension.a
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

/**
 * Builds CheckoutOrchestrator from eight dependencies, the only holder here that gets
 * CreateTabbyPaymentInteractor; its shape is Function2<Scope, ParametersHolder, T>, the same as a
 * Koin definition.
 */
val checkoutFactory: Function2<b_2, a, CheckoutOrchestrator> = { scope, _ ->
    CheckoutOrchestrator(
        cartInteractor = scope.a(null, null, CartInteractor::class),
        allOrdersInteractor = scope.a(null, null, AllOrdersInteractor::class),
        customerInfoInteractor = scope.a(null, null, CustomerInfoInteractor::class),
        createTabbyPaymentInteractor = scope.a(null, null, CreateTabbyPaymentInteractor::class),
        setPaymentMethodOnCartInteractor = scope.a(null, null, SetPaymentMethodOnCartInteractor::class),
        credentialsGateway = scope.a(null, null, CredentialsGateway::class),
        currentShippingAddressInteractor = scope.a(null, null, CurrentShippingAddressInteractor::class),
        cartCheckItemsAvailabilityInteractor = scope.a(null, null, CartCheckItemsAvailabilityInteractor::class),
    )
}

/**
 * For the STC route, AuthorizeCheckoutComPaymentForStcInteractor goes into the parameter named
 * captureCheckoutComPaymentInteractor; this is the only holder given SetPaymentContextInteractor.
 */
val stcCheckoutFactory: Function2<b_2, a, PaymentInteractors> = { scope, _ ->
    PaymentInteractors(
        captureCheckoutComPaymentInteractor = scope.a(null, null, AuthorizeCheckoutComPaymentForStcInteractor::class),
        cartInteractor = scope.a(null, null, CartInteractor::class),
        setPaymentMethodOnCartInteractor = scope.a(null, null, SetPaymentMethodOnCartInteractor::class),
        setPaymentContextInteractor = scope.a(null, null, SetPaymentContextInteractor::class),
        cartCheckItemsAvailabilityInteractor = scope.a(null, null, CartCheckItemsAvailabilityInteractor::class),
    )
}

/**
 * Gives PeachPaymentFlow the four interactors its authorize chain reads, including the ones
 * PaymentAuthorizer reads back from it.
 */
val peachPaymentFactory: Function2<b_2, a, PeachPaymentFlow> = { scope, _ ->
    PeachPaymentFlow(
        cartInteractor = scope.a(null, null, CartInteractor::class),
        authorizePeachPaymentInteractor = scope.a(null, null, AuthorizePeachPaymentInteractor::class),
        setPaymentMethodOnCartInteractor = scope.a(null, null, SetPaymentMethodOnCartInteractor::class),
        cartCheckItemsAvailabilityInteractor = scope.a(null, null, CartCheckItemsAvailabilityInteractor::class),
    )
}

/**
 * Pairs the Google Pay data-request interactor with token fetching and Checkout.com authorization
 * for PaymentService.
 */
val googlePaymentFactory: Function2<b_2, a, PaymentService> = { scope, _ ->
    PaymentService(
        getGooglePayDataRequestInteractor = scope.a(null, null, GetGooglePayDataRequestInteractor::class),
        cartInteractor = scope.a(null, null, CartInteractor::class),
        setPaymentMethodOnCartInteractor = scope.a(null, null, SetPaymentMethodOnCartInteractor::class),
        getPaymentTokenInteractor = scope.a(null, null, GetPaymentTokenInteractor::class),
        authorizeCheckoutComPaymentInteractor = scope.a(null, null, AuthorizeCheckoutComPaymentInteractor::class),
        cartCheckItemsAvailabilityInteractor = scope.a(null, null, CartCheckItemsAvailabilityInteractor::class),
    )
}

/**
 * Uses the same list as checkoutFactory, except that GetCheckoutUrlTamaraPaymentInteractor takes
 * the place of CreateTabbyPaymentInteractor.
 */
val tamaraPaymentFactory: Function2<b_2, a, TamaraCheckoutDependencies> = { scope, _ ->
    TamaraCheckoutDependencies(
        cartInteractor = scope.a(null, null, CartInteractor::class),
        allOrdersInteractor = scope.a(null, null, AllOrdersInteractor::class),
        customerInfoInteractor = scope.a(null, null, CustomerInfoInteractor::class),
        setPaymentMethodOnCartInteractor = scope.a(null, null, SetPaymentMethodOnCartInteractor::class),
        credentialsGateway = scope.a(null, null, CredentialsGateway::class),
        currentShippingAddressInteractor = scope.a(null, null, CurrentShippingAddressInteractor::class),
        getCheckoutUrlTamaraPaymentInteractor = scope.a(null, null, GetCheckoutUrlTamaraPaymentInteractor::class),
        cartCheckItemsAvailabilityInteractor = scope.a(null, null, CartCheckItemsAvailabilityInteractor::class),
    )
}
