/*
 * Check-change listener whose kind field picks one of three behaviours. Kinds 0 and 1 add or
 * remove the value in a selection list, matching entries by id. Any other kind makes value the
 * selected option of a radio adapter, refreshes it and passes the option on.
 */
package app.cart.filter

import android.widget.CompoundButton
import bundle.OptionRadioAdapter
import com.wellarix.domain.models.OptionItem

/**
 * target and value are cast to match kind, so a mismatched pair throws ClassCastException on the
 * first check change.
 */
class OptionCheckListener(val kind: Int, val target: Any, val value: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val item = target as SelectedIdsItem
                val id = value as app.cart.filter.Category
                val list = item.selectedIds
                // Matching is by id, not by instance, so a different Category with the same id
                // counts as present. The index guards stop duplicates and failed removals.
                val index = list.indexOfFirst { it.id == id.id }
                if (isChecked && index == -1) {
                    list.add(id)
                } else if (!isChecked && index != -1) {
                    list.removeAt(index)
                }
            }
            1 -> {
                val item = target as CapsuleFilter
                val size = value as app.cart.filter.Size
                val list = item.selectedItems
                val index = list.indexOfFirst { it.id == size.id }
                if (isChecked && index == -1) {
                    list.add(size)
                } else if (!isChecked && index != -1) {
                    list.removeAt(index)
                }
            }
            else -> {
                val adapter = target as OptionRadioAdapter
                val option = value as OptionItem.Option
                // Unchecking does nothing here; only the newly checked option updates the adapter.
                if (isChecked) adapter.apply {
                    selectedOption = option
                    notifyDataSetChanged()
                    onOptionChecked(option)
                }
            }
        }
    }
}
