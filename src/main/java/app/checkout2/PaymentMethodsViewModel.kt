/*
 * Presentation model for the checkout payment screen: it exposes observable fields, properties and
 * actions that the screen binds to, and it reacts to them in onCreate. onCreate subscribes to
 * address selections, coupon and gift card input, email input and loyalty status. It then combines
 * the cart, the remotely listed payment methods and the blocked payments into the method list,
 * choosing the combination by country. Orders are placed by two chains: loadPaymentMethod runs
 * placeOrder and opens the confirmation, and processPaymentToken runs the Google Pay handler
 * steps. Each subscription is passed to addDisposable.
 */
package app.checkout2

import actions.property
import bindings.accept
import bindings.asObservable
import bindings.consumer
import app.checkout.payment.PaymentSuccess
import app.config.AddressEdit
import app.config.OrderCompleteOpen
import card.CardPaymentMethodHandler
import me.dmdev.rxpm.widget.inputControl
import com.wellarix.data.StorageRelayNullable
import com.wellarix.data.backend.HttpRestSettings
import com.wellarix.data.backend.dto.payment.TokenData
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.gateway.BlockedGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.cart.interactors.SetBillingAddressOnCartInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import com.wellarix.domain.customer.interactors.RedeemLoyaltyPointsInteractor
import com.wellarix.domain.delivery.CurrentShippingAddressInteractor
import com.wellarix.domain.payment.PlaceOrderInteractor
import handlers.GooglePayMethodHandler
import handlers.PeachPaymentMethodHandler
import handlers.StcPayMethodHandler
import handlers.TabbyPaymentMethodHandler
import handlers.TamaraPaymentMethodHandler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.dmdev.rxpm.action
import org.json.JSONObject
import loading.withLoading
import logging.Logger
import app.address.BasePresentationModel
import resources.R
import statefields.observableField

class PaymentMethodsViewModel(
    val paymentMethodOrderInfoPm: CartViewModel,
    val cartInteractor: CartInteractor,
    val getCustomerAddressListInteractor: CustomerAddressesInteractor,
    val getCurrentShippingAddressInteractor: CurrentShippingAddressInteractor,
    val googlePayMethodHandler: GooglePayMethodHandler,
    val tamaraMethodHandler: TamaraPaymentMethodHandler,
    val cardMethodHandler: CardPaymentMethodHandler,
    val peachPaymentMethodHandler: PeachPaymentMethodHandler,
    val stcPayMethodHandler: StcPayMethodHandler,
    val tabbyMethodHandler: TabbyPaymentMethodHandler,
    val placeOrderInteractor: PlaceOrderInteractor,
    val setBillingAddressOnCartInteractor: SetBillingAddressOnCartInteractor,
    val authStateInteractor: AuthStateInteractor,
    val customerLoyaltyInteractor: CustomerLoyaltyInteractor,
    val firebase: FirebaseApi,
    val storeConfigGateway: StoreConfigGateway,
    val refreshCartInteractor: RefreshCartInteractor,
    val redeemLoyaltyPointsInteractor: RedeemLoyaltyPointsInteractor,
    val blockedGateway: BlockedGateway,
    val credentialsGateway: CredentialsGateway,
    val httpRestSettings: HttpRestSettings
) : BasePresentationModel() {

    val selectedPaymentMethod = observableField<PaymentMethodType?>()
    val loadingState = observableField(false)

    val billingAddressState = property<CustomerAddress>()
    val shippingAddressState = property<CustomerAddress>()
    /**
     * skipDistinct lets a repeated value through again. onCreate casts every value to
     * CustomerAddress and opens the address edit form, so the same address can be edited twice in
     * a row.
     */
    val cartState = observableField<Any>(skipDistinct = true)
    val paymentMethodsState = action<Any?>()
    /**
     * observeCheckoutState reads this Optional as the billing address the user picked, cast to
     * CustomerAddress; an absent value means nothing has been picked yet.
     */
    val cartPriceState = property<StorageRelayNullable.Optional<Any>>()

    val addressSelectionState = property<Pair<CustomerAddress, CustomerAddress>>()
    /**
     * onCreate copies each value of this input control's state into customerEmailState;
     * pointsState returns this same object.
     */
    val compositeDisposable = inputControl()

    val selectedAddressState = observableField<Any?>()
    val errorState = observableField<String?>()
    val loyaltyState = observableField<Any?>()
    val couponState = property<String>()
    val giftCardState = property<String>()
    val canPlaceOrderState = observableField(false, skipDistinct = true)
    val termsAcceptedState = observableField(false)
    /**
     * Without distinct filtering, the same error text emitted twice still reaches the screen both
     * times.
     */
    val errorMessageState = observableField<String?>(skipDistinct = true)
    /**
     * Set to true at the start of onCreate and passed to withLoading in both order-placing chains.
     */
    val isPlacingOrderState = observableField(false)
    val isRedirectingState = observableField(false)
    /**
     * Set to true by any billing address emission and after loadPaymentMethod navigates to the
     * confirmation.
     */
    val isCheckoutReadyState = observableField(false)
    val paymentErrorState = observableField<Throwable?>()
    /**
     * Cleared with null whenever a shipping address arrives. It is set when setBillingAddress gets
     * null and when the Saudi Arabia method list fails, so a repeated message is shown again.
     */
    val missingAddressMessageState = observableField<String?>(skipDistinct = true)

    val customerEmailState = observableField("")

    val customerPhoneState = observableField("")

    /**
     * Receives the placed order from processPaymentToken, with its paymentType replaced by the
     * Google Pay handler.
     */
    val orderResultState = observableField<Any?>()

    // The payment screen's own states (PaymentMethodFragment, PaymentScreenLambda kinds in brackets)
    val billingAddressesState = observableField<Pair<List<CustomerAddress>, CustomerAddress?>>() // [0]
    val googlePayRequestState = observableField<JSONObject>(skipDistinct = true) // [1]
    val paymentTokenState = observableField("") // [10] STC Pay payment context: the OTP input shows
    val pointsErrorState = observableField<String>() // [9] money value of the redeemed points
    val loyaltyStatusState = observableField(false) // [14] apply button enabled
    val paymentMethodsListState = observableField<List<Triple<*, *, *>>>()
    val payButtonTextState = observableField<String>()
    val pointsSectionVisibleState = observableField(false)
    /**
     * In the Saudi Arabia branch this is one of the combined sources, so each change recomputes
     * the method list.
     */
    val googlePayReadyState = observableField(false)
    val availablePointsState = observableField("") // [7] the customer's loyalty points to redeem
    /**
     * A getter, not a copy: pointsState and compositeDisposable are the same input control.
     */
    val pointsState get() = compositeDisposable
    val pointsApplyState = action<Unit>()
    val pointsDeleteState = action<Unit>()

    // Combines the saved addresses, the current shipping address and the chosen billing address
    fun observeCheckoutState() {
        // combineLatest waits for a value from every source. Because startWith gives the billing
        // source an absent value right away, the list appears once the saved addresses and the
        // shipping address have each arrived. Work happens in the combiner, so onNext is empty,
        // and errors go to firstSubject.
        Observable.combineLatest(
            getCustomerAddressListInteractor.execute(),
            getCurrentShippingAddressInteractor.execute(),
            cartPriceState.asObservable()
                .startWith(StorageRelayNullable.Optional.absent()),
            { addresses, shippingAddress, billingAddress ->
                // the chosen address, else the default billing one, else the delivery address; as the list holds it now
                // (an edit saved since it was chosen)
                val chosen = billingAddress.get() as CustomerAddress? ?: addresses.firstOrNull { it.isDefaultBilling } ?: shippingAddress.get()
                // If the chosen address has id 7 and the list holds an edited entry with id 7,
                // that list entry is emitted. If the chosen address has a null id, or no entry
                // matches, the chosen value itself is paired with the list. When nothing is
                // chosen, the id check fails for every entry and null is paired.
                billingAddressesState.accept(addresses to (addresses.firstOrNull { it.id != null && it.id == chosen?.id } ?: chosen))
            }
        ).subscribe(
            { },
            firstSubject
        )
            .also { addDisposable(it) }
    }

    // Builds the hosted Peach Payments checkout page for the given checkout id
    fun buildPeachPaymentHtml(checkoutId: String): String {
        // Backslashes are escaped first so the backslashes added for quotes are not doubled again;
        // for example a"b becomes a\"b. The angle bracket becomes a unicode escape so the id
        // cannot end the script element early.
        val safeCheckoutId = checkoutId
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("<", "\\u003C")
        // The escaped id goes into a JavaScript string literal for the hosted checkout script. On
        // success the page moves to the response's redirect URL, or to the app's own
        // payment-success scheme if there is none; errors are only written to the console.
        return """
    <!DOCTYPE html>
    <html>
    <head>
        <meta name="viewport" content="width=device-width, initial-scale=1">
        <style>
            body {
                font-family: Arial, sans-serif;
                background-color: #f2f2f2;
                margin: 0;
                padding: 0;
            }
            #payment-form {
                max-width: 800px;
                margin: 0 auto;
                background-color: #fff;
                padding: 20px;
                border-radius: 5px;
                box-shadow: 0 0 10px rgba(0, 0, 0, 0.1);
                height: 700px; /* Set a fixed height */
            }
            @media (max-width: 768px) {
                #payment-form {
                    width: 350px;
                    margin: 0 auto;
                    padding: 10px;
                }
            }
        </style>
    </head>
    <body>
        <div id="payment-form"></div>
        <script src="https://sandbox-checkout.peachpayments.com/js/checkout.js"></script>
        <script>
            const checkout = Checkout.initiate({
                key: "PEACH_PAYMENTS_CHECKOUT_KEY",
                checkoutId: "$safeCheckoutId",
                onSuccess: function (response) {
                    const redirectUrl = response.redirectUrl || "myapp://payment-success";
                    window.location.href = redirectUrl; // Redirect to the URL from the response
                },
                onError: function (error) {
                    console.error("Payment error: ", error);
                }
            });
            checkout.render("#payment-form");
        </script>
    </body>
    </html>
""".trimIndent()
    }

    // Fetch latest cart
    fun fetchCartForPayment(selectedMethod: PaymentMethodType) =
        cartInteractor.execute().flatMapSingle { cart ->
            when (selectedMethod) {
                is CardPaymentMethod -> cardMethodHandler.cart.execute().firstOrError()
                else -> peachPaymentMethodHandler.cart.execute().firstOrError()
            }
        }.firstOrError()

    // The latest cart's order is placed (PaymentFlowLambda kind 1); the result is its number.
    fun placeOrder(paymentMethodType: PaymentMethodType): Single<String> =
        fetchCartForPayment(paymentMethodType)
            .flatMap { cart -> PaymentFlowLambda(this, paymentMethodType, 1)(cart) as Single<*> }
            .map { placed -> (placed as PaymentSuccess).orderNumber }

    /**
     * placeOrder takes one cart from fetchCartForPayment. That function ignores the cart emitted
     * by cartInteractor: a CardPaymentMethod reads the card handler's cart and any other type
     * reads the Peach handler's, and firstOrError stops after the first one. The work runs on the
     * io scheduler, while navigation and the result run on the main thread.
     */
    fun loadPaymentMethod(paymentMethodType: PaymentMethodType) {
        // The paid cart's order is placed and the confirmation opens. On failure
        // isCheckoutReadyState is left unchanged.
        placeOrder(paymentMethodType)
            .map { orderNumber -> navigate(OrderCompleteOpen(orderNumber)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .withLoading(isPlacingOrderState.consumer())
            .subscribe(
                { isCheckoutReadyState.accept(true) },
                { }
            )
            .also { addDisposable(it) }
    }

    // Set billing address
    fun setBillingAddress(address: CustomerAddress?): Single<Any?> =
        if (address != null) {
            // The interactor's Single is cast so that both branches share the Single<Any?> type.
            setBillingAddressOnCartInteractor.execute(address) as Single<Any?>
        } else {
            // With no address, the message is shown and an immediate Unit is returned, so the
            // flatMapSingle in onCreate continues without touching the cart.
            missingAddressMessageState.consumer().accept(
                resourceProvider.getString(R.string.payment_method_error_missing_billing_address)
            )
            Single.just(Unit)
        }

    /**
     * The steps run in order on the Google Pay handler's first cart: set the payment method,
     * prepare with the token, set the method again on the prepared cart, and authorize. Only after
     * that is the order placed and published to orderResultState. Any failure in the chain goes to
     * firstSubject.
     */
    fun processPaymentToken(token: TokenData) {
        googlePayMethodHandler.cart.execute()
            .firstOrError()
            .flatMap(googlePayMethodHandler::setPaymentMethodOnCart)
            .flatMap { cart -> googlePayMethodHandler.preparePayment(cart, token) }
            .flatMap(googlePayMethodHandler::setPaymentMethodOnCart)
            .flatMap(googlePayMethodHandler::authorizePayment)
            .flatMap { authorization ->
                if (authorization is PaymentInitialized.Success) {
                    Single.just(authorization.cart)
                } else {
                    // Throwing inside flatMap turns a non-Success authorization into an error of
                    // the Single, so placeOrderInteractor is not reached.
                    throw authorization.error.exception
                }
            }
            .flatMap { cart -> placeOrderInteractor.execute(cart) }
            .map { it.copy(paymentType = googlePayMethodHandler) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .withLoading(isPlacingOrderState.consumer())
            .subscribe(
                { order -> orderResultState.accept(order) },
                firstSubject
            )
            .let(::addDisposable)
    }

    @SuppressWarnings("CheckResult")
    override fun onCreate() {
        isPlacingOrderState.accept(true)
        paymentMethodOrderInfoPm.attach(this)
        // Any shipping address emission, whatever its value, clears the missing-address message.
        shippingAddressState
            .asObservable()
            .subscribe { shippingAddress ->
                missingAddressMessageState.accept(null)
            }.also(::addDisposable)
        // An address's edit icon in a payment row's billing addresses (AddressSelectionLambda) opens it in the form.
        cartState.asObservable()
            .subscribe { address ->
                navigate(AddressEdit(address as CustomerAddress))
            }.also(::addDisposable)
        // The address value is ignored; any emission marks checkout as ready.
        billingAddressState.asObservable()
            .subscribe { billingAddress ->
                isCheckoutReadyState.accept(true)
            }.also(::addDisposable)
        // The pair is stored in selectedAddressState before the billing half is sent to the cart.
        // flatMapSingle merges the inner Singles, so quick successive selections can update the
        // cart concurrently.
        addressSelectionState
            .asObservable()
            .flatMapSingle { (shipping, billing) ->
                selectedAddressState.accept(shipping to billing)
                setBillingAddress(billing)
            }.subscribe()
            .also(::addDisposable)
        // map is used only for its side effect; subscribe is what starts the stream.
        compositeDisposable
            .state
            .observe()
            .map { input ->
                customerEmailState.accept(input)
            }.subscribe()
            .also(::addDisposable)
        // Each coupon value is merged into the current cart by copying it. flatMapCompletable lets
        // several updates run at once.
        couponState
            .asObservable()
            .flatMapCompletable { coupon ->
                cartInteractor.updateCart {
                    copy(coupon = coupon)
                }
            }.subscribe()
            .also(::addDisposable)
        // Gift card values update the cart in the same way as coupons.
        giftCardState
            .asObservable()
            .flatMapCompletable { giftCard ->
                cartInteractor.updateCart {
                    copy(giftCard = giftCard)
                }
            }.subscribe()
            .also(::addDisposable)
        // Each auth state emission fetches the loyalty status again. An error sets loyaltyState to
        // false and ends the subscription, so later auth changes no longer refetch.
        authStateInteractor
            .execute()
            .flatMap {
                customerLoyaltyInteractor.getCustomerStatus().toObservable()
            }
            .subscribe(
                { customer ->
                    loyaltyState.accept(customer)
                },
                {
                    loyaltyState.accept(false)
                }
            ).also(::addDisposable)

        // The country is read once, when onCreate runs; a later change does not rebuild these
        // subscriptions.
        when (Country.sharedOrDefault) {
            Country.SAUDI_ARABIA -> {
                // The list appears only after all six sources have emitted. Errors from the Tabby
                // checkout flow and the blocked-payments list are replaced with Unit and an empty
                // list, so they cannot end the stream. The loyalty value itself is ignored, but
                // each change re-runs the call.
                Observable.combineLatest(
                    cartInteractor.execute().distinctUntilChanged(),
                    firebase.availablePaymentMethods(),
                    loyaltyState.observe(),
                    tabbyMethodHandler.createCheckoutFlow().onErrorReturnItem(Unit).toObservable(),
                    blockedGateway.blockedPayments().onErrorReturnItem(emptyList()).toObservable(),
                    googlePayReadyState.observe(),
                    { cart, paymentMethods, _, tabby, blockedPayments, googlePayReady -> showPaymentMethods(cart, paymentMethods, blockedPayments, tabby, googlePayReady) }
                )
                    .doOnNext {
                        loadingState.accept(false)
                    }
                    .doOnError { error ->
                        paymentErrorState.accept(error)
                    }
                    .subscribe(
                        { },
                        { error ->
                            loadingState.consumer().accept(false)
                            // Falls back to a fixed English text when the error has no message.
                            missingAddressMessageState.consumer().accept(error.message ?: "Unknown error occurred")
                        }
                    )
                    .also(::addDisposable)
            }
            Country.SOUTH_AFRICA -> {
                // Three sources here: loyalty, the Tabby flow and Google Pay readiness do not take
                // part, and the shorter showPaymentMethods call is used.
                Observable.combineLatest(
                    cartInteractor.execute().distinctUntilChanged(),
                    firebase.availablePaymentMethods(),
                    blockedGateway.blockedPayments().onErrorReturnItem(emptyList()).toObservable(),
                    { cart, paymentMethods, blockedPayments -> showPaymentMethods(cart, paymentMethods, blockedPayments) }
                )
                    .doOnNext {
                        loadingState.accept(false)
                    }
                    .subscribe()
                    .also(::addDisposable)
            }
            else -> Logger.unsupportedCountry()
        }
        // Only CustomerCredentials trigger this extra status fetch. Points become a string, or an
        // empty string when loyalty or availablePoints is null, and fill availablePointsState.
        if (credentialsGateway.currentCredentials() is CustomerCredentials) {
            customerLoyaltyInteractor.getCustomerStatus()
                .subscribe(
                    { customer -> loyaltyState.accept(customer); availablePointsState.accept(customer.loyalty?.availablePoints?.toString().orEmpty()) },
                    { error -> paymentErrorState.accept(error) }
                ).also(::addDisposable)
        }
        // Runs after every subscription above is in place, followed by bindPaymentFlows.
        observeCheckoutState()
        bindPaymentFlows()
    }
}
