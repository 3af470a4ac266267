/*
 * Inflates the guest address screen and builds its view binding after checking that each required
 * child view exists. The companion object's shared instance is the inflater passed to the fragment
 * base class. The lookups run in a fixed order, and id always holds the view currently being
 * sought, so the first missing view is the one named in the thrown exception.
 */
package app.guest.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.config.LayoutResources
import app.config.ViewIds
import com.google.android.material.button.MaterialButton
import com.wellarix.databinding.AddressCommonBinding
import app.binding.ContainerBinding
import com.wellarix.databinding.ScreenGuestCreateAddressBinding
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout

class GuestAddressInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ScreenGuestCreateAddressBinding> {
    companion object {
        val inflater = GuestAddressInflater()
    }

    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ): ScreenGuestCreateAddressBinding {
        // Inflated unattached; when attachToRoot is true the view is added by hand, which needs a
        // non-null viewGroup or the !! throws.
        val view =
            layoutInflater.inflate(
                LayoutResources.screen_guest_create_address, viewGroup,
                false
            )
        if (attachToRoot) {
            viewGroup!!.addView(view)
        }

        var id: Int = ViewIds.emailEditText
        // The email edit text is only checked for presence; the binding keeps its enclosing input
        // layout instead.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, id) as AppCompatAutoCompleteTextView?) != null) {
            id = ViewIds.emailTextInputLayout
            val inputLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
            if (inputLayout != null) {
                id = ViewIds.partAddressCommon
                val addressFormView: View? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                if (addressFormView != null) {
                    // Binding the common address part checks that part's structure, but the result
                    // is not kept.
                    AddressCommonBinding.bind(addressFormView)
                    id = ViewIds.proceedButton
                    val proceedButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as MaterialButton?
                    if (proceedButton != null) {
                        id = ViewIds.progress
                        val progressView: View? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                        if (progressView != null) {
                            val progressBinding = ContainerBinding(progressView as FrameLayout, 1)
                            // The root view and the progress view are cast to FrameLayout, so any
                            // other layout type there throws ClassCastException.
                            return ScreenGuestCreateAddressBinding(
                                view as FrameLayout,
                                inputLayout,
                                proceedButton,
                                progressBinding
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still names that missing view, so its
        // resource name goes into the message.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
