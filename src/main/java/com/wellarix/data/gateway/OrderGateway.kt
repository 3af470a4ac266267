/*
 * Runs the checkout steps for a cart: setting shipping and billing addresses, delivery dates,
 * payment methods, recycling, placing or reordering an order and requesting a checkout URL.
 * Requests take one of two paths: CartModule calls wrapped in rxSingle with the current token,
 * whose Result is mapped into the Single, or Apollo mutations sent through apiService.apolloClient
 * and adapted with rx(). The only shared state is the confirmed shipping address and the cart it
 * was set on. Both are written only after the shipping and billing mutations succeed, and they let
 * repeated selections skip the network.
 */
package com.wellarix.data.gateway

import io.reactivex.Completable
import io.reactivex.Single
import com.wellarix.data.StorageRelayNullable
import com.wellarix.data.backend.ApiService
import com.wellarix.data.gateway.countrybased.billingAddressMutation
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.models.DeliveryDates
import com.wellarix.domain.models.toDao
import com.wellarix.extension.rx
import com.wellarix.graphql.common.mutations.SetRecyclingOnCartMutation
import com.wellarix.graphql.common.mutations.cart.ReorderMutation
import com.wellarix.graphql.common.mutations.cart.RequestCheckoutUrlMutation
import com.wellarix.graphql.common.mutations.cart.SetShippingAddressOnCartMutation
import com.wellarix.graphql.common.type.CartAddressInput
import com.wellarix.graphql.common.type.ShippingAddressInput
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.module.CartModule
import kotlinx.coroutines.rx2.rxSingle
import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.apollographql.apollo.api.Input

class OrderGateway(
    private val apiService: ApiService,
    private val credentialsGateway: CredentialsGateway,
    private val customerCartGateway: CartRepository,
    private val guestCartGateway: CartRepository2,
    private val tokenProvider: TokenProvider
) {

    /**
     * Holds the last address that both the shipping and billing mutations accepted; resetCheckout
     * clears it.
     */
    val currentShippingAddress = StorageRelayNullable<CustomerAddress>()
    /**
     * The cart that currentShippingAddress was set on, so the same address on a different cart is
     * still sent.
     */
    private var currentShippingCartId: String? = null

    /**
     * Guests use the guest cart and signed-in customers the customer cart; a missing id becomes an
     * empty string, which setCurrentShippingAddress rejects before any request.
     */
    private fun getGuestCustomerCartId() =
        if (isGuest()) guestCartGateway.cartId.orEmpty()
        else customerCartGateway.getCartId().orEmpty()

    // A saved address is referenced by its id, otherwise the full address is sent
    private fun getShippingAddressInput(address: CustomerAddress): ShippingAddressInput =
        address.id?.let { ShippingAddressInput(customer_address_id = Input.optional(it)) }
            ?: ShippingAddressInput(
                address = Input.optional(
                    CartAddressInput(
                        area = Input.optional(address.area),
                        city = address.city,
                        company = Input.optional(address.company),
                        country_code = address.country.countryCodeDTO,
                        firstname = address.firstName,
                        house = Input.optional(address.house),
                        landmark = Input.optional(address.landmark),
                        lastname = address.lastName,
                        postcode = Input.optional(address.postcode),
                        region = when (Country.sharedOrDefault) {
                            // For South Africa the region goes only as the numeric region_id; for
                            // other countries the same regionId is sent as a string in region and
                            // region_id is left absent.
                            Country.SOUTH_AFRICA -> Input.absent()
                            else -> Input.optional(address.regionId?.toString())
                        },
                        region_id = when (Country.sharedOrDefault) {
                            Country.SOUTH_AFRICA -> Input.optional(address.regionId)
                            else -> Input.absent()
                        },
                        street = address.street.filterNotNull(),
                        telephone = address.phone.orEmpty(),
                        telephone_prefix = Input.optional(address.phonePrefix)
                    )
                )
            )

    /**
     * Only GuestCredentials count as a guest; any other credentials use the customer cart.
     */
    private fun isGuest() = credentialsGateway.currentCredentials() is GuestCredentials

    /**
     * rxSingle runs its block on each subscription, so the token is read when subscribing, not
     * when this method is called. A Failure result gives an empty list instead of an error, and
     * each returned date is converted with toDao.
     */
    fun getDeliveryDates(cartId: String): Single<List<DeliveryDates>> =
        rxSingle {
            CartModule.getAvailableDeliveryDatesForCart(
                cartId,
                tokenProvider.tokenRelay.value()
            )
        }.map {
            when (it) {
                is Result.Failure -> emptyList()
                is Result.Success -> it.value?.map { dates ->
                    dates.toDao()
                }
            }
        }

    /**
     * A Failure becomes an error whose message joins every error message with spaces, so errors
     * "A" and "B" give "A B". A Success emits the order number.
     */
    fun placeOrder(cartId: String): Single<String> =
        rxSingle {
            CartModule.placeOrderMutation(
                cartId,
                tokenProvider.tokenRelay.value(),
            )
        }.flatMap {
            when (it) {
                is Result.Failure -> {
                    val message = it.error.map { error -> error.message }.joinToString(" ")
                    Single.error<String?>(Throwable(message))
                }

                is Result.Success -> Single.just(it.value?.orderNumber)
            }
        } as Single<String>

    /**
     * Emits the newly reserved order number from the Success value; a Failure is mapped to null
     * rather than raised as an error.
     */
    fun regenerateOrderNumber(cartId: String): Single<String> =
        rxSingle {
            CartModule.regenerateReservedOrderNumberMutation(
                cartId,
                tokenProvider.tokenRelay.value()
            )
        }.map {
            when (it) {
                is Result.Failure -> null
                is Result.Success -> it.value
            }
        } as Single<String>


    /**
     * Emits the id of the cart that the reordered items were put into, or an empty string when the
     * response has no cart.
     */
    fun reorderOrder(orderNumber: String): Single<String> =
        apiService.apolloClient.mutate(ReorderMutation(orderNumber)).rx()
            .map { it.value?.reorderItems?.cart?.fragments?.cartFragment?.id.orEmpty() }

    /**
     * The default cart id is resolved when the method is called, so it follows the credentials at
     * that moment.
     */
    fun requestCheckoutUrl(cartId: String = getGuestCustomerCartId()): Single<String> =
        apiService.apolloClient.mutate(RequestCheckoutUrlMutation(cartId)).rx()
            .map {
                it.value?.requestCheckoutUrl?.redirect_url
            } as Single<String>

    /**
     * The address is cleared as soon as this method runs, not when the Completable is subscribed;
     * currentShippingCartId is left as it was.
     */
    fun resetCheckout(): Completable =
        Completable.complete().also { currentShippingAddress.clear() }

    /**
     * Errors are joined the same way as in placeOrder; a Success emits Unit.
     */
    fun resetDeliveryDate(cartId: String): Single<Unit> =
        rxSingle {
            CartModule.removeDeliveryDateFromCart(
                cartId,
                tokenProvider.tokenRelay.value()
            )
        }.flatMap {
            when (it) {
                is Result.Failure -> {
                    val message = it.error.map { error -> error.message }.joinToString(" ")
                    Single.error(Throwable(message))
                }

                is Result.Success -> Single.just(Unit)
            }
        }


    fun setCurrentShippingAddress(
        customerAddress: CustomerAddress,
        cartId: String = getGuestCustomerCartId()
    ): Single<CustomerAddress> {
        // The cache check comes before the empty-id check. If the stored address equals
        // customerAddress and the cart id matches, it is emitted again with no request; otherwise
        // an empty cart id fails before anything is sent.
        return when {
            // An address equal to the stored one, on the same cart, is returned without any network
            // call, so repeated selections cost nothing.
            currentShippingAddress.value() == customerAddress && cartId == currentShippingCartId -> Single.just(customerAddress)
            cartId.isEmpty() -> Single.error(Throwable("cartId is missing"))
            else ->
                apiService.apolloClient.mutate(
                    SetShippingAddressOnCartMutation(
                        cartId = cartId,
                        addresses = listOf(getShippingAddressInput(customerAddress)),
                    )
                ).rx()
                    .flatMap {
                        // The billing address is set only after the shipping mutation succeeds,
                        // and with the same address. The cache is updated only after billing
                        // succeeds, so a failure keeps the previous address. Any error from either
                        // mutation is replaced by "cart no longer available", and the original
                        // message is lost.
                        apiService.apolloClient.billingAddressMutation(
                            cartId,
                            customerAddress
                        ).doOnSuccess { currentShippingAddress.update(customerAddress); currentShippingCartId = cartId }
                    }
                    .onErrorResumeNext(Single.error(Throwable("cart no longer available")))
        }
    }

    /**
     * The date, time and comment are passed to CartModule unchanged; a Failure joins its messages
     * as in placeOrder.
     */
    fun setDeliveryDate(
        cartId: String,
        deliveryDate: String,
        deliveryTime: String,
        comment: String
    ): Single<Unit> =
        rxSingle {
            CartModule.setDeliveryDateOnCart(
                cartId,
                deliveryDate,
                deliveryTime,
                comment,
                tokenProvider.tokenRelay.value()
            )
        }.flatMap {
            when (it) {
                is Result.Failure -> {
                    val message = it.error.map { error -> error.message }.joinToString(" ")
                    Single.error(Throwable(message))
                }

                is Result.Success -> Single.just(Unit)
            }
        }

    /**
     * Sends the payment token for the cart and emits the reserved order number; a Failure is
     * mapped to null.
     */
    fun setGooglePayPaymentMethod(cartId: String, paymentToken: String): Single<String> =
        rxSingle {
            CartModule.setGooglePayPaymentMethodOnCart(
                cartId,
                paymentToken,
                tokenProvider.tokenRelay.value()
            )
        }.map {
            when (it) {
                is Result.Failure -> null
                is Result.Success -> it.value?.reservedOrderNumber
            }
        } as Single<String>

    /**
     * Same as setGooglePayPaymentMethod, but selects the method by its code instead of a token.
     */
    fun setPaymentMethod(cartId: String, paymentMethodCode: String): Single<String> =
        rxSingle {
            CartModule.setPaymentMethodOnCart(
                cartId,
                paymentMethodCode,
                tokenProvider.tokenRelay.value()
            )
        }.map {
            when (it) {
                is Result.Failure -> null
                is Result.Success -> it.value?.reservedOrderNumber
            }
        } as Single<String>

    /**
     * The mutation's response is discarded, and the Completable only signals whether the request
     * succeeded.
     */
    fun setRecyclingOnCart(
        recycle: Boolean,
        cartId: String = getGuestCustomerCartId(),
    ): Completable =
        apiService.apolloClient.mutate(
            SetRecyclingOnCartMutation(
                cartId = cartId, recycle = recycle
            )
        ).rx()
            .ignoreElement()
}
