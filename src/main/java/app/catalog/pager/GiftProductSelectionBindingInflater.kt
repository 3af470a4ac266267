/*
 * Inflates the gift product selection layout and builds a RadioGroupBinding from its root, a text
 * view and a radio group. The lookups run in order, and missingId names the first absent view in
 * the thrown exception.
 */
package app.catalog.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RadioGroupBinding
import app.config.LayoutResources
import app.config.ViewIds

class GiftProductSelectionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RadioGroupBinding {

    companion object {
        val instance = GiftProductSelectionBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RadioGroupBinding {
        // Inflated unattached; it is attached below only when requested, and then parent must not
        // be null.
        val root = inflater.inflate(LayoutResources.screen_gift_product_selection, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        var missingId = ViewIds.emptyLayoutText
        // The view stored as title is the one with the ID emptyLayoutText.
        val title = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as TextView?
        if (title != null) {
            missingId = ViewIds.radioGroup
            val radioGroup = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) as RadioGroup?
            if (radioGroup != null) {
                // Throws ClassCastException if the layout root is not a ConstraintLayout.
                return RadioGroupBinding(root as ConstraintLayout,title,radioGroup)
            }
        }

        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }
}
