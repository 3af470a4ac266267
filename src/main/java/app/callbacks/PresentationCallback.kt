package app.callbacks

import app.binding.CartBinding
import app.address.BaseBindingFragment
import app.cart.CartPresenter
import com.wellarix.R

/**
 * A basket state applied to the screen; kind picks the state. Kind 12: the cart's item count,
 * shown in the summary's subtotal title.
 */
class PresentationCallback(
    private val kind: Int,
    private val pm: CartPresenter,
    private val fragment: BaseBindingFragment<*, CartBinding>
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            12 -> {
                val count = value as Int
                val summary = fragment.requireBinding().details.summary
                summary.subtotal.text = summary.root.context.getString(R.string.cart_subtotal_count, count)
            }
        }
    }
}
