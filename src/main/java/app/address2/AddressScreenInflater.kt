/*
 * Inflates the add-or-edit address screen and wraps its required child views in an
 * AddressFormBinding3. It inflates without attaching, adds the view to the parent itself when
 * asked, and then looks up each required view in a fixed order, with each check nested inside the
 * one before. The first absent view ends the chain, and the method throws a NullPointerException
 * that names that view's resource. AddressFragment hands the shared instance to its base class as
 * its inflate function.
 */
package app.address2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.base.widget.AppToolbar
import app.binding.AddressFormBinding3
import app.binding.ContainerBinding
import com.wellarix.databinding.AddressCommonBinding as GetDirectionsBinding
import app.config.LayoutResources
import app.config.ViewIds

class AddressScreenInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : Function3<LayoutInflater, ViewGroup?, Boolean, AddressFormBinding3> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): AddressFormBinding3 {
        val view = p1.inflate(LayoutResources.screen_add_or_edit_address, p2, false)
        if (p3) {
            // Attaching with a null parent throws here, since the parent is forced non-null.
            p2!!.addView(view)
        }
        // Id of the view looked up last, reported when it is missing
        var id = ViewIds.deleteButton
        val deleteButton = ViewBindings.findChildViewById(view, id) as MaterialButton?
        if (deleteButton != null) {
            id = ViewIds.partAddressCommon
            val addressCommon = ViewBindings.findChildViewById(view, id) as View?
            if (addressCommon != null) {
                // Binding the included layout fails if its own required children are absent; the
                // resulting binding object is not kept.
                GetDirectionsBinding.bind(addressCommon)
                id = ViewIds.primaryBillingCheckBox
                val primaryBillingCheckBox = ViewBindings.findChildViewById(view, id) as CheckBox?
                if (primaryBillingCheckBox != null) {
                    id = ViewIds.primaryShippingCheckBox
                    val primaryShippingCheckBox = ViewBindings.findChildViewById(view, id) as CheckBox?
                    if (primaryShippingCheckBox != null) {
                        id = ViewIds.proceedButton
                        val proceedButton = ViewBindings.findChildViewById(view, id) as MaterialButton?
                        if (proceedButton != null) {
                            id = ViewIds.progress
                            val progressView = ViewBindings.findChildViewById(view, id) as View?
                            if (progressView != null) {
                                // The progress view must be a FrameLayout; any other type fails
                                // the cast with a ClassCastException instead of the missing-view
                                // error.
                                val progress = ContainerBinding(progressView as FrameLayout, 1)
                                id = ViewIds.toolbar
                                val toolbar = ViewBindings.findChildViewById(view, id) as AppToolbar?
                                if (toolbar != null) {
                                    return AddressFormBinding3(view as FrameLayout, deleteButton, primaryBillingCheckBox, primaryShippingCheckBox, proceedButton, progress, toolbar)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Because id is updated just before each lookup, it holds the first missing view: if only
        // the proceed button is absent, the message names the proceedButton resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        val inflater = AddressScreenInflater(3, AddressFormBinding3::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenAddOrEditAddressBinding;", 0)
    }
}
