/*
 * Binds one BoutiqueInfoItem into a list row. The name goes into the value text and the address
 * into the title text, and taps on the row or its image button report the bound item through
 * onSelect.
 */
package app.boutiques.list

import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MultiRootBinding
import app.binding.TitleValueBinding
import contactadapter.ItemViewHolder
import java.util.Calendar

class BoutiqueViewHolder(val binding: MultiRootBinding, val onSelect: (Any?) -> Any?) :
    ItemViewHolder(binding.root as ConstraintLayout) {

    /**
     * Created once per holder. Every bindItem call passes this same instance to the schedule
     * check.
     */
    val calendar: Calendar = Calendar.getInstance()
    lateinit var item: BoutiqueInfoItem

    init {
        val root = binding.root as ConstraintLayout
        // The row and the button each get their own listener, but both end up calling onSelect
        // with the current item.
        root.setOnClickListener(BoutiqueClickListener(this, 0))
        val buttonListener = BoutiqueClickListener(this, 1)
        (binding.view as ImageButton).setOnClickListener(buttonListener)
    }

    override fun bindItem(value: Any) {
        value as BoutiqueInfoItem
        // Stored first so that the click listeners created in init always read the most recently
        // bound item.
        item = value
        (binding.extra as TitleValueBinding).valueText.text = value.name
        value.schedule.isOpenInTime(calendar)
        (binding.extra as TitleValueBinding).titleText.text = value.address
    }
}
