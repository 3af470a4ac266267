/*
 * A checkout row for one payment method that inflates its holder layout into itself and binds the
 * required children when it is constructed. Checking the radio button expands or collapses the
 * method through the open show and hide hooks, and the billing checkbox shows the address list
 * while it is checked. The address adapter reports picks and add-new clicks to two callback
 * properties, which default to no-ops. Subclasses supply paymentMethodType and may place extra
 * views below the expanded group with addConstrainedView.
 */
package checkout.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import app.binding.ListItemBinding
import app.checkout2.PaymentMethodType
import app.checkout3.AddressSelectAdapter
import app.config.LayoutResources
import app.config.ViewIds
import app.country.countryNameRes

import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.extension.setVisible

import constraints.ConstraintLayoutParams
import constraints.ConstraintSetBuilder

open class PaymentMethodView(context: Context) : ConstraintLayout(context, null, 0) {

    /**
     * Inflating with this as the parent attaches the layout to this view, so the child lookups
     * search its tree. Property initializers run before the init block, so binding already exists
     * when init wires the listeners.
     */
    val binding: ListItemBinding = run {
        LayoutInflater.from(context).inflate(LayoutResources.item_part_payment_method_holder, this)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var id = ViewIds.addresses
        val addresses: RecyclerView? = androidx.viewbinding.ViewBindings.findChildViewById(this, id)
        if (addresses != null) {
            id = ViewIds.billingAddress
            val billingAddress: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(this, id)
            if (billingAddress != null) {
                id = ViewIds.billingSameAsShipping
                val billingSameAsShipping: CheckBox? = androidx.viewbinding.ViewBindings.findChildViewById(this, id)
                if (billingSameAsShipping != null) {
                    id = ViewIds.expandedGroup
                    val expandedGroup: ConstraintLayout? = androidx.viewbinding.ViewBindings.findChildViewById(this, id)
                    if (expandedGroup != null) {
                        id = ViewIds.info_image
                        val infoImage: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(this, id)
                        if (infoImage != null) {
                            id = ViewIds.radioButton
                            val radioButton: RadioButton? = androidx.viewbinding.ViewBindings.findChildViewById(this, id)
                            if (radioButton != null) {
                                return@run ListItemBinding(
                                        this,
                                        addresses,
                                        billingAddress,
                                        billingSameAsShipping,
                                        expandedGroup,
                                        infoImage,
                                        radioButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the first child that was not found, so
        // construction fails with that view's resource name.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * The lambdas read the callback properties only when they are invoked, so assigning a new
     * handler later takes effect without rebuilding the adapter.
     */
    private val adapter = AddressSelectAdapter(context, { address: CustomerAddress, isChecked: Boolean ->
        onBillingAddressChosen.invoke(address, isChecked)
    }, {
        onAddNewAddressClick.invoke()
    })

    var onAddNewAddressClick: () -> Unit = NoOpAction
    var onBillingAddressChosen: (CustomerAddress, Boolean) -> Unit = NoOpAddressChosen

    /**
     * The base class never assigns this; each subclass overrides it with its own backing field.
     */
    open lateinit var paymentMethodType: PaymentMethodType

    open fun hideExpandedGroup() {
        binding.expandedGroup.setVisible(false)
    }

    open fun showExpandedGroup() {
        binding.expandedGroup.setVisible(true)
    }

    companion object {
        /**
         * Puts the icon at the end side of the radio button; each 0 means no drawable on that
         * side.
         */
        @JvmStatic
        fun setPaymentIconRes(view: PaymentMethodView, @DrawableRes iconRes: Int) {
            view.binding.radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
        }
    }

    init {
        // These listeners call the open show and hide methods, so subclass overrides also run on
        // each check change. A listener fires only on later changes, not for the state the view
        // already has.
        binding.radioButton.setOnCheckedChangeListener(ToggleVisibilityListener(this, 0))
        binding.billingSameAsShipping.setOnCheckedChangeListener(ToggleVisibilityListener(this, 1))
        binding.addresses.adapter = adapter
    }

    /**
     * The same field that setCurrentAddress writes; it is null until an address is set or picked.
     */
    fun getSelectedBillingAddress(): CustomerAddress? {
        return adapter.selectedAddress
    }

    /**
     * Adds the view as a child with MATCH_PARENT params, places its top under expandedGroup, and
     * sets its start and end to target 0 (ConstraintSet's parent id) with margin on both sides.
     */
    fun addConstrainedView(view: ConstraintLayout, margin: Int) {
        addView(view, ConstraintLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT))
        // The connect calls below refer to view.id, so the fresh id must be assigned before them.
        view.id = View.generateViewId()

        val set = ConstraintSetBuilder()
        // binding.root is this view, because the binding was built with this, so the set starts
        // from this layout's own constraints.
        set.clone(binding.root as ConstraintLayout)
        set.connect(view.id, ConstraintSet.TOP, binding.expandedGroup.id, ConstraintSet.BOTTOM, 0)
        set.connect(view.id, ConstraintSet.START, 0, ConstraintSet.START, margin)
        set.connect(view.id, ConstraintSet.END, 0, ConstraintSet.END, margin)
        set.applyTo(this)
        // Clears any constraint set the layout kept, so the next layout pass, requested below,
        // uses the constraints just applied.
        setConstraintSet(null)
        requestLayout()
    }

    /**
     * Only the list is replaced; the current selection stays as it was.
     */
    fun setBillingAddresses(addresses: List<CustomerAddress>) {
        adapter.addresses = addresses
        adapter.refresh()
    }

    fun setCurrentAddress(address: CustomerAddress?) {
        adapter.selectedAddress = address
        adapter.refresh()

        // Each part is trimmed, and null or blank parts are dropped before the newline join. For
        // example, a null postcode turns "City " into "City", and a null phone or an empty street
        // list is skipped. A null address clears the text.
        binding.billingAddress.text = with(binding.root.context.resources) {
            if (address == null) {
                return@with ""
            }
            listOf(
                    "${address.firstName} ${address.lastName}",
                    address.street.joinToString(", "),
                    "${address.city} ${address.postcode.orEmpty()}",
                    getString(address.country.countryNameRes),
                    address.phone
            ).map {
                it?.trim()
            }.filter {
                !it.isNullOrBlank()
            }.joinToString("\n")
        }
    }

    fun setPaymentText(text: String) {
        // The label sits on the radio button, beside the end icon set by setPaymentIconRes.
        binding.radioButton.text = text
    }
}
