package app.cart.filter

import app.binding.BottomSheetBinding
import com.google.android.material.slider.RangeSlider
import com.wellarix.extension.toPrice
import com.wellarix.ui.base.widget.RangedSeekBarCustomGravity
import contactadapter.ItemViewHolder

/**
 * The price row of the filter screen (FilterItemDelegate(6), item_filter_prices): a two-thumb bar
 * over the category's cheapest to dearest price. Moving a thumb writes the picked bounds into the
 * PriceRange, which the filter screen reads on apply.
 */
class ProductViewHolder(val delegate: FilterItemDelegate, val binding: BottomSheetBinding) :
    ItemViewHolder(binding.root) {

    private val seekBar = binding.container as RangedSeekBarCustomGravity

    override fun bindItem(item: Any) {
        item as PriceRange
        seekBar.clearOnChangeListeners()
        val from = (item.min ?: 0.0).toFloat()
        // The bar needs a non-empty span; a single price leaves it at that price, not movable.
        val to = maxOf((item.max ?: 0.0).toFloat(), from + 1f)
        seekBar.isEnabled = (item.max ?: 0.0).toFloat() > from
        seekBar.valueFrom = from
        seekBar.valueTo = to
        val left = (item.selectedMin?.toFloat() ?: from).coerceIn(from, to)
        val right = (item.selectedMax?.toFloat() ?: to).coerceIn(left, to)
        seekBar.values = listOf(left, right)
        seekBar.setLabelFormatter { it.toPrice() }
        seekBar.addOnChangeListener(RangeSlider.OnChangeListener { slider, _, fromUser ->
            if (fromUser) {
                item.selectedMin = slider.values[0].toDouble()
                item.selectedMax = slider.values[slider.values.size - 1].toDouble()
            }
        })
    }
}
