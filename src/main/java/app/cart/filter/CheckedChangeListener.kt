/*
 * Reacts to a compound button being toggled in a filter list and writes the change into the filter
 * item behind it. The type field decides which item kind the listener assumes. 0 flips a bit of a
 * SelectedTypeItem's code, 1 adds or removes a color in a ColorItem, and any other value adds or
 * removes an intensity in an IntensityFilter. The button's position is the value that gets stored,
 * so it must match the row order the list was built in.
 */
package app.cart.filter

import android.widget.CompoundButton

class CheckedChangeListener(
    val item: FilterItem,
    val position: Int,
    val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val typeItem = item as SelectedTypeItem
                // isChecked is ignored in this branch. For example, position 0 with current code 2
                // gives 1 xor 2 = 3, and a code that no CoffeeTypeFilter has leaves the old type
                // in place.
                val code = (position + 1) xor typeItem.selectedType.code
                var selectedType: CoffeeTypeFilter? = null
                for (type in CoffeeTypeFilter.values()) {
                    if (type.code == code) {
                        selectedType = type
                        break
                    }
                }
                if (selectedType != null) {
                    typeItem.selectedType = selectedType
                }
            }
            1 -> {
                val colorItem = item as ColorItem
                // The row position itself is used as the color value, and adding it to the set a
                // second time has no effect.
                val color = position
                if (isChecked) {
                    colorItem.selectedColors.add(color)
                } else {
                    colorItem.selectedColors.remove(color)
                }
            }
            else -> {
                val intensity = item as IntensityFilter
                val selectedIntensities = intensity.selectedIntensities
                var index = selectedIntensities.indexOfFirst { it == position }
                // Only changes the selection when the checked state disagrees with it
                if (isChecked == (index == -1)) {
                    if (isChecked) {
                        selectedIntensities.add(position)
                    } else {
                        selectedIntensities.remove(position)
                    }
                }
            }
        }
    }
}
