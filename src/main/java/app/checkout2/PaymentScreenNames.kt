package app.checkout2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.binding.PaymentMethodsBinding
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.paymentmethod.types.PaymentMethodsRadioGroup
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import me.dmdev.rxpm.PresentationModel

/* The payment screen's names for the views of its binding (screen_payment_method_selection). */

val PaymentMethodsInflater: (LayoutInflater, ViewGroup?, Boolean) -> PaymentMethodsBinding =
    PaymentMethodSelectionBindingFactory.INFLATER

val PaymentMethodsBinding.finishOrderButton: MaterialButton get() = payButton
val PaymentMethodsBinding.orderSummaryGroup: Group get() = summaryGroup
val PaymentMethodsBinding.orderSummary: TextView get() = titleText
val PaymentMethodsBinding.paymentMethodsList: PaymentMethodsRadioGroup get() = methodsGroup
val PaymentMethodsBinding.points: LinearLayout get() = container

/** The screen's callback [kind] (a case of PaymentScreenLambda) as an Rx consumer or function. */
internal class PaymentScreenCallback(owner: PaymentMethodFragment, kind: Int) : Consumer<Any?>, Function<Any, Any> {
    private val callback = PaymentScreenLambda(owner, kind)

    override fun accept(value: Any?) {
        callback(value)
    }

    override fun apply(value: Any): Any = callback(value)!!
}

/** Makes this presentation model a child of [parent] (its lifecycle follows the parent's). */
fun PresentationModel.attach(parent: PresentationModel) = attachToParent(parent)

/** The consumer that sets the state's value. */
fun <T> me.dmdev.rxpm.State<T>.relay(): Consumer<T> = consumer

/** The state's values, the current one first. */
fun <T> me.dmdev.rxpm.State<T>.observe(): io.reactivex.Observable<T> = observable

/** The text state of an input control. */
val me.dmdev.rxpm.widget.InputControl.state: me.dmdev.rxpm.State<String> get() = text

/** Draws the rows again. */
fun app.checkout.OrderLinesAdapter.refresh() = notifyDataSetChanged()

/** The cart of the Peach Payments flow. */
val app.checkout.payment.PeachPaymentFlow.cart get() = cartInteractor

/**
 * The payment screen's cart edits (coupon, gift card): the edited copy of the current cart. No
 * cart call stands behind them in the app (nothing sends these edits), so the copy is not stored.
 */
fun com.wellarix.domain.cart.interactors.CartInteractor.updateCart(change: app.cart.data.Cart2.() -> app.cart.data.Cart2): io.reactivex.Completable =
    execute().firstOrError().map(change).ignoreElement()

fun app.cart.data.Cart2.copy(coupon: String?) = copy(appliedCoupon = coupon)

@Suppress("UNUSED_PARAMETER")
fun app.cart.data.Cart2.copy(giftCard: String?, vararg none: Unit) = this

/** The shop currency's code, as the points total shows it. */
val com.wellarix.data.system.Currency.code: String get() = currencyFormatted()

/** The billing address chosen in the row. */
val checkout.payment.PaymentMethodView.selectedBillingAddress get() = getSelectedBillingAddress()

/** The STC Pay row's input part. */
val checkout.payment.TextPaymentMethodView.textBinding get() = binding2

/** The STC Pay row's text. */
fun checkout.payment.TextPaymentMethodView.getText() = text
