/*
 * Drives the payment method screen. onViewCreated wires the two adapters, the method radio group
 * and a Google Pay readiness check. onBindPresentationModel binds the model's states to views or
 * to DispatchingCallback cases, and routes view clicks back into the model. While the view exists,
 * the host window carries FLAG_SECURE, which keeps its content out of screenshots and off
 * non-secure displays. Bindings are made again on each bind, while the adapters and the payments
 * client are set once per created view.
 */
package app.checkout2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.wellarix.data.gateway.isReadyToPayRequest
import app.checkout2.LoyaltyPointsBinding as AppBarBinding
import app.binding.PaymentMethodsBinding
import com.wellarix.extension.visible
import com.wellarix.ui.paymentmethod.types.PaymentMethodsRadioGroup

import app.alert.MessageDialog
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.checkout2.PaymentScreenCallback as DispatchingCallback
import app.dispatch2.StateFactory as ViewStateBinder
import me.dmdev.rxpm.widget.bindTo
import app.calendar.style.ButtonType
import app.dialog.DialogParams
import app.di.ResultStatus
import app.dispatch2.StateFactory
import app.dialog.CustomDialogBuilder as TaggedHolder
import app.checkout2.PaymentMethodRows as SwitchLambda
import app.checkout.OrderLinesAdapter
import app.view.ViewAction as ViewClicksObservable
import app.config.StringResources2 as StringResources
import org.koin.core.component.get

class PaymentMethodFragment : BaseBindingFragment<PaymentMethodsViewModel, PaymentMethodsBinding>(PaymentMethodsInflater) {

    /**
     * Set in onViewCreated only when the fragment has an activity, and reading it before then
     * throws.
     */
    lateinit var paymentsClient: PaymentsClient

    /**
     * Shown in cardsList and filled from the order info model's summaryLinesState.
     */
    val pointsAdapter: OrderLinesAdapter = OrderLinesAdapter(2)

    /**
     * Shown in methodsList and filled from the order info model's pointsState.
     */
    val discountAdapter: OrderLinesAdapter = OrderLinesAdapter(3)

    override fun createView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // The flag is set on the whole activity window, not only on this view, and it stays there
        // until onDestroyView clears it.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        return super.createView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Clears the flag from createView after the base class has torn the view down.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onBindPresentationModel(view: View, presentationModel: PaymentMethodsViewModel) {
        val pm: PaymentMethodsViewModel = presentationModel as PaymentMethodsViewModel

        StateFactory.bindAdapter(pm.paymentMethodOrderInfoPm.summaryLinesState, pointsAdapter)

        val orderInfoPm = pm.paymentMethodOrderInfoPm
        StateFactory.bindAdapter(orderInfoPm.pointsState, discountAdapter)
        StateFactory.collect(orderInfoPm.loyaltyStatusState, DispatchingCallback(this, 4))

        StateFactory.collect(pm.billingAddressesState, DispatchingCallback(this, 0))
        StateFactory.collect(pm.paymentTokenState, DispatchingCallback(this, 10))

        val selectedMethodListener = SwitchLambda(29, this, pm)
        StateFactory.collect(pm.paymentMethodsListState, selectedMethodListener)

        val orderSummaryGroup: Group = (binding as PaymentMethodsBinding).orderSummaryGroup
        // A bound reference to the group's visible extension property, whose setter lets the state
        // show or hide the order summary.
        val summaryGroupVisible = orderSummaryGroup::visible
        val isPlacingOrderState = orderInfoPm.isPlacingOrderState
        StateFactory.collect(isPlacingOrderState, summaryGroupVisible::set)
        // The same placing-order state also feeds case 5, after the visibility binding.
        StateFactory.collect(isPlacingOrderState, DispatchingCallback(this, 5))

        // Google Pay request values pass through once, which is built over the same state, before
        // they reach case 1's accept.
        StateFactory.collect(pm.googlePayRequestState, once(pm.googlePayRequestState, DispatchingCallback(this, 1)::accept))
        StateFactory.collect(pm.loadingState, DispatchingCallback(this, 2))
        StateFactory.collect(pm.isRedirectingState, DispatchingCallback(this, 3))
        val enabledButton: MaterialButton = (binding as PaymentMethodsBinding).finishOrderButton
        // The finish button's enabled flag and its text follow two separate states.
        StateFactory.collect(pm.isCheckoutReadyState, enabledButton::setEnabled)
        val textButton: MaterialButton = (binding as PaymentMethodsBinding).finishOrderButton
        StateFactory.collect(pm.payButtonTextState, textButton::setText)

        val paymentMethodsBinding = binding as PaymentMethodsBinding
        // When no activity is attached, getString is skipped and setText receives null, which
        // leaves the button text empty.
        val context: Context? = activity
        val buttonText = context?.getString(StringResources.payment_method)
        paymentMethodsBinding.finishOrderButton.setText(buttonText)

        StateFactory.collect(pm.canPlaceOrderState, DispatchingCallback(this, 6))

        // The points input is reached through the included bar's primary view, cast to its binding
        // type.
        val pointsRedeemInput = ((binding as PaymentMethodsBinding).includedBar.primaryView as AppBarBinding).inputLayout as TextInputLayout
        pm.pointsState bindTo pointsRedeemInput
        StateFactory.collect(pm.availablePointsState, DispatchingCallback(this, 7))
        StateFactory.collect(pm.errorMessageState, DispatchingCallback(this, 8))
        StateFactory.collect(pm.pointsErrorState, DispatchingCallback(this, 9))
        StateFactory.collect(orderInfoPm.passwordComplexity, DispatchingCallback(this, 11))
        StateFactory.collect(orderInfoPm.password, DispatchingCallback(this, 12))
        StateFactory.collect(orderInfoPm.termsAccepted, DispatchingCallback(this, 13))

        // A payment error without a message shows an empty failure message.
        val errorHandler = once(pm.paymentErrorState) { error: Throwable? -> showError(view, ResultStatus.Failure, error?.message.orEmpty()) }
        StateFactory.collect(pm.paymentErrorState, errorHandler)
        // Null messages are skipped, so only non-null address messages reach showError.
        StateFactory.collect(pm.missingAddressMessageState, once(pm.missingAddressMessageState) { message -> message?.let { showError(view, ResultStatus.Failure, it) } })

        // The view outlives its binding (RETAIN_DETACH): these bindings end when a screen is pushed over this one (a
        // payment page), so they are made again on each bind, not once with the view.
        val pointsVisibleState = (presentationModel as PaymentMethodsViewModel).pointsSectionVisibleState
        // The whole included points bar is shown or hidden through its root view.
        val pointsRoot: ConstraintLayout = (binding as PaymentMethodsBinding).includedBar.root as ConstraintLayout
        val pointsRootVisible = pointsRoot::visible
        StateFactory.collect(pointsVisibleState, pointsRootVisible::set)

        StateFactory.collect((presentationModel as PaymentMethodsViewModel).loyaltyStatusState, DispatchingCallback(this, 14))

        // The apply button sits in the included bar's primary view and the delete button in its
        // secondary view. Each button's click stream feeds the matching points state.
        val applyPointsButton = ((binding as PaymentMethodsBinding).includedBar.primaryView as AppBarBinding).primaryView as AppCompatButton
        ViewStateBinder.bind(ViewClicksObservable(applyPointsButton, 2), (presentationModel as PaymentMethodsViewModel).pointsApplyState)
        val deletePointsButton = ((binding as PaymentMethodsBinding).includedBar.secondaryView as AppBarBinding).primaryView as AppCompatButton
        ViewStateBinder.bind(ViewClicksObservable(deletePointsButton, 2), (presentationModel as PaymentMethodsViewModel).pointsDeleteState)
        val orderSummary: TextView = (binding as PaymentMethodsBinding).orderSummary
        // Taps on the order summary text go to the order info model's orderSummaryClicks.
        ViewStateBinder.bind(
            ViewClicksObservable(orderSummary, 2),
            (presentationModel as PaymentMethodsViewModel).paymentMethodOrderInfoPm.orderSummaryClicks
        )

        val finishOrderButton: MaterialButton = (binding as PaymentMethodsBinding).finishOrderButton
        val finishClicks = ViewClicksObservable(finishOrderButton, 2)
        // Each finish click is first mapped by case 15, and the mapped result is pushed into
        // paymentMethodsState.
        val paymentMethodClicks = finishClicks.map(DispatchingCallback(this, 15))
        ViewStateBinder.bind(paymentMethodClicks, (presentationModel as PaymentMethodsViewModel).paymentMethodsState)
    }

    override fun providePresentationModel(): PaymentMethodsViewModel {
        // Resolved from the Koin container through KoinComponent's get.
        return get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as PaymentMethodsBinding).cardsList.adapter = pointsAdapter
        (binding as PaymentMethodsBinding).methodsList.adapter = discountAdapter

        val paymentMethodsBinding = binding as PaymentMethodsBinding
        // Taps in the method radio group push the chosen PaymentMethodType into
        // selectedPaymentMethod.
        val methodClickListener = { type: PaymentMethodType -> (presentationModel as PaymentMethodsViewModel).selectedPaymentMethod.consumer.accept(type) }
        val methodsGroup: PaymentMethodsRadioGroup = paymentMethodsBinding.methodsGroup
        methodsGroup.clickListener = methodClickListener

        // Skipped when no activity is attached, which leaves paymentsClient unset.
        activity?.let { hostActivity: Activity ->
            paymentsClient = Wallet.getPaymentsClient(
                hostActivity as Context,
                Wallet.WalletOptions.Builder()
                    .setEnvironment(1)
                    .build()
            )

            // The request JSON from isReadyToPayRequest is turned into a string and parsed into
            // the wallet library's request type.
            val mayBeReadyToPayRequest = IsReadyToPayRequest.fromJson(isReadyToPayRequest().toString())
            // When the readiness task completes, its Boolean result is pushed into
            // googlePayReadyState.
            paymentsClient.isReadyToPay(mayBeReadyToPayRequest).addOnCompleteListener { (presentationModel as PaymentMethodsViewModel).googlePayReadyState.consumer.accept(it.result as Boolean) }
        }
    }

    /**
     * Requires an attached activity, because activity!! throws otherwise. The positive button is
     * given an empty action.
     */
    fun showMessageDialog(title: String?, message: String?, positiveText: String?): MessageDialog {
        val hostActivity: Activity? = activity
        val builder = TaggedHolder(hostActivity!!)
        builder.setTitle(title)
        (builder.params as DialogParams).message = message
        builder.putButtonText(ButtonType.POSITIVE, positiveText) {}
        return builder.buildDialog()
    }
}
