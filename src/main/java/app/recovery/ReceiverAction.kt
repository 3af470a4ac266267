/*
 * Turns one object into a one-argument callback that updates a bound receiver with each emitted
 * value, choosing the action by the integer type fixed at construction. Each branch casts the
 * receiver and the argument to the types it expects, so a receiver or value of another type throws
 * a ClassCastException. Some branches only forward the value by setting a Boolean property,
 * setting text or passing it to an RxJava Consumer. Others redraw parts of the sign-up, address
 * and delivery screens through their view bindings, and any unlisted type falls through to the
 * delivery pickup branch.
 */
package app.recovery

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.address.AddressFormFragment
import app.address.AddressFormViewModel
import app.address2.AddressFragment
import app.banner.ClickDispatcher
import app.base.ErrorEvent
import app.binding.AddressFormBinding
import app.binding.CheckoutFormBinding
import app.binding.SignUpBinding
import app.checkout.delivery.SelectableItemAdapter
import app.checkout3.DeliveryCallbacks
import app.checkout3.DeliveryFragment
import app.config.ColorResources
import app.config.DrawableResources
import app.config.StringResources
import signup.SignUpFragment
import app.util.BindingUtils
import com.wellarix.domain.customer.AccountType
import com.wellarix.domain.customer.Country
import com.wellarix.domain.suggestions.AreaSuggestion
import com.wellarix.domain.verification.PasswordComplexity
import com.wellarix.extension.color
import com.wellarix.extension.drawable
import com.wellarix.extension.setVisible
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KMutableProperty0

/**
 * The receiver, owner, name and signature go to the reference base and stay with the callback, but
 * invoke ignores the name and dispatches on type alone.
 */
class ReceiverAction : FunctionReferenceImpl, Function1<Any?, Unit> {

    // Selects which member of the bound receiver this reference calls
    @JvmField
    val type: Int

    /**
     * The reference metadata goes to the base class unchanged and type picks the branch, so the
     * caller must pair each type with a receiver of the class that branch casts to.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, type: Int) : super(arity, receiver, owner, name, signature, flags) {
        this.type = type
    }

    /**
     * Shortcut for a TextView receiver that fixes arity 1 and the setText signature and uses type
     * 22, whose branch calls setText with the value.
     */
    constructor(receiver: Any?) : super(1, receiver, TextView::class.java, "setText", "setText(Ljava/lang/CharSequence;)V", 0) {
        type = 22
    }

    /**
     * Returns nothing, so every branch acts only through side effects on the receiver bound at
     * construction.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            // Writes the Boolean into the bound property, and types 10 to 13 do the same.
            0 -> (receiver as KMutableProperty0<Boolean>).set(p1 as Boolean)

            1 -> (receiver as CartPromoPresentationModel).handleError(p1 as ErrorEvent)

            // A null CharSequence passes the cast and goes to setText as is.
            2, 3, 4 -> (receiver as TextView).setText(p1 as CharSequence?)

            5 -> (receiver as SwipeRefreshLayout).isRefreshing = p1 as Boolean

            6 -> {
                val accountType = p1 as AccountType?
                val fragment = receiver as SignUpFragment

                // A null account type leaves the button text as it was.
                if (accountType != null) {
                    val binding = fragment.requireBinding() as SignUpBinding
                    binding.accountTypeButton.setText(fragment.resourceProvider.getString(accountType.resId))
                }
            }

            7 -> {
                val visible = p1 as Boolean
                val fragment = receiver as SignUpFragment

                // True shows both password fields as plain text with the crossed-eye icon, and
                // false restores masking with the open-eye icon. Both fields always change
                // together, each getting its own new transformation.
                if (visible) {
                    val binding = fragment.requireBinding() as SignUpBinding
                    binding.reveal.setImageDrawable(fragment.activity!!.drawable(DrawableResources.ic_crossed_eye))
                    (fragment.requireBinding() as SignUpBinding).passwordEditText.setTransformationMethod(null)
                    (fragment.requireBinding() as SignUpBinding).passwordConfirmedEditText.setTransformationMethod(null)
                } else {
                    val binding = fragment.requireBinding() as SignUpBinding
                    binding.reveal.setImageDrawable(fragment.activity!!.drawable(DrawableResources.ic_eye))
                    (fragment.requireBinding() as SignUpBinding).passwordEditText.setTransformationMethod(PasswordTransformationMethod())
                    (fragment.requireBinding() as SignUpBinding).passwordConfirmedEditText.setTransformationMethod(PasswordTransformationMethod())
                }
            }

            8 -> {
                val complexity = p1 as PasswordComplexity
                val fragment = receiver as SignUpFragment
                // Without an attached activity there is no context for colors and text, so the
                // strength meter is left untouched.
                val ctx: Context? = fragment.activity

                if (ctx != null) {
                    var color = ctx.color(ColorResources.backgroundDark)
                    val text: CharSequence
                    val secondLevelColor: Int
                    val thirdLevelColor: Int

                    // The bars fill from the first. STRONG paints all three green, MEDIUM paints
                    // the first two yellow and leaves the third at backgroundDark, and INADEQUATE
                    // paints only the first red. Any other value clears the label and leaves all
                    // bars dark, and the label always takes the first bar's color.
                    when (complexity) {
                        PasswordComplexity.STRONG -> {
                            color = ctx.color(ColorResources.lightGreen)
                            text = ctx.getText(StringResources.registration_password_complexity_strong)
                            secondLevelColor = color
                            thirdLevelColor = color
                        }

                        PasswordComplexity.MEDIUM -> {
                            val levelColor = ctx.color(ColorResources.lightYellow)
                            text = ctx.getText(StringResources.registration_password_complexity_medium)
                            // The third bar reads color before it is overwritten, so it keeps the
                            // dark default.
                            thirdLevelColor = color
                            color = levelColor
                            secondLevelColor = color
                        }

                        PasswordComplexity.INADEQUATE -> {
                            val levelColor = ctx.color(ColorResources.lightRed)
                            text = ctx.getText(StringResources.registration_password_complexity_inadequate)
                            thirdLevelColor = color
                            color = levelColor
                            // thirdLevelColor still holds the dark default here, so the second bar
                            // stays dark as well.
                            secondLevelColor = thirdLevelColor
                        }

                        else -> {
                            text = ""
                            secondLevelColor = color
                            thirdLevelColor = secondLevelColor
                        }
                    }

                    (fragment.requireBinding() as SignUpBinding).strengthFirstLevelBar.setImageDrawable(ColorDrawable(color))
                    (fragment.requireBinding() as SignUpBinding).strengthSecondLevelBar.setImageDrawable(ColorDrawable(secondLevelColor))
                    (fragment.requireBinding() as SignUpBinding).strengthThirdLevelBar.setImageDrawable(ColorDrawable(thirdLevelColor))
                    (fragment.requireBinding() as SignUpBinding).complexityLabel.setTextColor(color)
                    (fragment.requireBinding() as SignUpBinding).complexityLabel.setText(text)
                }
            }

            9 -> {
                val required = p1 as Boolean
                val fragment = receiver as SignUpFragment
                val binding = fragment.requireBinding() as SignUpBinding

                // An asterisk is added to the localized hint only when the field is required; for
                // example, a hint of Phone becomes Phone*.
                binding.phoneEditText.hint = "${fragment.resourceProvider.getString(StringResources.registration_phone_number_hint)}${if (required) "*" else ""}"
            }

            10, 11, 12, 13 -> (receiver as KMutableProperty0<Boolean>).set(p1 as Boolean)

            14 -> {
                val country = p1 as Country
                (receiver as AddressFormFragment).countryText.setText(BindingUtils.toStringRepresentation(country))
            }

            15 -> {
                val suggestion = p1 as AreaSuggestion
                val fragment = receiver as AddressFormFragment

                fragment.areaEditText.dismissDropDown()
                BindingUtils.applySuggestion(suggestion, (fragment.presentationModel as AddressFormViewModel).regionEvents)
            }

            // Types 16 to 19 only forward the value to a bound RxJava Consumer, and 17 and 19 take
            // the same Throwable type, so they differ only in the receiver bound to them.
            16 -> (receiver as Consumer<List<*>?>).accept(p1 as List<*>?)

            17 -> (receiver as Consumer<Throwable?>).accept(p1 as Throwable?)

            18 -> (receiver as Consumer<Map.Entry<*, *>?>).accept(p1 as Map.Entry<*, *>?)

            19 -> (receiver as Consumer<Throwable?>).accept(p1 as Throwable?)

            20 -> {
                // One flag drives the submit label, the toolbar title and the remove button, and
                // the remove button is visible only while editing.
                val editing = p1 as Boolean
                val fragment = receiver as AddressFragment

                (fragment.requireBinding() as AddressFormBinding).buttonSubmit.setText(if (editing) StringResources.add_or_edit_address_save else StringResources.add_or_edit_address_add)

                val binding = fragment.requireBinding() as AddressFormBinding
                // The fragment must be attached here, since a null activity makes the !! throw.
                val ctx: Context = fragment.activity!!
                val title = ctx.getString(if (editing) StringResources.add_or_edit_address_edit_address_title else StringResources.add_or_edit_address_add_address_title)
                binding.toolbar.setTitle(title)

                (fragment.requireBinding() as AddressFormBinding).existingAddressRemoveBtn.visibility = if (editing) View.VISIBLE else View.GONE
            }

            21 -> (receiver as AppCompatRadioButton).setText(p1 as CharSequence?)

            22 -> (receiver as TextView).setText(p1 as CharSequence?)

            23 -> {
                val items = p1 as List<*>
                val fragment = receiver as DeliveryFragment

                // A new adapter is built for every list and stored on the fragment before the list
                // receives it, so deliveryState matches the adapter currently shown.
                fragment.deliveryState = SelectableItemAdapter(items, DeliveryCallbacks(fragment, 8))
                (fragment.requireBinding() as CheckoutFormBinding).secondList.setAdapter(fragment.deliveryState)
            }

            else -> {
                // Any type other than 0 to 23 lands here. A true first element wires the pickup
                // button to a dispatcher that holds the whole pair, while false hides the pickup
                // button and the selected-boutique group. The true path does not make them visible
                // again.
                val pair = p1 as Pair<*, *>
                val fragment = receiver as DeliveryFragment

                if (pair.first as Boolean) {
                    (fragment.requireBinding() as CheckoutFormBinding).boutiquePickup.setOnClickListener(ClickDispatcher(11, fragment, pair))
                } else {
                    val boutiquePickup = (fragment.requireBinding() as CheckoutFormBinding).boutiquePickup
                    boutiquePickup.setVisible(false)
                    val boutiqueSelectedGroup = (fragment.requireBinding() as CheckoutFormBinding).boutiqueSelectedGroup
                    boutiqueSelectedGroup.setVisible(false)
                }
            }
        }
    }
}
