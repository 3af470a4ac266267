/*
 * Forwards clicks to the holder's onChoose: mode 0 passes the holder's selectedAddress with true,
 * other modes pass the clicked view's tag with false.
 */
package app.checkout3

import android.view.View
import com.wellarix.domain.customer.CustomerAddress

class AddressClickListener internal constructor(
  private val holder: AddressViewHolder,
  private val mode: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    when (mode) {
      0 -> {
        holder.selectedAddress?.let { holder.onChoose(it, true) }
      }
      else -> {
        // A tag that is not a CustomerAddress makes the click do nothing.
        val address = v.tag as? CustomerAddress
        if (address != null) {
          holder.onChoose(address, false)
        }
      }
    }
  }
}
