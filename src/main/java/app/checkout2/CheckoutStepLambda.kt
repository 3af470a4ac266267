/*
 * Runs one of many small callbacks chosen by caseId, so one class can act as each step of the
 * payment-method screen's reactive chains. Every branch first casts its argument to the type that
 * step expects, so a mismatched value throws ClassCastException. Some branches only update screen
 * state or navigate, and return Unit. Others return a new Single or Observable built from the view
 * model's interactors, often chaining back into this class with another caseId: case 5 maps its
 * request through case 4, and case 13 flat-maps through case 12. All branches read and write state
 * held on the shared view model.
 */
package app.checkout2

import app.cart.data.Cart2
import app.checkout.payment.CartCheckMapper
import app.checkout.payment.FunctionAdapter
import app.checkout.payment.PaymentError
import app.checkout.payment.PaymentQtyException
import app.checkout.payment.PaymentResult
import app.checkout.payment.PaymentSuccess
import app.checkout.payment.SetTamaraPaymentMethodStep
import app.config.DefaultNavigationEvent
import app.config.FavouriteMarker
import app.config.OrderCompleteOpen
import app.config.PaymentFormOpen
import app.config.StringResources
import app.config.StringResources2
import app.core.dispatch.ActionDispatcher
import app.presentation.Bindings
import combiners.TripleCombiner
import com.wellarix.data.backend.dto.payment.PaymentContextResponse
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.magentographql.entity.LoyaltyApplyPoints
import com.wellarix.magentographql.entity.RemoveLoyaltyPoints
import org.json.JSONObject
import products.ProductListOps

/**
 * Holds the view model that every branch acts on and the caseId that picks the branch; caseId is
 * fixed at construction, so each instance always runs the same branch.
 */
internal class CheckoutStepLambda(
    private val viewModel: PaymentMethodsViewModel,
    private val caseId: Int
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any {
        when (caseId) {
            0 -> {
                // The error itself is not used; the only effect is navigating with the
                // FavouriteMarker event.
                val it = o as Throwable
                viewModel.navigate(FavouriteMarker.instance)
                return Unit
            }
            1 -> {
                val it = o as String
                // The form target is the configured base URL plus "/checkout", and the HTML body
                // is built from the incoming string. Cases 3, 6 and 14 build the same form with
                // the same two host strings and differ only in the payment kind passed as the
                // sixth argument.
                val checkoutUrl = viewModel.httpRestSettings.peachPaymentCheckoutBaseUrl + "/checkout"
                val html = viewModel.buildPeachPaymentHtml(it)
                viewModel.navigate(
                    PaymentFormOpen(
                        checkoutUrl,
                        html,
                        true,
                        "preprod-za.store.example", "preprod-sa.store.example",
                        PeachCheckoutPayment,
                        null
                    )
                )
                return Unit
            }
            2 -> {
                val it = o as RemoveLoyaltyPoints
                // Placing the order is turned off before the cart refresh is returned, so the flag
                // is already false while the refresh runs.
                Bindings.setValue(viewModel.canPlaceOrderState, false)
                return viewModel.refreshCartInteractor.execute()
            }
            3 -> {
                val it = o as String
                val checkoutUrl = viewModel.httpRestSettings.peachPaymentCheckoutBaseUrl + "/checkout"
                val html = viewModel.buildPeachPaymentHtml(it)
                viewModel.navigate(
                    PaymentFormOpen(
                        checkoutUrl,
                        html,
                        true,
                        "preprod-za.store.example",
                        "preprod-sa.store.example",
                        PeachHostedPayment,
                        null
                    )
                )
                return Unit
            }
            4 -> {
                val it = o as JSONObject
                // Pushes the JSON object into errorMessageState; case 5 maps its request results
                // through this branch.
                Bindings.consumerOf<JSONObject>(viewModel.errorMessageState).accept(it)
                return Unit
            }
            5 -> {
                val it = o as Unit
                // Invokes the request factory to get a fresh request, then maps each of its
                // results through case 4.
                val request = viewModel.jsonRequest.request.invoke()
                return request.map(FunctionWrapper(CheckoutStepLambda(viewModel, 4), 22))
            }
            6 -> {
                val it = o as String
                val checkoutUrl = viewModel.httpRestSettings.peachPaymentCheckoutBaseUrl + "/checkout"
                val html = viewModel.buildPeachPaymentHtml(it)
                viewModel.navigate(
                    PaymentFormOpen(
                        checkoutUrl,
                        html,
                        true,
                        "preprod-za.store.example", "preprod-sa.store.example",
                        PeachRedirectPayment,
                        null
                    )
                )
                return Unit
            }
            7 -> {
                val it = o as String
                // An empty URL means there is no form to open, so the card payment method is
                // loaded again instead. A non-empty value is used directly as the form URL with an
                // empty HTML body and the success and failure paths.
                if (it.isEmpty()) {
                    viewModel.loadPaymentMethod(CardPayment)
                    return Unit
                }
                viewModel.navigate(PaymentFormOpen(it, "", false, "checkout/onepage/success", "checkout/onepage/failure", CardPayment, null))
                return Unit
            }
            8 -> {
                val it = o as LoyaltyApplyPoints
                // Publishes the points used and their money value as text into errorState and
                // loadingState. It then turns placing the order back on and starts a cart refresh
                // whose result is not returned.
                Bindings.consumerOf<String>(viewModel.errorState).accept(it.scoreUsed.toString())
                Bindings.consumerOf<String>(viewModel.loadingState).accept(it.scoreUsedMoney.toString())
                Bindings.consumerOf<Boolean>(viewModel.canPlaceOrderState).accept(true)
                viewModel.refreshCartInteractor.execute()
                return Unit
            }
            9 -> {
                val it = o as Throwable
                // Compares the two state values as strings. When the first sorts after the second,
                // a fixed not-available-points message is shown and the error is not forwarded to
                // messageSender.
                if ((viewModel.compositeDisposable.lastValue.b() as String).compareTo(viewModel.paymentErrorState.b() as String) > 0) {
                    viewModel.showErrorText(viewModel.getResourceProvider().getString(StringResources2.not_available_points_error))
                    return Unit
                }
                viewModel.messageSender.accept(it)
                return Unit
            }
            10 -> {
                val it = o as Unit
                // Guests and signed-in customers need different inputs. A guest combines the cart
                // with the current shipping address; a signed-in customer combines the cart,
                // customer info and all orders. firstOrError keeps only the first combined
                // emission and fails if the sources complete without one.
                val isGuest = viewModel.tamaraMethodHandler.credentialsGateway.currentCredentials() is GuestCredentials
                val cartInteractor = viewModel.tamaraMethodHandler.cartInteractor
                val cartEmail = if (isGuest) {
                    io.reactivex.Observable.combineLatest(
                        cartInteractor.execute(),
                        viewModel.tamaraMethodHandler.currentShippingAddressInteractor.execute(),
                        ActionDispatcher(viewModel.tamaraMethodHandler, 9)
                    )
                        .firstOrError()
                } else {
                    io.reactivex.Observable.combineLatest(
                        cartInteractor.execute(),
                        viewModel.tamaraMethodHandler.customerInfoInteractor.execute(),
                        viewModel.tamaraMethodHandler.allOrdersInteractor.execute(),
                        TripleCombiner(3)
                    )
                        .firstOrError()
                }
                // The single combined value is then flat-mapped into the payment-method step built
                // on the same handler.
                return cartEmail.flatMap(FunctionAdapter(
                        SetTamaraPaymentMethodStep(viewModel.tamaraMethodHandler),
                        8
                    ))
            }
            11 -> {
                val it = o as Pair<*, *>
                // Expects a Pair whose first element is a Triple with the cart first. The cart is
                // captured so the availability result can be mapped together with it.
                val cart = (it.first as Triple<*, *, *>).first as Cart2
                return viewModel.tamaraMethodHandler.cartCheckItemsAvailabilityInteractor.invoke().flatMap(FunctionAdapter(
                        CartCheckMapper(cart, 6),
                        7
                    ))
            }
            12 -> {
                val it = o as PaymentResult
                // An error result turns the chain into a failed Single carrying the error reason.
                // Any other result is cast to PaymentSuccess, so a result that is neither throws
                // ClassCastException. On success, the order number is used both to fetch the
                // checkout URL and by the callback that maps it.
                return if (it is PaymentError) {
                    io.reactivex.Single.error(Throwable(it.errorReason))
                } else {
                    val orderNumber = (it as PaymentSuccess).orderNumber
                    viewModel.tamaraMethodHandler.getCheckoutUrlTamaraPaymentInteractor.invoke(orderNumber).map(FunctionWrapper(
                            PaymentCallbackHandler(
                                2,
                                viewModel,
                                orderNumber
                            ),
                            25
                        ))
                }
            }
            13 -> {
                val it = o as Cart2
                // The incoming cart is not used; a fresh cart is fetched for the payment kind, and
                // that result is handled by case 12.
                return viewModel.fetchCartForPayment(TamaraPaymentMethodKind).flatMap(FunctionWrapper(
                        CheckoutStepLambda(
                            viewModel,
                            12
                        ),
                        24
                    ))
            }
            14 -> {
                val it = o as String
                val checkoutUrl = viewModel.httpRestSettings.peachPaymentCheckoutBaseUrl + "/checkout"
                val html = viewModel.buildPeachPaymentHtml(it)
                viewModel.navigate(
                    PaymentFormOpen(
                        checkoutUrl,
                        html,
                        true,
                        "preprod-za.store.example",
                        "preprod-sa.store.example",
                        CardPayment,
                        null
                    )
                )
                return Unit
            }
            15 -> {
                val it = o as Unit
                // Requests a card token with all four fields null and maps the resulting string
                // through case 14, which opens the card form.
                return viewModel.cardMethodHandler.createCardToken(null, null, null, null).map(FunctionWrapper(CheckoutStepLambda(viewModel, 14), 26))
            }
            16 -> {
                val it = o as Unit
                // Cases 16, 17 and 19 all clear the placing-order flag, so it is reset whether the
                // chain ended normally or with an error.
                Bindings.setValue(viewModel.isPlacingOrderState, false)
                return Unit
            }
            17 -> {
                val it = o as Throwable
                Bindings.setValue(viewModel.isPlacingOrderState, false)
                return Unit
            }
            18 -> {
                val it = o as Throwable
                // A quantity failure becomes the out-of-stock plural text. Its count comes from
                // parsing the exception message, the same message is the format argument, and a
                // null message is treated as empty. Any other error goes to messageSender.
                if (it is PaymentQtyException) {
                    Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                        viewModel.getResourceProvider().getQuantityString(
                            StringResources.checkout_out_of_stock,
                            ProductListOps.parseQuantity(it.message.orEmpty()),
                            it.message.orEmpty()
                        )
                    )
                    return Unit
                }
                viewModel.messageSender.accept(it)
                return Unit
            }
            19 -> {
                val it = o as Unit
                Bindings.setValue(viewModel.isPlacingOrderState, false)
                return Unit
            }
            20 -> {
                val it = o as Throwable
                // Same handling as case 18.
                if (it is PaymentQtyException) {
                    Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                        viewModel.getResourceProvider().getQuantityString(
                            StringResources.checkout_out_of_stock,
                            ProductListOps.parseQuantity(it.message.orEmpty()),
                            it.message.orEmpty()
                        )
                    )
                    return Unit
                }
                viewModel.messageSender.accept(it)
                return Unit
            }
            21 -> {
                val it = o as Unit
                return qh.i_2(
                    viewModel.fetchCartForPayment(PaymentMethodCode),
                    FunctionWrapper(ResultMapper.failureState, 27),
                    2
                )
            }
            22 -> {
                val it = o as PaymentResult
                // For an error, message priority is: a required refund first, then a non-null
                // error reason, then the general error text. A success opens order completion for
                // its order number, and any other result does nothing. Cases 23 and 28 apply the
                // same rules.
                when (it) {
                    is PaymentError -> {
                        if (it.requestRefund) {
                            Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                                viewModel.getResourceProvider().getString(
                                    StringResources2.payment_googlepay_error_refundRequired_dialogMessage
                                )
                            )
                        } else if (it.errorReason != null) {
                            Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                                it.errorReason
                            )
                        } else {
                            Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                                viewModel.getResourceProvider()
                                    .getString(StringResources2.payment_general_error_dialogMessage)
                            )
                        }
                        return Unit
                    }
                    is PaymentSuccess -> {
                        viewModel.navigate(OrderCompleteOpen(it.orderNumber))
                        return Unit
                    }
                    else -> {
                        return Unit
                    }
                }
            }
            23 -> {
                val it = o as PaymentResult
                if (it is PaymentError) {
                    if (it.requestRefund) {
                        Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                            viewModel.getResourceProvider().getString(
                                StringResources2.payment_googlepay_error_refundRequired_dialogMessage
                            )
                        )
                    } else if (it.errorReason != null) {
                        Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                            it.errorReason
                        )
                    } else {
                        Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                            viewModel.getResourceProvider()
                                .getString(StringResources2.payment_general_error_dialogMessage)
                        )
                    }
                    return Unit
                }
                if (it is PaymentSuccess) {
                    viewModel.navigate(
                        OrderCompleteOpen(it.orderNumber)
                    )
                    return Unit
                }
                return Unit
            }
            24 -> {
                val it = o as Pair<*, *>
                // The second element must be non-null, or the !! below throws
                // NullPointerException. The response id goes into customerEmailState and the
                // string into customerPhoneState.
                val response = it.component1() as PaymentContextResponse
                val contextValue = it.component2() as String?
                Bindings.setValue(viewModel.customerEmailState, response.id)
                Bindings.setValue(viewModel.customerPhoneState, contextValue!!)
                return Unit
            }
            25 -> {
                val it = o as Throwable
                // Every error, whatever its type, shows only the general payment error text.
                Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                    viewModel.getResourceProvider().getString(StringResources2.payment_general_error_dialogMessage)
                )
                return Unit
            }
            26 -> {
                val it = o as Unit
                return qh.i_2(
                    viewModel.fetchCartForPayment(PaymentMethodList),
                    FunctionWrapper(ResultMapper.fallbackResult, 29),
                    2
                )
            }
            27 -> {
                val it = o as Throwable
                // Turns a failure into a successful Single of PaymentError with requestRefund
                // false, so the error continues down the chain as a value. The message is the
                // out-of-stock plural text for quantity failures, otherwise the raw exception
                // message, which may be null.
                val errorMessage = if (it is PaymentQtyException) {
                    viewModel.getResourceProvider().getQuantityString(
                        StringResources.checkout_out_of_stock,
                        ProductListOps.parseQuantity(it.message.orEmpty()),
                        it.message.orEmpty()
                    )
                } else {
                    it.message
                }
                return io.reactivex.Single.just(PaymentError(errorMessage, false))
            }
            28 -> {
                val it = o as PaymentResult
                if (it is PaymentError) {
                    if (it.requestRefund) {
                        Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                            viewModel.getResourceProvider().getString(
                                StringResources2.payment_googlepay_error_refundRequired_dialogMessage
                            )
                        )
                    } else if (it.errorReason != null) {
                        Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                            it.errorReason
                        )
                    } else {
                        Bindings.consumerOf<String>(viewModel.missingAddressMessageState).accept(
                            viewModel.getResourceProvider().getString(
                                StringResources2.payment_general_error_dialogMessage
                            )
                        )
                    }
                    return Unit
                }
                if (it is PaymentSuccess) {
                    viewModel.navigate(
                        OrderCompleteOpen(it.orderNumber)
                    )
                    return Unit
                }
                return Unit
            }
            else -> {
                // Any other caseId expects Unit and navigates with the default event.
                val it = o as Unit
                viewModel.navigate(DefaultNavigationEvent.instance)
                return Unit
            }
        }
    }
}
