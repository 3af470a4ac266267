package app.checkout2

import app.cart.data.Cart2
import app.checkout.payment.CartCheckMapper
import app.checkout.payment.PaymentQtyException
import app.config.OrderCompleteOpen
import app.config.PaymentFormOpen
import app.config.StringResources
import app.config.StringResources2
import com.wellarix.data.backend.dto.payment.PaymentContextRequestBody
import com.wellarix.data.backend.dto.payment.TabbyCreatePaymentResponseBody
import com.wellarix.data.gateway.PEACH_FAILURE_PART
import com.wellarix.data.gateway.PEACH_SUCCESS_PART
import com.wellarix.data.system.Currency
import com.wellarix.domain.exceptions.WellarixException
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.models.StoreConfig
import com.wellarix.magentographql.entity.Customer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loading.withLoading
import kotlin.math.roundToInt

/*
 * The payment of the payment screen (PaymentMethodsViewModel): the method rows, the pay button and
 * the payment of each way, as the screen's callbacks (PaymentFlowFunction, CheckoutStepLambda,
 * TabbyInstallmentLambda) describe them.
 */

private const val SUCCESS_PART = "checkout/onepage/success"
private const val FAILURE_PART = "checkout/onepage/failure"

/** Every way to pay; a cart's method code is one of theirs for the shop's market. */
private val paymentKinds: List<PaymentMethodType>
    get() = listOf(
        PaymentMethodList.DEFAULT, CardPaymentMethod.DEFAULT, PaymentMethodCode, BankPaymentMethodType,
        TamaraPaymentMethodKind, CapitecPaymentMethodType, PayByBankPaymentMethodType
    )

private fun PaymentMethodType.entry(country: Country) = countryCodes.firstOrNull { it.country == country }

/**
 * The method rows: the methods the cart offers that the market's list (Firebase "payments") also
 * names and that are not blocked (Firebase android.blocked_payment), in the kinds' order; Tabby not when
 * it rejected the session asked for as the step opened ([tabby]), Google Pay only when the device can pay with it
 * ([googlePayReady], the step's isReadyToPay). A row is (kind, title, grand total
 * for the Tabby amount).
 */
internal fun PaymentMethodsViewModel.showPaymentMethods(cart: Cart2, available: Any?, blocked: List<String>, tabby: Any? = null, googlePayReady: Boolean = false) {
    val country = Country.sharedOrDefault
    val offered = (available as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("code") as? String }.toSet()
    val tabbyRejected = (tabby as? TabbyCreatePaymentResponseBody)?.status == "rejected"
    val rows = cart.paymentMethods.filterNotNull()
        .filter { it.code in offered && it.code !in blocked }
        .mapNotNull { method ->
            val kind = paymentKinds.firstOrNull { it.entry(country)?.methodCode == method.code } ?: return@mapNotNull null
            if (kind == BankPaymentMethodType && tabbyRejected || kind == PaymentMethodList.DEFAULT && !googlePayReady) return@mapNotNull null
            Triple(kind, method.title, cart.totals.grandTotal)
        }
        .sortedBy { it.first.entry(country)?.order ?: Int.MAX_VALUE }
    paymentMethodsListState.accept(rows)
    // Points already redeemed on the cart (an earlier visit of this step) show as redeemed, with their remove button.
    val redeemed = cart.lgUsedPoints != 0 || cart.lgCashbackUsed != 0f
    if (redeemed) {
        errorMessageState.accept(cart.lgUsedPoints.toString())
        pointsErrorState.accept(cart.lgCashbackUsed.toString())
    }
    canPlaceOrderState.accept(redeemed)
    // The methods are loaded: the screen is no longer busy.
    isPlacingOrderState.accept(false)
}

/** Wires the screen's actions; runs once from onCreate. */
internal fun PaymentMethodsViewModel.bindPaymentFlows() {
    // The chosen way: the pay button's text, and it may be pressed.
    selectedPaymentMethod.observable.subscribe { type ->
        isCheckoutReadyState.accept(type != null && type in paymentKinds)
        payButtonTextState.accept(resourceProvider.getString(payButtonText(type)))
    }.also(::addDisposable)

    // The pay button: (kind, billing address, the row's input).
    paymentMethodsState.observable
        .flatMapSingle { choice ->
            pay(choice as Triple<*, *, *>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .withLoading(loadingState.consumer)
                .onErrorReturn { error -> if (error is PaymentQtyException) refuseOutOfStock(error) else messageSender.accept(error) }
        }
        .subscribe()
        .also(::addDisposable)

    // Loyalty points: apply the entered points, or remove them again; the cart is refreshed.
    pointsApplyState.observable
        .flatMapSingle {
            // deferred: the interactor throws at the call on points it can't read (an empty field)
            Single.defer { redeemLoyaltyPointsInteractor.applyLoyaltyPoints(compositeDisposable.text.valueOrNull.orEmpty()) }
                // the basket read again before Remove shows: a read still on its way would bring back the points removed since
                .flatMap { applied -> refreshCartInteractor.execute().onErrorComplete().toSingleDefault(applied) }
                .map { applied ->
                    errorMessageState.accept(applied.scoreUsed?.toString().orEmpty())
                    pointsErrorState.accept(applied.scoreUsedMoney?.toString().orEmpty())
                    canPlaceOrderState.accept(true)
                }
                // more points than the customer has: the store's own message, not the shop's refusal
                .onErrorReturn { error ->
                    if ((compositeDisposable.text.valueOrNull?.toIntOrNull() ?: 0) > (availablePointsState.valueOrNull?.toIntOrNull() ?: 0)) {
                        sendMessage(resourceProvider.getString(StringResources2.not_available_points_error))
                    } else messageSender.accept(error)
                }
        }
        .subscribe()
        .also(::addDisposable)
    pointsDeleteState.observable
        .flatMapSingle {
            redeemLoyaltyPointsInteractor.deletePoints()
                // likewise before Apply shows again
                .flatMap { removed -> refreshCartInteractor.execute().onErrorComplete().toSingleDefault(removed) }
                .withLoading(isRedirectingState.consumer)
                .map { canPlaceOrderState.accept(false) }
                // a removal that fails leaves the points redeemed: their row, hidden while it ran, shows again
                .onErrorReturn { error -> canPlaceOrderState.accept(true); messageSender.accept(error) }
        }
        .subscribe()
        .also(::addDisposable)

    // The loyalty points part shows for customers whom the store's loyalty club takes in; guests
    // never see it.
    authStateInteractor.execute()
        .switchMap { authState ->
            if (authState == AuthState.CUSTOMER) {
                Observable.combineLatest(
                    customerLoyaltyInteractor.getCustomerStatus().toObservable(),
                    storeConfigGateway.loadStoreConfig().toObservable(),
                    BiFunction { customer: Customer, config: StoreConfig -> LoyaltyEnabledPredicate.instance(customer, config) }
                )
            } else {
                Observable.just(false)
            }
        }
        .subscribe({ enabled ->
            pointsSectionVisibleState.accept(enabled)
            loyaltyStatusState.accept(enabled)
        }, { pointsSectionVisibleState.accept(false) })
        .also(::addDisposable)

    // A placed order (Google Pay) completes the checkout.
    orderResultState.observable.subscribe { order ->
        (order as? PlacedOrder)?.let { navigate(OrderCompleteOpen(it.orderNumber)) }
    }.also(::addDisposable)
}

private fun payButtonText(type: PaymentMethodType?) = when (type) {
    PaymentMethodList.DEFAULT -> StringResources2.pay_with_google_pay
    PaymentMethodCode -> StringResources2.pay_with_stc_pay
    CardPaymentMethod.DEFAULT -> StringResources2.pay_with_card
    BankPaymentMethodType -> StringResources2.pay_with_tabby
    TamaraPaymentMethodKind -> StringResources2.pay_with_tamara
    else -> StringResources2.pay
}

/** A message for the customer instead of a payment. */
private fun PaymentMethodsViewModel.refuse(message: String): Single<Unit> {
    missingAddressMessageState.accept(message)
    return Single.just(Unit)
}

/** The store's out-of-stock message for the products the stock check named (joined with commas). */
private fun PaymentMethodsViewModel.refuseOutOfStock(error: PaymentQtyException) {
    val names = error.message.orEmpty()
    missingAddressMessageState.accept(resourceProvider.getQuantityString(StringResources.checkout_out_of_stock, names.split(",").size, names))
}

/** Pays with the chosen way; hosted pages and 3-D Secure open as payment forms. */
private fun PaymentMethodsViewModel.pay(choice: Triple<*, *, *>): Single<Unit> {
    val type = choice.first as? PaymentMethodType ?: return Single.just(Unit)
    val address = choice.second as CustomerAddress?
    if (address == null && type != CapitecPaymentMethodType && type != PayByBankPaymentMethodType && type != BankPaymentMethodType) {
        return refuse(resourceProvider.getString(StringResources2.payment_method_error_missing_billing_address))
    }
    // Another way sets its own method and order number on the cart: a code STC Pay asked for before is asked for again.
    if (type != PaymentMethodCode) paymentTokenState.accept("")
    return when {
        type == PaymentMethodList.DEFAULT ->
            setBillingAddress(address)
                .flatMap { googlePayMethodHandler.getGooglePayDataRequestInteractor.invoke() }
                .map { googlePayRequestState.accept(it) }
        type == CardPaymentMethod.DEFAULT && Country.sharedOrDefault == Country.SAUDI_ARABIA -> {
            val card = choice.third as Triple<*, *, *>?
            val number = card?.first as String?
            val expiry = card?.second as String?
            val cvv = card?.third as String?
            if (number.isNullOrEmpty() || cvv.isNullOrEmpty() || expiry.isNullOrEmpty()) {
                refuse("Please fill all your card details")
            } else {
                setBillingAddress(address)
                    .flatMap {
                        cardMethodHandler.createCardToken(
                            number.replace(" ", ""), expiry.take(2).toIntOrNull(), cvv, expiry.takeLast(2).toIntOrNull()
                        )
                    }
                    .map { url ->
                        if (url.isEmpty()) loadPaymentMethod(type)
                        else navigate(PaymentFormOpen(url, "", false, SUCCESS_PART, FAILURE_PART, type, null))
                    }
            }
        }
        type == CardPaymentMethod.DEFAULT ->
            setBillingAddress(address)
                .flatMap { cardMethodHandler.createCardToken(null, null, null, null) }
                .map { checkoutId -> openPeachForm(checkoutId, type) }
        type == CapitecPaymentMethodType ->
            peachPaymentMethodHandler.authorize(type, "CAPITECPAY").map { checkoutId -> openPeachForm(checkoutId as String, type) }
        type == PayByBankPaymentMethodType ->
            peachPaymentMethodHandler.authorize(type, "PAYBYBANK").map { checkoutId -> openPeachForm(checkoutId as String, type) }
        type == BankPaymentMethodType ->
            (if (address == null) Single.just<Any?>(Unit) else setBillingAddress(address))
                .flatMap { tabbyMethodHandler.createCheckoutFlow() }
                .map { response ->
                    val webUrl = (response as TabbyCreatePaymentResponseBody)
                        .configuration.availableProducts?.installments?.firstOrNull()?.webUrl
                    if (webUrl == null) {
                        missingAddressMessageState.accept(resourceProvider.getString(StringResources2.payment_general_error_dialogMessage))
                    } else {
                        navigate(PaymentFormOpen(webUrl, "", false, SUCCESS_PART, FAILURE_PART, type, null))
                    }
                }
        type == TamaraPaymentMethodKind ->
            setBillingAddress(address)
                .flatMap { tamaraMethodHandler.cartInteractor.execute().firstOrError() }
                .flatMap { cart -> tamaraMethodHandler.cartCheckItemsAvailabilityInteractor.invoke().flatMap { CartCheckMapper(cart)(it) } }
                .flatMap { cart -> tamaraMethodHandler.setPaymentMethodOnCartInteractor(type, Country.sharedOrDefault, "", cart.cartId, true) }
                // The order is placed before Tamara's checkout of its number is asked.
                .flatMap { placeOrder(type) }
                .flatMap { orderNumber -> tamaraMethodHandler.getCheckoutUrlTamaraPaymentInteractor.invoke(orderNumber).map { it to orderNumber } }
                .map { (response, orderNumber) ->
                    navigate(
                        PaymentFormOpen(
                            response.redirectUrl, "", false, response.paymentSuccessRedirectURL,
                            response.paymentFailureRedirectURL, type, orderNumber
                        )
                    )
                }
        type == PaymentMethodCode && paymentTokenState.valueOrNull.isNullOrEmpty() ->
            setBillingAddress(address).flatMap { startStcPay(address!!.phone.orEmpty()) }
        type == PaymentMethodCode -> {
            val otp = choice.third as? String
            if (otp.isNullOrEmpty()) refuse(resourceProvider.getString(StringResources2.payment_error_method_input_empty))
            else confirmStcPay(otp)
        }
        else -> Single.just(Unit)
    }
}

/**
 * STC Pay, first step: the cart's items must be in stock, STC Pay is set on the cart (which gives
 * the order number), and a Checkout.com payment context is opened for the grand total and the
 * customer's mobile number; STC Pay then sends the customer an OTP, and the row shows its input.
 * A failure (other than the stock check's) shows the general payment message.
 */
private fun PaymentMethodsViewModel.startStcPay(number: String): Single<Unit> {
    val handler = stcPayMethodHandler
    return handler.cartInteractor.execute().firstOrError()
        .flatMap { cart -> handler.cartCheckItemsAvailabilityInteractor.invoke().flatMap { CartCheckMapper(cart)(it) } }
        .flatMap { cart ->
            handler.setPaymentMethodOnCartInteractor(PaymentMethodCode, Country.sharedOrDefault, "", cart.cartId, true).map { cart to it }
        }
        .flatMap { (cart, orderNumber) ->
            val phone = PaymentContextRequestBody.Phone(Country.sharedOrDefault.phoneCode.removePrefix("+"), number)
            val body = PaymentContextRequestBody(
                PaymentContextRequestBody.Source("stcpay"),
                PaymentContextRequestBody.Customer(cart.email ?: "", phone),
                (cart.totals.grandTotal * 100).roundToInt(), orderNumber, Currency.currencyFormatted(), true
            )
            handler.setPaymentContextInteractor(body).map { it.id to orderNumber }
        }
        .map { (contextId, orderNumber) ->
            customerPhoneState.accept(orderNumber)
            paymentTokenState.accept(contextId)
        }
        // A start that fails shows the general payment message, not the failure's own text.
        .onErrorResumeNext { error: Throwable ->
            if (error is PaymentQtyException) Single.error(error)
            else refuse(resourceProvider.getString(StringResources2.payment_general_error_dialogMessage))
        }
}

/**
 * STC Pay, second step: the OTP confirms the payment context; the payment must then be pending
 * capture, and the order is placed.
 */
private fun PaymentMethodsViewModel.confirmStcPay(otp: String): Single<Unit> {
    val handler = stcPayMethodHandler
    val orderNumber = customerPhoneState.valueOrNull.orEmpty()
    return handler.cartInteractor.execute().firstOrError()
        .flatMap { cart ->
            handler.captureCheckoutComPaymentInteractor.execute(paymentTokenState.valueOrNull.orEmpty(), otp, cart.email, orderNumber)
                .flatMap { response ->
                    if (response.status != "Pending") Single.error(WellarixException(userMessage = "OTP value is not correct"))
                    else placeOrderInteractor(cart.cartId)
                }
        }
        .map { placed -> navigate(OrderCompleteOpen(placed)) }
}

/** Opens Peach Payments' hosted checkout for the checkout id; it ends on Peach's result (paid) or cancel address. */
private fun PaymentMethodsViewModel.openPeachForm(checkoutId: String, type: PaymentMethodType) =
    navigate(
        PaymentFormOpen(
            httpRestSettings.peachPaymentCheckoutBaseUrl + "/checkout", buildPeachPaymentHtml(checkoutId), true,
            PEACH_SUCCESS_PART, PEACH_FAILURE_PART, type, null
        )
    )
