/*
 * Builds a CheckoutFormBinding for the delivery methods screen by hand, the way a generated view
 * binding's inflate does. It inflates the layout and optionally adds it to the parent. It then
 * finds each required child by id and aborts with a NullPointerException naming the first one that
 * is absent. Two nested regions, the boutique selection and the progress overlay, are wrapped in
 * their own small bindings before everything is passed to the CheckoutFormBinding constructor.
 */
package app.checkout3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckoutFormBinding
import app.binding.ContainerBinding
import app.binding.SingleTextBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout

// Fails the inflation the same way generated view bindings do when a required child is absent.
private fun missingView(root: View, id: Int): Nothing {
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}

/**
 * Because it is a function of (inflater, parent, attach), the object can be passed wherever that
 * function type is expected.
 */
object DeliveryMethodsBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CheckoutFormBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CheckoutFormBinding {
        // Inflating with attach set to false makes inflate return the layout root rather than the
        // parent, which the casts below rely on. Attaching is done separately.
        val view = inflater.inflate(LayoutResources.screen_delivery_methods, parent, false)
        if (attachToParent) {
            // Passing attachToParent as true with a null parent throws here.
            parent!!.addView(view)
        }
        // Each lookup casts to the expected widget type, so a view of another type fails with
        // ClassCastException before the null check.
        val addressesList = ViewBindings.findChildViewById(view, ViewIds.addressesList) as RecyclerView?
            ?: missingView(view, ViewIds.addressesList)
        val addressesTitle = ViewBindings.findChildViewById(view, ViewIds.addresses_title) as AppCompatTextView?
            ?: missingView(view, ViewIds.addresses_title)
        val boutiquePickup = ViewBindings.findChildViewById(view, ViewIds.boutique_pickup) as AppCompatRadioButton?
            ?: missingView(view, ViewIds.boutique_pickup)
        val boutiqueSelected = ViewBindings.findChildViewById(view, ViewIds.boutique_selected) as View?
            ?: missingView(view, ViewIds.boutique_selected)
        // The location children are searched within boutiqueSelected, not the screen root.
        val boutiqueLocationAddress = ViewBindings.findChildViewById(boutiqueSelected, ViewIds.boutiqueLocationAddress) as TextView?
            ?: missingView(boutiqueSelected, ViewIds.boutiqueLocationAddress)
        // This view is looked up only to require it and the result is not kept, as with the other
        // unassigned lookups below.
        ViewBindings.findChildViewById(boutiqueSelected, ViewIds.boutiqueLocationTitle) as TextView?
            ?: missingView(boutiqueSelected, ViewIds.boutiqueLocationTitle)
        ViewBindings.findChildViewById(boutiqueSelected, ViewIds.imageView) as ImageView?
            ?: missingView(boutiqueSelected, ViewIds.imageView)
        // Wraps the boutique region as its own binding; its root must be a ConstraintLayout, or
        // the cast fails with ClassCastException.
        val boutiqueSelectCollapsed = SingleTextBinding(boutiqueSelected as ConstraintLayout, boutiqueLocationAddress, 1)

        val boutiqueSelectedGroup = ViewBindings.findChildViewById(view, ViewIds.boutique_selected_group) as Group?
            ?: missingView(view, ViewIds.boutique_selected_group)
        ViewBindings.findChildViewById(view, ViewIds.boutique_title) as TextView?
            ?: missingView(view, ViewIds.boutique_title)
        // The comment field is required to be an ErrorFixedTextInputLayout, unlike the plain
        // TextInputLayout used for the date field.
        val commentInput = ViewBindings.findChildViewById(view, ViewIds.comment) as ErrorFixedTextInputLayout?
            ?: missingView(view, ViewIds.comment)
        val courierMethod = ViewBindings.findChildViewById(view, ViewIds.courier_method) as AppCompatRadioButton?
            ?: missingView(view, ViewIds.courier_method)
        val courierShippingMethodList = ViewBindings.findChildViewById(view, ViewIds.courier_shipping_methods_list) as RecyclerView?
            ?: missingView(view, ViewIds.courier_shipping_methods_list)
        val dateSelectedPrice = ViewBindings.findChildViewById(view, ViewIds.dateSelectedPrice) as AppCompatTextView?
            ?: missingView(view, ViewIds.dateSelectedPrice)
        val dateSelectionGroup = ViewBindings.findChildViewById(view, ViewIds.date_selection_group) as ConstraintLayout?
            ?: missingView(view, ViewIds.date_selection_group)
        ViewBindings.findChildViewById(view, ViewIds.date_title) as AppCompatTextView?
            ?: missingView(view, ViewIds.date_title)
        ViewBindings.findChildViewById(view, ViewIds.delivery_time_title) as AppCompatTextView?
            ?: missingView(view, ViewIds.delivery_time_title)
        val divider = ViewBindings.findChildViewById(view, ViewIds.divider) as View?
            ?: missingView(view, ViewIds.divider)
        val guestAddress = ViewBindings.findChildViewById(view, ViewIds.guestAddress) as AppCompatTextView?
            ?: missingView(view, ViewIds.guestAddress)
        val proceedToPaymentButton = ViewBindings.findChildViewById(view, ViewIds.proceedToPaymentButton) as MaterialButton?
            ?: missingView(view, ViewIds.proceedToPaymentButton)
        val progress = ViewBindings.findChildViewById(view, ViewIds.progress) as View?
            ?: missingView(view, ViewIds.progress)
        // The progress view must be a FrameLayout to become its ContainerBinding.
        val progressBinding = ContainerBinding(progress as FrameLayout, 1)
        val recyclingBagCheckBox = ViewBindings.findChildViewById(view, ViewIds.recyclingBagCheckBox) as AppCompatCheckBox?
            ?: missingView(view, ViewIds.recyclingBagCheckBox)
        val selectDateEditText = ViewBindings.findChildViewById(view, ViewIds.selectDateEditText) as EditText?
            ?: missingView(view, ViewIds.selectDateEditText)
        val selectDateLayout = ViewBindings.findChildViewById(view, ViewIds.selectDateLayout) as TextInputLayout?
            ?: missingView(view, ViewIds.selectDateLayout)
        val timeGroup = ViewBindings.findChildViewById(view, ViewIds.time_group) as RecyclerView?
            ?: missingView(view, ViewIds.time_group)
        val timeTitle = ViewBindings.findChildViewById(view, ViewIds.time_title) as AppCompatTextView?
            ?: missingView(view, ViewIds.time_title)

        // Arguments are positional and must follow CheckoutFormBinding's parameter order. Several
        // share a type, such as the three RecyclerViews and the AppCompatTextViews, so swapping
        // them would still compile but bind the wrong views.
        return CheckoutFormBinding(
            view as ConstraintLayout,
            addressesList,
            addressesTitle,
            boutiquePickup,
            boutiqueSelectCollapsed,
            boutiqueSelectedGroup,
            commentInput,
            courierMethod,
            courierShippingMethodList,
            dateSelectedPrice,
            dateSelectionGroup,
            divider,
            guestAddress,
            proceedToPaymentButton,
            progressBinding,
            recyclingBagCheckBox,
            selectDateEditText,
            selectDateLayout,
            timeGroup,
            timeTitle
        )
    }
}
