/*
 * Sends one observed value to a view in the fragment's binding, picked by the kind fixed at
 * construction. The value is cast to String or Boolean according to that kind, so a value of the
 * wrong type throws ClassCastException.
 */
package app.checkout

import android.view.View
import app.config.StringResources2

// kind 0: order number text, 1: subtotal/discount group visibility, else: details button visibility
class OrderCompleteActions(
    private val fragment: OrderCompleteFragment,
    private val kind: Int,
    ) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> fragment.binding.orderNumber.text = fragment.activity!!.getString(StringResources2.order_complete_order_number_text, value as String)
            1 -> {
                fragment.binding.subtotalGroup.visibility = if (value as Boolean) View.VISIBLE else View.GONE
                fragment.binding.discountGroup.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }
            else -> fragment.binding.showDetailsButton.visibility = if (value as Boolean) View.GONE else View.VISIBLE
        }
    }
}
