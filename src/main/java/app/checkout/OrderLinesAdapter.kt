/*
 * Shows the rows of an order in a RecyclerView, with one layout and binding for every row chosen
 * by the constructor's kind. Invoking the adapter with a list replaces all items and redraws the
 * whole list. Each holder is then bound with CartRowViewHolder.bindItem on the item at its
 * position.
 */
package app.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.ItemInfoBinding
import app.binding.ProductCardBinding
import app.binding.TitleValueBinding
import app.config.LayoutResources

/**
 * The order complete screen's line items.
 */
typealias OrderCompleteAdapter = OrderLinesAdapter

/**
 * Rows of an order, all of one kind (as CartRowViewHolder reads them): 0 order complete line items,
 * 1 order info products, 2 price rows, 3 product summaries of the payment step. Invoked with the
 * new list of items.
 */
class OrderLinesAdapter(private val kind: Int = 0) : RecyclerView.Adapter<CartRowViewHolder>(), (List<Any>) -> Unit {

    /**
     * Empty until the first invoke, so the list shows no rows before then.
     */
    private var items: List<Any> = emptyList()

    override fun invoke(items: List<Any>) {
        this.items = items
        // There is no diffing, so every visible row is rebound on each new list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartRowViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored, so all rows of one adapter share a layout; kind 0, or any value
        // other than 1 to 3, takes the order complete layout.
        return when (kind) {
            1 -> CartRowViewHolder(itemInfo(inflater.inflate(LayoutResources.item_order_info_product, parent, false)), 0.toByte())
            2 -> CartRowViewHolder(TitleValueBinding.bind(inflater.inflate(LayoutResources.item_order_price, parent, false)))
            3 -> {
                val view = inflater.inflate(LayoutResources.item_payment_method_product_summary, parent, false)
                // The root must be a ConstraintLayout and each id must exist in the layout, or the
                // cast or !! throws when the holder is created.
                CartRowViewHolder(
                    ProductCardBinding(
                        view as ConstraintLayout,
                        view.findViewById<TextView>(R.id.titleText)!!,
                        view.findViewById<ImageView>(R.id.image)!!,
                        view.findViewById<TextView>(R.id.subtitleText)!!,
                        view.findViewById<TextView>(R.id.valueText)!!
                    )
                )
            }
            else -> CartRowViewHolder(itemInfo(inflater.inflate(LayoutResources.item_order_complete_product, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: CartRowViewHolder, position: Int) {
        // Reads the current list, so positions stay valid only because a new list always comes
        // with notifyDataSetChanged.
        holder.bindItem(items[position])
    }

    /**
     * Used by kinds 0 and 1, so both of their layouts need a ConstraintLayout root with icon,
     * titleText, subtitleText and valueText.
     */
    private fun itemInfo(view: View): ItemInfoBinding = ItemInfoBinding(
        view as ConstraintLayout,
        view.findViewById<ImageView>(R.id.icon)!!,
        view.findViewById<AppCompatTextView>(R.id.titleText)!!,
        view.findViewById<TextView>(R.id.subtitleText)!!,
        view.findViewById<TextView>(R.id.valueText)!!,
        0
    )
}
