package bundle

import android.widget.TextView
import app.binding.BottomSheetBinding
import app.binding.CartFragmentBinding
import app.binding.MultiRootBinding
import com.wellarix.domain.models.OptionItem

/** A bundle's option group with its new selection, from the option pager of a bundle row. */
typealias OptionSelectionHandler = (Pair<OptionItem, List<OptionItem.Option>>) -> Unit

// The bundle row (item_bundle_catalog_product) as ProductItemDelegate fills CartFragmentBinding:
// quantity = addButton, subtitle = crossedPrice, price = description, checkout = info,
// empty = isNewTextView, total = outOfStock, header = partDiscount, note = price, footer = title.
internal val CartFragmentBinding.addButton get() = quantity
internal val CartFragmentBinding.crossedPrice get() = subtitle
internal val CartFragmentBinding.description get() = price
internal val CartFragmentBinding.info get() = checkout
internal val CartFragmentBinding.isNewTextView get() = empty
internal val CartFragmentBinding.outOfStock get() = total

/** The partial-discount rule text of a bundle row. */
internal val BottomSheetBinding.discountRule get() = container as TextView

// An option group page of a bundle row (item_bundle_option_catalog_product).
internal val MultiRootBinding.bundleTitle get() = view
internal val MultiRootBinding.optionsLayout get() = extra
