package app.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of item_cart_free_gift (FilterItemDelegate(7), DetailViewHolder type 0): the gift's
 * image, price and title. viewType records the binding kind the callers pass (2).
 */
class FreeGiftBinding(
    val rootView: ConstraintLayout,
    val image: ImageView,
    val price: TextView,
    val title: TextView,
    val viewType: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
