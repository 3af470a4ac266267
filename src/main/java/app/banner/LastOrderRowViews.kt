package app.banner

import android.view.View
import android.widget.TextView
import app.binding.ProductCardBinding

/*
 * The order history row (item_last_order) in ProductCardBinding: the factory passes date, id,
 * price and status as its title, divider, image and action.
 */
val ProductCardBinding.dateText: TextView get() = title
val ProductCardBinding.idText: View get() = divider
val ProductCardBinding.priceText: View get() = image
val ProductCardBinding.statusText: View get() = action
