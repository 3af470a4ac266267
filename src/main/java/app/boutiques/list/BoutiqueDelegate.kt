/*
 * Builds the boutique list's row views. The delegate accepts only BoutiqueInfoItem rows, inflates
 * item_boutique_info and looks up the image view, the open button and the short info view in that
 * order. The last two are wrapped in a MultiRootBinding for BoutiqueViewHolder, whose callback
 * hands the row to onSelect.
 */
package app.boutiques.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.MultiRootBinding
import app.binding.TitleValueBinding
import app.config.LayoutResources
import app.config.ViewIds
import contactadapter.AdapterDelegate
import recycler.AdapterHolder

/**
 * Rows of the boutique list (item_boutique_info); a tap on a row or its open button hands the row
 * to onSelect.
 */
class BoutiqueDelegate(private val onSelect: (BoutiqueInfoItem) -> Unit) : AdapterDelegate() {

    override fun isForItem(item: Any): Boolean = item is BoutiqueInfoItem

    override fun createViewHolder(parent: ViewGroup): AdapterHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_boutique_info, parent, false)
        // missingId is reassigned before each lookup, so the exception below names the first view
        // that was not found.
        var missingId = ViewIds.imageView
        // The image view is only checked for presence; the binding does not keep it.
        if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
            missingId = ViewIds.openButton
            val openButton = ViewBindings.findChildViewById(view, missingId) as ImageButton?
            if (openButton != null) {
                missingId = ViewIds.shortInfo
                val shortInfoView = ViewBindings.findChildViewById<android.view.View>(view, missingId)
                if (shortInfoView != null) {
                    val binding = MultiRootBinding(view as ConstraintLayout, openButton, TitleValueBinding.bind(shortInfoView), 3)
                    // The holder passes the row as Any; the cast holds because isForItem admits
                    // only BoutiqueInfoItem.
                    return BoutiqueViewHolder(binding) { onSelect(it as BoutiqueInfoItem) }
                }
            }
        }
        // This is reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
