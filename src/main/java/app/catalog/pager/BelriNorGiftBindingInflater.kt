/*
 * Inflates the gift selection screen layout and builds its view binding by looking up the required
 * child views in a fixed order. Before each search the view's ID is stored in missingId. If any
 * view is absent, the nested checks fall through to a single exception that names that view's
 * resource. Only the root, confirm button, description, pager and tab layout go into the binding,
 * but the card, icon and title must also be present.
 */
package app.catalog.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ScreenBelriNorGiftSelectionBinding
import app.config.LayoutResources
import app.config.ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.wellarix.ui.base.widget.AppViewPager

class BelriNorGiftBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenBelriNorGiftSelectionBinding {

    companion object {
        /**
         * A shared instance, passed wherever a binding factory function is expected.
         */
        val instance = BelriNorGiftBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenBelriNorGiftSelectionBinding {
        // The layout is inflated unattached so that this method decides when to attach it. When
        // attachToParent is true, parent must be non-null or the !! throws.
        val root = inflater.inflate(LayoutResources.screen_easy_order_gift_selection, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Set before every lookup so the exception reports the first missing view, in the order
        // confirm, description, card, pager, tabs, icon, title.
        var missingId = ViewIds.confirm_button
        val confirm = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as MaterialButton?
        if (confirm != null) {
            missingId = ViewIds.description
            val description = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as TextView?
            if (description != null) {
                missingId = ViewIds.gift_info_card
                val child0 = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as CardView?
                if (child0 != null) {
                    missingId = ViewIds.giftPager
                    val giftPager = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as AppViewPager?
                    if (giftPager != null) {
                        missingId = ViewIds.giftTabLayout
                        val giftTabLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as TabLayout?
                        if (giftTabLayout != null) {
                            missingId = ViewIds.icon
                            val icon = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as ImageView?
                            if (icon != null) {
                                missingId = ViewIds.title
                                val title = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as TextView?
                                if (title != null) {
                                    // The layout root must be a ConstraintLayout or this cast
                                    // throws.
                                    return ScreenBelriNorGiftSelectionBinding(root as ConstraintLayout, confirm,description,giftPager,giftTabLayout)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }
}
