/*
 * Routes the payment screen's stream callbacks to the view model. Each instance is fixed to one
 * case by caseIndex, and invoke casts its argument to the type that case expects. Case 4 starts
 * checkout for the chosen payment type. It returns a Single that checks input, sets the billing
 * address and runs that provider's steps. The other cases write view-model state, load the loyalty
 * flag, or apply or delete loyalty points. The last case sets whether checkout can start and which
 * pay-button label to show.
 */
package app.checkout2

import app.config.AddressOpen
import app.config.StringResources
import app.payment.StcPayFallback
import app.payment.StcPayStepLambda
import app.paymentsteps.PaymentStepLambda
import app.progress.complete
import app.progress.completeWith
import app.state.set
import app.state.toConsumer
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.exceptions.WellarixException
import io.reactivex.Observable
import io.reactivex.Single

/** Handles the payment screen's stream callbacks; [caseIndex] selects which one runs. */
class PaymentFlowFunction(
    val viewModel: PaymentMethodsViewModel,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * A value of the wrong type for the selected case throws ClassCastException. Any caseIndex
     * outside 0 to 7, such as 8 or -1, falls through to the selection branch at the end.
     */
    override fun invoke(value: Any?): Any = when (caseIndex) {
        0 -> {
            viewModel.openAddress(AddressOpen(value as CustomerAddress))
        }
        1 -> {
            // Customers get a stream built by LoyaltyEnabledPredicate from their loyalty status
            // and the store config. It emits again whenever either source emits. Guests always get
            // a single false.
            when (value as AuthState) {
                AuthState.CUSTOMER -> {
                    Observable.combineLatest(
                        viewModel.customerLoyaltyInteractor.getCustomerStatus().toObservable(),
                        viewModel.storeConfigGateway.loadStoreConfig().toObservable(),
                        LoyaltyEnabledPredicate,
                    )
                }
                AuthState.GUEST -> {
                    Observable.just(false)
                }
            }
        }
        2 -> {
            viewModel.isProcessing.set(value as Boolean)
        }
        3 -> {
            // The value is ignored and processing is always cleared.
            viewModel.isProcessing.set(false)
        }
        4 -> {
            // The triple holds the payment type, the optional billing address and a type-specific
            // input. That input is a token string for STC Pay and a card-details triple for Saudi
            // cards.
            @Suppress("UNCHECKED_CAST")
            val (paymentType, address, state) = value as Triple<PaymentMethodType, CustomerAddress?, Any?>
            // Every branch yields a Single. Branches that reject input emit a message and return
            // Single.just(Unit), so the chain below still completes.
            val payment: Single<*> = if (paymentType == BankPaymentMethodType.TABBY) {
                viewModel.tabbyMethodHandler.start().flatMap(TabbyInstallmentLambda(viewModel))
            } else if (paymentType == PaymentMethodList.DEFAULT) {
                viewModel.setBillingAddress(address).flatMap(CheckoutStepLambda(viewModel, 5))
            } else if (paymentType == PaymentMethodCode.STC_PAY) {
                if (address == null) {
                    viewModel.missingAddressMessageState.toConsumer().accept(viewModel.resourceProvider.getString(StringResources.payment_method_error_missing_billing_address))
                    Single.just(Unit)
                } else if ((viewModel.customerEmailState.get() as CharSequence).isEmpty()) {
                    // A missing phone becomes an empty string, so the handler steps still receive
                    // a non-null number.
                    val number = address.phone.orEmpty()
                    val handler = viewModel.stcPayMethodHandler
                    // Runs the STC Pay request with the billing phone number, falling back to Unit on error
                    val stcPayRequest = handler.useCase.execute().firstOrError()
                        .flatMap(PaymentStepLambda(handler, 17))
                        .flatMap(StcPayStepLambda(handler))
                        .flatMap(PaymentCallbackHandler(7, handler, number))
                        .onErrorResumeNext(StcPayFallback)
                        .d(CheckoutStepLambda(viewModel, 24))
                        .c(CheckoutStepLambda(viewModel, 25))
                        .map(PaymentResultMapper.STC_PAY)
                        .m(io.reactivex.schedulers.Schedulers.io())
                    qh.m(stcPayRequest, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), 0).onErrorResumeNext(androidx.loader.content.g_2(Single.just(Unit), 1))
                } else {
                    val token = state as? String
                    // Both null and "" count as a missing token and show the empty-input message.
                    if (token.isNullOrEmpty()) {
                        viewModel.missingAddressMessageState.toConsumer().accept(viewModel.resourceProvider.getString(StringResources.payment_error_method_input_empty))
                        Single.just(Unit)
                    } else {
                        viewModel.setBillingAddress(address).flatMap(PaymentCallbackHandler(1, viewModel, state))
                    }
                }
            } else if (paymentType == CardPaymentMethod.DEFAULT) {
                val missingAddressMessageState = viewModel.missingAddressMessageState
                // Card checkout depends on the shared country. Countries other than the two
                // handled here return Unit without any message.
                when (Country.sharedOrDefault) {
                    Country.SAUDI_ARABIA -> {
                        val cardDetails = state as? Triple<*, *, *>
                        val cardNumber = cardDetails?.first as String?
                        val expirationDate = cardDetails?.second as String?
                        val cvv = cardDetails?.third as String?
                        if (address == null) {
                            missingAddressMessageState.toConsumer().accept(viewModel.resourceProvider.getString(StringResources.payment_method_error_missing_billing_address))
                            Single.just(Unit)
                        } else if (cvv.isNullOrEmpty() || cardNumber.isNullOrEmpty() || expirationDate?.take(2).isNullOrEmpty() || expirationDate?.takeLast(2).isNullOrEmpty()) {
                            missingAddressMessageState.toConsumer().accept("Please fill all your card details")
                            Single.just(Unit)
                        } else {
                            viewModel.setBillingAddress(address).flatMap(PaymentAuthorizeLambda(cardNumber, expirationDate, cvv, 0, viewModel))
                        }
                    }
                    Country.SOUTH_AFRICA -> {
                        if (address == null) {
                            val message = viewModel.resourceProvider.getString(StringResources.payment_method_error_missing_billing_address)
                            // Unlike the other missing-address paths, South Africa fails the
                            // Single with an error that carries the message, instead of returning
                            // Unit.
                            Single.error<Any>(WellarixException(message = message))
                        } else {
                            viewModel.setBillingAddress(address).flatMap(CheckoutStepLambda(viewModel, 15))
                        }
                    }
                    else -> {
                        Single.just(Unit)
                    }
                }
            } else if (paymentType == CapitecPaymentMethodType.CAPITEC) {
                // Capitec and both pay-by-bank types skip the billing address and authorize
                // through the Peach handler with their own channel string.
                viewModel.peachPaymentMethodHandler.authorize(CapitecPaymentMethodType.CAPITEC, "CAPITECPAY").map(CheckoutStepLambda(viewModel, 1))
            } else if (paymentType == TamaraPaymentMethodKind.TAMARA) {
                // The Tamara steps run in the order 10, 11, 13. Each one starts only after the
                // previous step succeeds.
                viewModel.setBillingAddress(address).flatMap(CheckoutStepLambda(viewModel, 10)).flatMap(CheckoutStepLambda(viewModel, 11)).flatMap(CheckoutStepLambda(viewModel, 13))
            } else if (paymentType == PayByBankPaymentMethodType.PAY_BY_BANK) {
                viewModel.peachPaymentMethodHandler.authorize(PayByBankPaymentMethodType.PAY_BY_BANK, "PAYBYBANK").map(CheckoutStepLambda(viewModel, 6))
            } else if (paymentType == PayByBankPaymentMethodKind.PAY_BY_BANK) {
                viewModel.peachPaymentMethodHandler.authorize(PayByBankPaymentMethodKind.PAY_BY_BANK, "PAYBYBANK").map(CheckoutStepLambda(viewModel, 3))
            } else {
                Single.just(Unit)
            }
            // The current isPlacingOrderState value goes to complete, so the whole payment is
            // tracked by that state. Errors are then resumed so the returned stream does not fail.
            payment.complete(viewModel.isPlacingOrderState.value).c(CheckoutStepLambda(viewModel, 20)).onErrorResumeNext(androidx.loader.content.g_2(Single.just(Unit), 1))
        }
        5 -> {
            // Any non-empty string marks the terms accepted. An empty string clears them.
            viewModel.termsAcceptedState.set((value as String).isNotEmpty())
        }
        6 -> {
            // The points to apply come from the pointsInput field cast to String. A non-String
            // value throws before the repository call.
            val appliedPoints = viewModel.loyaltyRepository.applyLoyaltyPoints(viewModel.compositeDisposable.pointsInput.get() as String).complete(viewModel.isPlacingOrderState.value).d(CheckoutStepLambda(viewModel, 8))
            // Failures from applying points are swallowed by onErrorComplete, so the caller's
            // stream stays alive.
            lh.f_2(appliedPoints, 5).f(CheckoutStepLambda(viewModel, 9)).onErrorComplete()
        }
        7 -> {
            // Deleting points reports progress through isRedirectingState. Step 2 then runs as a
            // Completable, and any error also completes quietly.
            val deletion = viewModel.loyaltyRepository.deletePoints().completeWith(viewModel.isRedirectingState.toConsumer())
            deletion.flatMapCompletable(CheckoutStepLambda(viewModel, 2)::invoke).f(viewModel.messageSender::accept).onErrorComplete()
        }
        else -> with(viewModel) {
            val paymentType = value as PaymentMethodType
            val showGooglePay = paymentType == PaymentMethodList.DEFAULT
            // Checkout is ready only for the eight payment types listed. Any other type sets it to
            // false.
            isCheckoutReadyState.set(showGooglePay || paymentType == PaymentMethodCode.STC_PAY || paymentType == CardPaymentMethod.DEFAULT || paymentType == BankPaymentMethodType.TABBY || paymentType == CapitecPaymentMethodType.CAPITEC || paymentType == PayByBankPaymentMethodKind.PAY_BY_BANK || paymentType == PayByBankPaymentMethodType.PAY_BY_BANK || paymentType == TamaraPaymentMethodKind.TAMARA)
            // Each known type gets its own button label. Capitec, both pay-by-bank types and
            // unknown types all show the generic pay label.
            selectedAddressState.set(if (paymentType == PaymentMethodList.DEFAULT) resourceProvider.getString(StringResources.pay_with_google_pay) else if (paymentType == PaymentMethodCode.STC_PAY) resourceProvider.getString(StringResources.pay_with_stc_pay) else if (paymentType == CardPaymentMethod.DEFAULT) resourceProvider.getString(StringResources.pay_with_card) else if (paymentType == BankPaymentMethodType.TABBY) resourceProvider.getString(StringResources.pay_with_tabby) else if (paymentType == TamaraPaymentMethodKind.TAMARA) resourceProvider.getString(StringResources.pay_with_tamara) else resourceProvider.getString(StringResources.pay))
        }
    }
}
