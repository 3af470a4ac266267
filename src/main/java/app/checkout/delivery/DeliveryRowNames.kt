package app.checkout.delivery

import app.address.TickedItem
import app.binding.MultiRootBinding

/* The names the delivery rows read: item_any_tick's check image and title, a ticked item's value. */

internal val MultiRootBinding.imageChecked get() = view
internal val MultiRootBinding.title get() = extra
internal val TickedItem.value: Any get() = item as Any
