/*
 * Shows one recycler row either as a city entry or as an address entry, depending on which
 * constructor built it. The constructor stores the binding, a row kind and a listener, and
 * attaches click handlers that are given this holder. bindItem later casts the binding back to
 * match that kind and fills its views from the item.
 */
package app.boutiques.cities

import addresses.AddressClickHandler
import addresses.AddressItem
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.MultiRootBinding
import app.binding.ProductCardBinding
import app.catalog2.DispatchLambda
import app.cms.ReferenceDispatcher
import com.google.android.material.datepicker.p_2
import com.wellarix.extension.setVisible
import contactadapter.ItemViewHolder

class AddressViewHolder : ItemViewHolder {

    /**
     * Held under a common type; bindItem casts it to MultiRootBinding for kind 0 and to
     * ProductCardBinding for any other kind.
     */
    val binding: f4.a
    val viewType: Int
    val listener: Any
    /**
     * The last item bound, or null until bindItem first runs.
     */
    var item: Any? = null

    override fun bindItem(item: Any) {
        // The kind is fixed at construction, so the item passed in must be of the class that kind
        // expects, or its cast throws.
        when (viewType) {
            0 -> {
                this.item = (item as CitiesInfoItem)
                item.let { (binding as MultiRootBinding).also { (it.extra as AppCompatTextView).text = item.name; (it.view as ImageView).setVisible(item.checked) } }
            }
            else -> {
                this.item = (item as AddressItem)
                // The container in the image slot is shown only when the address row is the
                // default shipping address.
                item.let { (binding as ProductCardBinding).also { (it.divider as TextView).text = item.label; it.title.text = item.address; (it.image as LinearLayout).setVisible(item.row.isDefaultShipping) } }
            }
        }
    }

    // City info item; a click on the row is handed to the city listener
    constructor(binding: MultiRootBinding, onCitySelect: ReferenceDispatcher) : super(binding.root as LinearLayout) {
        this.viewType = 0
        this.binding = binding
        this.listener = onCitySelect
        (binding.root as LinearLayout).setOnClickListener(p_2(this, 1))
    }
    // Address item; the row and its open button report clicks
    constructor(binding: ProductCardBinding, onClick: DispatchLambda) : super(binding.root) {
            this.viewType = 1
            this.binding = binding
            this.listener = onClick
            binding.root.setOnClickListener(AddressClickHandler(this, 0))
            (binding.action as ImageButton).setOnClickListener(AddressClickHandler(this, 1))
        }
}
