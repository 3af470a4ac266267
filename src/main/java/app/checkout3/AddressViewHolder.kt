/*
 * Holds one address card; row taps and divider taps reach onChoose through AddressClickListener in
 * modes 1 and 0.
 */
package app.checkout3

import app.binding.ProductCardBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as AdapterHolder
import com.wellarix.domain.customer.CustomerAddress

class AddressViewHolder internal constructor(
  val view: ProductCardBinding,
  val onChoose: (CustomerAddress, Boolean) -> Unit
) : AdapterHolder(view.action) {

  /**
   * Read by mode 0 clicks on the divider; while it is null those taps do nothing.
   */
  var selectedAddress: CustomerAddress? = null

  init {
    itemView.setOnClickListener(AddressClickListener(this, 1))
    view.divider.setOnClickListener(AddressClickListener(this, 0))
  }
}
