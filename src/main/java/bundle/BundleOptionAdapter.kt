/*
 * Feeds a RecyclerView with bundle options, one row per pair of an option group and its already
 * chosen values. Each row is inflated from the bundle option layout, its title and options grid
 * are found and wrapped in a MultiRootBinding, and a BundleOptionViewHolder then fills them in on
 * bind and passes choices on to the shared OptionSelectionHandler.
 */
package bundle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellarix.domain.models.OptionItem
import com.wellarix.ui.order.list.HeightAdaptableGridView
import app.config.LayoutResources
import app.config.ViewIds
import app.binding.MultiRootBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as AdapterHolder
import androidx.recyclerview.widget.RecyclerView.Adapter as PagerAdapterRegistrar

class BundleOptionAdapter(
    private val items: List<Pair<OptionItem, List<OptionItem.Option>>>,
    private val onOptionSelected: OptionSelectionHandler
) : PagerAdapterRegistrar<AdapterHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns a BundleOptionViewHolder, and
     * position indexes straight into items.
     */
    override fun onBindViewHolder(holder: AdapterHolder, position: Int) {
        (holder as BundleOptionViewHolder).bindItem(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutResources.item_bundle_option_catalog_product, parent, false)
        // viewId always holds the id looked up last, so the exception below names whichever child
        // was missing first.
        var viewId = ViewIds.bundleTitle
        val bundleTitle: AppCompatTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId)
        if (bundleTitle != null) {
            viewId = ViewIds.optionsLayout
            val optionsLayout: HeightAdaptableGridView? = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId)
            if (optionsLayout != null) {
                return BundleOptionViewHolder(
                    MultiRootBinding(view as ConstraintLayout, bundleTitle, optionsLayout, 4),
                    onOptionSelected
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }


}
