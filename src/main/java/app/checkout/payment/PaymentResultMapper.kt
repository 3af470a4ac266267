/*
 * Collects function values used across the payment flow and the registry setup for the checkout
 * classes. It has a check that turns an authorization response into success or an error, two
 * mappers that wrap any error's message in a WellarixException, and an OTP status validator.
 */
package app.checkout.payment

import io.reactivex.Single
import com.wellarix.data.backend.dto.payment.AuthorizePaymentResponse
import com.wellarix.data.backend.dto.payment.AuthorizePaymentResponseForStc
import com.wellarix.domain.exceptions.WellarixException
import app.registry.InstanceRegistry
import repository.PaymentRepository

object PaymentResultMapper {

    /**
     * A null or false approved flag both count as declined, and the response summary becomes the
     * error message.
     */
    val AUTHORIZATION_CHECK: Function1<AuthorizePaymentResponse, Single<Unit>> = {
        if (it.approved == true) {
            Single.just(Unit)
        }else{
            Single.error(Throwable(it.responseSummary))
        }
    }

    // Factory definitions for the checkout classes
    val MODULE_DEFINITION: Function1<InstanceRegistry, Unit> = {
        it.factory<PaymentService> {
            // Each constructor argument comes from a get() call on the registry, matched by the
            // expected parameter type.
            PaymentService(
                getGooglePayDataRequestInteractor = get(),
                cartInteractor = get(),
                setPaymentMethodOnCartInteractor = get(),
                getPaymentTokenInteractor = get(),
                authorizeCheckoutComPaymentInteractor = get(),
                cartCheckItemsAvailabilityInteractor = get()
            )
        }
        it.factory<PaymentInteractors> {
            PaymentInteractors(
                captureCheckoutComPaymentInteractor = get(),
                cartInteractor = get(),
                setPaymentMethodOnCartInteractor = get(),
                setPaymentContextInteractor = get(),
                cartCheckItemsAvailabilityInteractor = get(),
            )
        }
        it.factory<PaymentRepository> {
            // Building the repository is left to PaymentMethodFactory, which receives one
            // registry-resolved argument.
            PaymentMethodFactory.paymentRepository(get())
        }
        it.factory<TamaraCheckoutDependencies> {
            TamaraCheckoutDependencies(
                cartInteractor = get(),
                allOrdersInteractor = get(),
                customerInfoInteractor = get(),
                setPaymentMethodOnCartInteractor = get(),
                credentialsGateway = get(),
                currentShippingAddressInteractor = get(),
                getCheckoutUrlTamaraPaymentInteractor = get(),
                cartCheckItemsAvailabilityInteractor = get(),
            )
        }
        it.factory<PeachPaymentFlow> {
            PeachPaymentFlow(
                cartInteractor = get(),
                authorizePeachPaymentInteractor = get(),
                setPaymentMethodOnCartInteractor = get(),
                cartCheckItemsAvailabilityInteractor = get(),
            )
        }

        it.factory<CheckoutOrchestrator> {
            // Several definitions ask for the same interactors, such as the cart and
            // availability-check interactors, so one registry entry serves them all.
            CheckoutOrchestrator(
                cartInteractor = get(),
                allOrdersInteractor = get(),
                customerInfoInteractor = get(),
                createTabbyPaymentInteractor = get(),
                setPaymentMethodOnCartInteractor = get(),
                credentialsGateway = get(),
                currentShippingAddressInteractor = get(),
                cartCheckItemsAvailabilityInteractor = get(),
            )
        }
    }

    /**
     * Always emits an error, passing the failure's message, which may be null, on as the user
     * message.
     */
    val ERROR_TO_EXCEPTION: Function1<Throwable, Single<Unit>> = {
        Single.error(WellarixException(userMessage = it.message))
    }

    /**
     * Builds the same error as ERROR_TO_EXCEPTION.
     */
    val ERROR_TO_EXCEPTION_FALLBACK: Function1<Throwable, Single<Unit>> = {
        Single.error(WellarixException(userMessage = it.message))
    }

    /**
     * Only a status of exactly "Pending" passes, with case counting. Any other value throws with a
     * fixed user message.
     */
    val OTP_VALIDATOR: Function1<AuthorizePaymentResponseForStc, Unit> = {
        if (it.status != "Pending"){
            throw WellarixException(userMessage = "OTP value is not correct")
        }
    }
}
