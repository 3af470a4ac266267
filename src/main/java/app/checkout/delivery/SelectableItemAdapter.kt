/*
 * Shows either shipping methods or ticked items as a single-choice list; the secondary constructor
 * used fixes the mode through viewType. Each bound row gets an ItemClickListener carrying the
 * adapter, position, item and mode. That listener changes the flags on the shared items list and
 * calls onItemSelect. onBindViewHolder then draws the radio button or tick image from those flags.
 */
package app.checkout.delivery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import app.address.AddressViewHolder
import app.address.TickedItem
import app.binding.AppBarBinding
import app.binding.MultiRootBinding
import app.checkout3.DeliveryCallbacks
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView.ViewHolder as AdapterHolder
import androidx.recyclerview.widget.RecyclerView.Adapter as PagerAdapterRegistrar

// viewType 0 lists shipping methods, any other value lists ticked items.
class SelectableItemAdapter(
    private val viewType: Int,
    val items: List<Any>,
    val onItemSelect: Any
) : PagerAdapterRegistrar<AdapterHolder>() {

    /**
     * In shipping-method mode the callback receives the chosen ShippingMethod.
     */
    constructor(shippingMethods: List<ShippingMethodItem>, onItemSelect: DeliveryCallbacks) : this(0, shippingMethods, onItemSelect)

    /**
     * In ticked-item mode the callback takes Any and receives the selected item's value.
     */
    constructor(items: List<TickedItem>, onItemSelect: (Any) -> Unit) : this(1, items, onItemSelect)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AdapterHolder, position: Int) {
        when (viewType) {
            0 -> {
                (holder as ShippingMethodViewHolder).run {
                    (items[position] as ShippingMethodItem).let {
                        // A new listener is set on every bind, so its captured position stays in
                        // step with the row this holder now shows.
                        itemView.setOnClickListener(ItemClickListener(this@SelectableItemAdapter, position, it, 0))
                        binding.run {
                            (titleText as AppCompatTextView).text = it.title
                            (priceText as AppCompatTextView).text = it.price
                            (radioButton as AppCompatRadioButton).isChecked = it.isChecked
                        }
                    }
                }
            }
            else -> {
                (holder as AddressViewHolder).run {
                    (items[position] as TickedItem).let {
                        itemView.setOnClickListener(ItemClickListener(this@SelectableItemAdapter, position, it, 1))
                        // INVISIBLE rather than GONE keeps the tick's layout space, so the row
                        // does not shift when the selection changes.
                        binding.run {
                            (title as AppCompatTextView).text = it.title
                            (imageChecked as AppCompatImageView).visibility = if (it.selected) View.VISIBLE else View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterHolder {
        // This branches on the adapter's own viewType rather than the parameter, because
        // getItemViewType is not overridden.
        return when (this.viewType) {
            0 -> ShippingMethodViewHolder(AppBarBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> {
                // The view is inflated without a parent, so the root's XML layout params are not
                // applied.
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.item_any_tick, null, false)
                // missingId holds the last id looked up, so the exception names the first required
                // child that is absent. For example, if imageChecked is found but title is not,
                // the message carries title's resource name.
                var missingId = ViewIds.imageChecked
                val imageChecked = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                if (imageChecked != null) {
                    missingId = ViewIds.title
                    val title = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                    if (title != null) {
                        return AddressViewHolder(MultiRootBinding(view as LinearLayout, imageChecked, title, 2))
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
        }
    }
}
