/*
 * Holds the payment method fragment's observer callbacks in one function object, and the
 * constructor index picks the branch that runs on every call. Each branch casts its single
 * argument to the type that branch expects and updates views in the fragment's binding. Branch 1
 * instead starts a Google Pay API payment data load that is resolved through the activity. Every
 * branch reads the binding, resources and activity from the owner at call time, so a call must
 * happen while the binding holds a PaymentMethodsBinding. Any index outside 0 to 14 returns the
 * checked payment method's type, billing address and extra data as a Triple.
 */
package app.checkout2

import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.children
import app.binding.PaymentMethodsBinding
import app.config.DrawableResources
import app.config.StringResources
import app.config.StringResources2
import checkout.payment.CardPaymentMethodView
import checkout.payment.PaymentMethodView
import checkout.payment.TextPaymentMethodView as TextPaymentRadioButton
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.wellarix.data.system.Currency
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.extension.gone
import com.wellarix.extension.setVisible
import com.wellarix.extension.show
import org.json.JSONObject

/**
 * Observer callbacks of the payment method screen; [caseIndex] selects which one this instance runs.
 */
internal class PaymentScreenLambda(private val owner: PaymentMethodFragment, private val caseIndex: Int) : (Any?) -> (Any?) {
    /**
     * Only the else branch builds a value for the caller; the numbered branches act on views, and
     * a wrong argument type makes their cast throw ClassCastException.
     */
    override operator fun invoke(_v: Any?): Any? =
        when (caseIndex) {
            0 -> {
                // The generic cast is unchecked because of type erasure, so only the Pair itself
                // is verified here; wrong element types fail later inside the views.
                val (addresses, address) = (_v as Pair<List<CustomerAddress>, CustomerAddress>)
                // Children that are not PaymentMethodView are skipped by the safe cast, and each
                // matching child receives the full address list plus the current address.
                run {
                    (owner.binding as PaymentMethodsBinding).paymentMethodsList.children.forEach {
                        (it as? PaymentMethodView)?.let { paymentMethodView ->
                            paymentMethodView.setBillingAddresses(addresses)
                            paymentMethodView.setCurrentAddress(address)
                        }
                    }
                }
            }
            1 -> {
                val data = (_v as JSONObject)
                run {
                    // PaymentDataRequest.fromJson takes JSON text, so the JSONObject is serialized
                    // back to a string first.
                    val paymentDataRequest =
                            PaymentDataRequest.fromJson(data.toString())
                        val task = owner.paymentsClient.loadPaymentData(
                            paymentDataRequest
                        )
                        // The resolved payment sheet result comes back to the activity's result
                        // callback under request code 123; activity!! throws if the fragment is
                        // detached.
                        AutoResolveHelper.resolveTask(task, owner.activity!!, 123)
                }
            }
            2 -> {
                // The progress overlay stays visible for as long as the latest value is true.
                val shouldBeLoading = (_v as Boolean)
                run {
                    (owner.binding as PaymentMethodsBinding).progressContainer.root.setVisible(
                            shouldBeLoading
                        )
                }
            }
            3 -> {
                val isRedeemable = (_v as Boolean)
                run {
                    (owner.binding as PaymentMethodsBinding).apply {
                            // When redeemable, the points container is shown and both the content
                            // and totalRedeemed bars are hidden; when not, only the points
                            // container is hidden and the other two keep their current visibility.
                            this.includedBar.pointsContainer.root.setVisible(
                                isRedeemable
                            )
                            if(isRedeemable) {
                                this.includedBar.content.root.setVisible(false)
                                this.includedBar.totalRedeemed.root.setVisible(false)
                            }
                        }
                }
            }
            4 -> {
                val qty = (_v as Int)
                run {
                    (owner.binding as PaymentMethodsBinding).footerText.text = owner.resources?.getQuantityString(
                            StringResources.payment_screen_total_items,
                            qty,
                            qty
                        )
                }
            }
            5 -> {
                val isReverseOrder = (_v as Boolean)
                run {
                    // The arrow goes in the end slot, and the zeros clear the other three compound
                    // drawable slots.
                    val iconRes =
                            if (isReverseOrder) DrawableResources.ic_up else DrawableResources.ic_down

                        (owner.binding as PaymentMethodsBinding).titleText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            iconRes,
                            0
                        )
                }
            }
            6 -> {
                val redeemedVisible = _v as Boolean
                run {
                    (owner.binding as PaymentMethodsBinding).apply {
                        // Exactly one of the content bar and the totalRedeemed bar ends up
                        // visible, depending on the flag.
                        if(redeemedVisible) {
                            this.includedBar.content.root.gone()
                            this.includedBar.totalRedeemed.root.show()
                        } else if(!redeemedVisible) {
                            this.includedBar.content.root.show()
                            this.includedBar.totalRedeemed.root.gone()
                        }
                    }
                }
            }
            7 -> {
                val availablePoints = _v as String
                run {
                    (owner.binding as PaymentMethodsBinding).apply {
                            // The points value is formatted into the string resource; if the
                            // activity is null the text is set to null.
                            this.includedBar.content.redeemedText.text =
                                owner.activity?.getString(
                                    StringResources2.redeemed_points_available,
                                    availablePoints
                                )
                        }
                }
            }
            8 -> {
                val possiblePoint = _v as String
                run {
                    (owner.binding as PaymentMethodsBinding).apply {
                            // Same pattern as the available-points text, but it writes the
                            // totalRedeemed bar using its own string resource.
                            this.includedBar.totalRedeemed.redeemedText.text =
                                owner.activity?.getString(
                                    StringResources2.total_redeemed_points,
                                    possiblePoint
                                )
                        }
                }
            }
            9 -> {
                // The currency code is prefixed with a space, for example a code of EUR and
                // "12.50" give "EUR 12.50".
                val possiblePriceAmount = _v as String
                run {
                    (owner.binding as PaymentMethodsBinding)
                        .includedBar.totalRedeemed.priceText.text = "${Currency.code} $possiblePriceAmount"
                }
            }
            10 -> {
                val promoCodeText = (_v as String)
                run {
                    (owner.binding as PaymentMethodsBinding).paymentMethodsList.children.forEach { child ->
                        (child as? TextPaymentRadioButton)?.let { promoCodeView ->
                            if(promoCodeView.paymentMethodType == PaymentMethodCode.TEXT)
                                // Only views whose type is TEXT are touched; an empty promo code
                                // such as "" hides their content, and a null textBinding skips the
                                // change.
                                if(promoCodeText.isNotEmpty()) {
                                    promoCodeView.textBinding?.content?.setVisible(true)
                                } else {
                                    promoCodeView.textBinding?.content?.setVisible(false)
                                }
                        }
                    }
                }
            }
            11 -> {
                val isRedeemable = (_v as Boolean)
                run {
                    (owner.binding as PaymentMethodsBinding).apply {
                            // The label wording depends on whether points are redeemable, and the
                            // points adapter is refreshed after it is set.
                            errorText.text =
                                if (isRedeemable) {
                                    owner.resources?.getString(StringResources2.you_will_get)
                                } else {
                                    owner.resources?.getString(StringResources2.you_could_get)
                                }
                        }
                    owner.pointsAdapter.refresh()
                }
            }
            12 -> {
                val booleanValue = (_v as Boolean)
                run {
                    (owner.binding as PaymentMethodsBinding).apply {
                            this.points.setVisible(booleanValue)
                        }
                }
            }
            13 -> {
                val price = (_v as Int)
                run {
                    (owner.binding as PaymentMethodsBinding).apply {
                            // A price of 0 shows the literal text "undefined", while 250 shows
                            // "250".
                            val subtitle = if(price == 0) "undefined" else price.toString()
                            this.subtitleText.text = subtitle
                        }
                }
            }
            14 -> {
                // The cast of actionButton throws if the layout supplies another button class.
                val enabled = (_v as Boolean)
                run {
                    (owner.binding as PaymentMethodsBinding).apply {
                            (this.includedBar.content.actionButton as AppCompatButton).isEnabled = enabled
                        }
                }
            }
            // Returns the checked payment method with its billing address and method-specific data.
            else -> run {
                        // Children are scanned in layout order, and the scan stops at the first
                        // PaymentMethodView whose radio button is checked.
                        val group = (owner.binding as PaymentMethodsBinding).paymentMethodsList

                        // Stays null when nothing is checked, and the result is then Triple(null,
                        // null, null).
                        var selectedView: PaymentMethodView? = null

                        for (i in 0 until group.childCount) {
                            val child = group.getChildAt(i)
                            if (child is PaymentMethodView && child.binding.radioButton.isChecked) {
                                selectedView = child
                                break
                            }
                        }
                        when {
                             // A match here also proves selectedView is non-null, which lets the
                             // branch read it without safe calls; branches are tested in order and
                             // the first match wins.
                             selectedView?.paymentMethodType == PaymentMethodList.DEFAULT ->
                              Triple(
                                  selectedView.paymentMethodType,
                                  selectedView.selectedBillingAddress,
                                  null,
                                  )
                            // The third element is the text entered in the view; the hard cast
                            // throws if a view of another class reports the TEXT type.
                            selectedView?.paymentMethodType == PaymentMethodCode.TEXT -> (
                                Triple(
                                    selectedView.paymentMethodType,
                                    selectedView.selectedBillingAddress,
                                    (selectedView as TextPaymentRadioButton).getText()
                                )
                            )
                             // The third element is a nested Triple of card number, expiration
                             // date and CVV, or null when the view is not a CardPaymentMethodView.
                             selectedView?.paymentMethodType == CardPaymentMethod.DEFAULT  ->
                              Triple(
                                  selectedView.paymentMethodType,
                                  selectedView.selectedBillingAddress,
                                  (selectedView as? CardPaymentMethodView)?.let {
                                      Triple(
                                          it.cardNumber,
                                          it.cardExpirationDate,
                                          it.cardCvv
                                      )
                                  }
                                  )
                             // Bank selections carry no extra data, so only type and billing
                             // address are returned.
                             selectedView?.paymentMethodType == BankPaymentMethodType.BANK  ->
                              Triple(
                                  selectedView.paymentMethodType,
                                  selectedView.selectedBillingAddress,
                                  null
                                  )
                            else ->
                                Triple(
                                    selectedView?.paymentMethodType,
                                    selectedView?.selectedBillingAddress,
                                    null
                                    )
                        }
                    }
        }
}
