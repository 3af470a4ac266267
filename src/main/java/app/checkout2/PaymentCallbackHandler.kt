/*
 * Bundles many unrelated callbacks into one function object. caseId picks a branch of invoke, and
 * first and second supply the objects that branch casts and uses. Each construction site must
 * therefore pass values of the types its case expects, or invoke fails with a cast exception. Most
 * branches react to a value pushed from a stream by showing an error, opening a payment form or
 * forwarding a click, and then return Unit. Cases 1, 5, 6 and 7 and the fallback branch instead
 * return a new reactive chain or an interactor result, which the caller subscribes to or composes
 * further.
 */
package app.checkout2

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity

import com.wellarix.data.backend.dto.payment.PaymentContextRequestBody
import com.wellarix.data.backend.dto.payment.PaymentContextResponse
import com.wellarix.data.backend.dto.payment.TokenData
import com.wellarix.data.gateway.TamaraResponse
import com.wellarix.data.system.Currency
import com.wellarix.databinding.SignUpBinding
import com.wellarix.domain.customer.Country
import com.wellarix.domain.delivery.SetDeliveryMethodInteractor
import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.domain.payment.AuthorizePeachPaymentInteractor
import com.wellarix.extension.visible

import app.address2.AddressFragment
import app.base.PhoneCountryKind
import app.cart.data.Cart2
import app.payment.CheckoutFragment
import app.payment.PaymentViewModel
import app.checkout.payment.CartMapper
import app.checkout.payment.PaymentFunctionAdapter
import app.checkout.payment.PaymentInteractors
import app.checkout.payment.PaymentService
import app.checkout.payment.PeachPaymentFlow
import app.color.ViewStateBinder
import app.checkout3.DeliveryPresentationModel
import app.di.ResultStatus
import app.di.SnackbarHelper
import app.belrinor.ui.BelriNorListPresentationModel
import app.login.LoginDialog
import app.mapping.ReferenceMapper
import app.pm.PmState
import app.product.DispatchLambda
import app.recovery.RecoveryPasswordFragment
import app.config.PaymentFormOpen
import app.res.StringResources
import app.retry.SnackbarRetry
import app.rx.RxFunctionAdapter
import app.rxview.ViewClicksObservable
import signup.SignUpFragment
import signup.SignUpViewModel

import kotlin.math.roundToInt

// Each caseId selects one callback; first and second hold the values it captured.
class PaymentCallbackHandler(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Lets a list screen build the case 4 callback from a view and its presentation model. The
     * argument order flips, so the model becomes first and the view becomes second.
     */
    constructor(view: View, listModel: BelriNorListPresentationModel) : this(4, listModel, view)

    override fun invoke(p0: Any?): Any? {
        when (caseId) {
            0 -> {
                // p0 is the error text, and it is shown as a failure on the view held in second.
                val message = p0 as String
                val fragment = first as PaymentMethodFragment
                fragment.showError(second as View, ResultStatus.Failure, message)
            }
            1 -> {
                // The cast only checks that the trigger carries Unit. The payment inputs are read
                // from the view model's current states when the trigger fires, so
                // paymentTokenState and orderNumberState must hold Strings at that moment.
                p0 as Unit
                val viewModel = first as PaymentMethodsViewModel
                val paymentToken = viewModel.paymentTokenState.value as String
                // A null or non-String second gives an empty OTP instead of failing the cast.
                val otpValue = second as? String ?: ""
                val orderNumber = viewModel.orderNumberState.value as String
                val interactors = viewModel.paymentInteractors

                // firstOrError turns the interactor's stream into a Single of its first item and
                // fails if the stream completes empty. That item feeds the OTP payment step built
                // from the token, OTP and order number.
                val cartSingle = interactors.captureCheckoutComPaymentInteractor.execute().firstOrError()
                val paymentSingle = cartSingle.flatMap(RxFunctionAdapter(OtpPaymentLambda(paymentToken, otpValue, orderNumber, 1, interactors), 27))
                // The payment result goes back to the view model through callback 21, then through
                // a shared static step, and finally through callback 22 in map.
                val afterPayment = paymentSingle.flatMap(FunctionWrapper(ViewModelCallback(viewModel, 21), 14))
                val afterStep = qh.i_2(afterPayment, FunctionWrapper(StaticLambdas.paymentChainStep, 15), 2)
                val subscribed = afterStep.map(FunctionWrapper(ViewModelCallback(viewModel, 22), 16))
                    .m(io.reactivex.schedulers.Schedulers.io())
                return qh.m(subscribed, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), 0)
            }
            2 -> {
                val response = p0 as TamaraResponse
                val redirectUrl = response.redirectUrl
                // Only the redirect URL and the two result URLs come from the response. The status
                // URL is left empty and automatic payment is off.
                val paymentStatusUrl = ""
                val autoPayment = false
                val successUrl = response.paymentSuccessRedirectURL
                val failureUrl = response.paymentFailureRedirectURL
                val paymentMethodType = PaymentMethodType.TAMARA
                // second carries the order number that was captured when the callback was made.
                val orderNumber = second as String
                val form = PaymentFormOpen(redirectUrl, paymentStatusUrl, autoPayment, successUrl, failureUrl, paymentMethodType, orderNumber)
                val vm = first as PaymentMethodsViewModel
                vm.openPaymentForm(form)
            }
            3 -> {
                val activityResult = p0 as ActivityResult
                // A successful result is forwarded with the Login request code, together with the
                // original result code and data. Any other result code, including a cancel,
                // finishes the host activity held in second.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    (first as s7.v).f().i(k7.g_2.Login.toRequestCode(), activityResult.resultCode, activityResult.data)
                } else {
                    (second as FragmentActivity).finish()
                }
            }
            4 -> {
                p0 as Unit
                val message = StringResources.eo_delete_successfull_message
                val view = second as View
                // Shows the deletion success text on the view, resolved through the view's
                // resources, and then pushes Unit into the model's reloadAction consumer.
                l9.k_2.f(view, view.resources.getText(message)).g()
                val reloadConsumer = (first as BelriNorListPresentationModel).reloadAction.consumer
                reloadConsumer.accept(Unit)
            }
            5 -> {
                val cart = p0 as Cart2
                val service = first as PaymentService
                // The availability check takes the default method list, four null arguments and
                // the token from second. Its String result is mapped together with the cart kept
                // in CartMapper, so the cart reaches the next step.
                val availability: io.reactivex.Single<String> = service.checkItemsAvailability.invoke(
                    PaymentMethodList.DEFAULT, null, null, null, null, second as TokenData
                )
                val mapper = RxFunctionAdapter(CartMapper(cart, 1), 15)
                return availability.map(mapper)
            }
            6 -> {
                // p0 pairs the cart with a payment token. The authorization uses the cart's grand
                // total and billing address, with second as the third argument.
                val pair = p0 as Pair<*, *>
                val cart = pair.component1() as Cart2
                val token = pair.component2() as String
                val interactor: AuthorizePeachPaymentInteractor = (first as PeachPaymentFlow).authorizePeachPaymentInteractor
                return interactor.invoke(
                    token,
                    cart.totals.grandTotal,
                    second as String,
                    cart.billingAddress
                )
            }
            7 -> {
                val pair = p0 as Pair<*, *>
                val cart = pair.component1() as Cart2
                val reference = pair.component2() as String
                val paymentInteractors = first as PaymentInteractors
                // removePrefix strips only a leading plus, so "+44" becomes "44" and a code
                // without a plus is left unchanged.
                val phonePrefix = Country.sharedOrDefault.phoneCode.removePrefix("+")
                val source = PaymentContextRequestBody.Source("stcpay")
                // Rounding avoids the loss from truncation: 19.99 * 100 is 1998.9999999999998 as a
                // Double, so toInt would give 1998, while roundToInt gives 1999.
                val cents = (cart.totals.grandTotal * 100).roundToInt()
                val currency = Currency.currencyFormatted()
                val phone = PaymentContextRequestBody.Phone(phonePrefix, second as String)
                // A null cart email is sent as an empty string. The phone number itself comes from
                // second.
                val customer = PaymentContextRequestBody.Customer(cart.email ?: "", phone)
                val body = PaymentContextRequestBody(source, customer, cents, reference, currency, true)
                val contextSingle: io.reactivex.Single<PaymentContextResponse> = paymentInteractors.setPaymentContextInteractor.invoke(body)
                // The context response is mapped with the reference kept in ReferenceMapper, so
                // the reference travels on with the result.
                val mapper = PaymentFunctionAdapter(ReferenceMapper(reference, 2), 0)
                return contextSingle.map(mapper)
            }
            8 -> {
                // The error itself is ignored, and the retry action in first is re-run with the
                // value captured in second.
                p0 as Throwable
                val action = first as SnackbarRetry
                action.retry(second)
            }
            9 -> {
                val message = p0 as String
                // This cast's result is unused and only asserts that first is a LoginDialog. The
                // message is shown on the coordinator layout held in second.
                first as LoginDialog
                SnackbarHelper.show(second as CoordinatorLayout, ResultStatus.Failure, message)
            }
            10 -> {
                val css = p0 as String
                val fragment = first as CheckoutFragment
                // The CSS string in p0 configures the fragment's checkout web view, together with
                // the payment view model from second.
                val checkoutWebView: WebView = fragment.binding.checkoutWebView
                fragment.initializeCheckoutWebView(checkoutWebView, second as PaymentViewModel, css)
            }
            11 -> {
                val pair = p0 as Pair<*, *>
                // Unlike cases 0, 13 and 16, the status comes from the pair instead of always
                // being Failure.
                val status = pair.first as ResultStatus
                val message = pair.second as String
                val fragment = first as RecoveryPasswordFragment
                fragment.showError(second as View, status, message)
            }
            12 -> {
                val e = p0 as MotionEvent
                val actionMasked = e.actionMasked
                val state = second as x0.p_2

                // The handler's answer on ACTION_DOWN decides the dispatch mode stored on first,
                // and that mode stays until the next ACTION_DOWN. Later events still reach the
                // handler, but their Boolean result is dropped.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    val handler = state.a
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    val mode = if (handler.invoke(e) as Boolean) x0.m.Dispatching else x0.m.NotDispatching
                    (first as x0.o_2).b = mode
                } else {
                    val handler = state.a
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    handler.invoke(e)
                }
            }
            13 -> {
                val message = p0 as String
                val fragment = first as SignUpFragment
                fragment.showError(second as View, ResultStatus.Failure, message)
            }
            14 -> {
                val prefixVisible = p0 as Boolean
                val fragment = first as SignUpFragment

                val choosePrefixView: ImageButton = (fragment.binding as SignUpBinding).phoneNumberChoosePrefixView
                // The visibility of the prefix picker button follows p0.
                choosePrefixView.visible = prefixVisible

                // Only while the picker is visible are clicks on both the prefix text and the
                // picker button bound to choosePrefixClicks. Each true value creates these
                // bindings again.
                if (prefixVisible) {
                    val prefixTextView: TextView = (fragment.binding as SignUpBinding).phoneNumberInput.prefixTextView
                    val prefixClicks = ViewClicksObservable(prefixTextView, 2)
                    val viewModel = second as SignUpViewModel
                    ViewStateBinder.bind(prefixClicks, viewModel.choosePrefixClicks)
                    val choosePrefixButton: ImageButton = (fragment.binding as SignUpBinding).phoneNumberChoosePrefixView
                    ViewStateBinder.bind(ViewClicksObservable(choosePrefixButton, 2), viewModel.choosePrefixClicks)
                }
            }
            15 -> {
                // PRIMARY runs the action in first and SECONDARY runs the one in second. A null
                // kind, or any other value, does nothing.
                val kind = p0 as PhoneCountryKind?
                when (kind) {
                    PhoneCountryKind.PRIMARY -> (first as DispatchLambda).invoke()
                    PhoneCountryKind.SECONDARY -> (second as DispatchLambda).invoke()
                    else -> {}
                }
            }
            16 -> {
                val message = p0 as String
                val fragment = first as AddressFragment
                fragment.showError(second as View, ResultStatus.Failure, message)
            }
            else -> {
                // Every caseId above 16, and every negative caseId, lands here. p0 is only checked
                // to be a ShippingMethod; the method actually set is the one captured in second.
                p0 as ShippingMethod
                val deliveryModel = first as DeliveryPresentationModel
                val interactor: SetDeliveryMethodInteractor = deliveryModel.setDeliveryMethodInteractor
                // addressValid is null when the address load state holds no value, and it is
                // passed on as null.
                val addressValid = (deliveryModel.addressLoadState.state as PmState).valueOrNull() as Boolean?
                return interactor.execute(second as ShippingMethod, addressValid)
            }
        }
        // Branches that do not return a chain or result end here and yield Unit.
        return Unit
    }
}
