/*
 * Handles a tap on one row of a SelectableItemAdapter by marking only that row selected and
 * reporting it. The kind value picks how the adapter's items and onItemSelect are cast, so it must
 * match the adapter's viewType or the casts throw.
 */
package app.checkout.delivery

import android.view.View
import app.address.TickedItem
import app.checkout3.DeliveryCallbacks
import androidx.recyclerview.widget.RecyclerView.Adapter as PagerAdapterRegistrar

class ItemClickListener(
    private val target: PagerAdapterRegistrar<*>,
    private val position: Int,
    private val item: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as SelectableItemAdapter).run {
                    (item as ShippingMethodItem).apply {
                        // The flags live on the shared item objects, so clearing every flag and
                        // then setting the one at position leaves a single checked row.
                        // notifyDataSetChanged then redraws every row to show it.
                        items.forEach {
                            (it as ShippingMethodItem).isChecked = false
                        }
                        (items[position] as ShippingMethodItem).isChecked = true
                        this@run.notifyDataSetChanged()
                        (onItemSelect as DeliveryCallbacks).invoke(this.item)
                    }
                }
            }
            else -> {
                (target as SelectableItemAdapter).run {
                    (item as TickedItem).apply {
                        items.forEach {
                            (it as TickedItem).selected = false
                        }
                        (items[position] as TickedItem).selected = true
                        this@run.notifyDataSetChanged()
                        (onItemSelect as kotlin.Function1<Any, Unit>)(value)
                    }
                }
            }
        }
    }

}
