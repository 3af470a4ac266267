/*
 * Applies one incoming value to a receiver, picking by id how to apply it. It can set a property
 * reference, a button's or text view's text, a refresh indicator, a cart or an item selection.
 * Every branch casts both receiver and value, so an id paired with the wrong types throws
 * ClassCastException.
 */
package app.selection

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cart2.CartRepository
import com.google.android.material.button.MaterialButton
import com.wellarix.magentographql.entity.Cart
import kotlin.reflect.KMutableProperty0

class BindingFunction(
    private val receiver: Any,
    private val id: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Ids not listed fall to the else branch, which expects a TextView and a CharSequence; for
        // example, id 7 sets a TextView's text.
        when (id) {
            22 -> (receiver as KMutableProperty0<String>).set(value as String)
            23 -> (receiver as KMutableProperty0<Boolean>).set(value as Boolean)
            5, 15 -> (receiver as MaterialButton).text = value as CharSequence
            12, 13 -> (receiver as KMutableProperty0<Boolean>).set(value as Boolean)
            2, 3 -> (receiver as SwipeRefreshLayout).isRefreshing = value as Boolean
            0 -> {
                value as CheckableItem
                receiver as ItemSelector
                // With no previous selection the chain yields null, and the elvis falls back to
                // select, which checks the item and records it.
                val item = receiver
                // With a previous selection: remember the clicked item as it is in the list,
                // uncheck the old one and check the new one.
                item.selected
                    ?.also { item.selected = item.items.first { other -> other.text == value.text } }
                    ?.let { receiver.withItem(receiver.items, it, false) }
                    ?.let { receiver.withItem(it, value, true) }
                    ?.let { receiver.submitList(it) }
                    ?: receiver.select(value)
            }
            1 -> (receiver as CartRepository).applyCart(value as Cart)
            else -> (receiver as TextView).text = value as CharSequence
        }
    }
}
