/*
 * Recycler view holder that rebuilds a row of check boxes for one filter item each time it is
 * bound. viewType decides the item type, the view it expects and the listener each box gets. Kinds
 * 0 and 3 attach OptionCheckListener, which edits selection lists in place, and the others attach
 * CheckedChangeListener.
 */
package app.cart.filter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.calendar.style.ColorCheckBox
import com.google.android.material.chip.ChipGroup as CapsulesPagerFragment
import app.config.StringResources2
import app.products.ProductListOps
import com.wellarix.extension.containsOf
import com.wellarix.extension.dpToPx
import contactadapter.ItemViewHolder

class OptionItemHolder : ItemViewHolder {

    /**
     * The one-argument constructor sets this to 2, the colour branch, which expects a ChipGroup
     * view.
     */
    val viewType: Int

    constructor(itemView: View) : super(itemView) {
        viewType = 2
    }

    constructor(itemView: View, viewType: Int) :
            super(itemView) {
        this.viewType = viewType
    }

    override fun bindItem(item: Any) {
        when (viewType) {
            0 -> {
                val idItem = item as SelectedIdsItem
                // If itemView is not a LinearLayout, binding returns silently and the row stays
                // empty.
                val linearLayout = itemView as? LinearLayout ?: return
                val context = linearLayout.context ?: return
                // Clearing first keeps a recycled holder from stacking boxes left over from an
                // earlier bind.
                linearLayout.removeAllViews()
                idItem.ids.forEach {
                    val checkBox = ProductListOps.createCheckBox(context)
                    checkBox.text = it.title
                    checkBox.isChecked = idItem.selectedIds.containsOf { s -> s.id == it.id }
                    // The listener is attached after isChecked is set, so restoring the state does
                    // not fire it.
                    checkBox.setOnCheckedChangeListener(
                        OptionCheckListener(
                            0,
                            idItem,
                            it
                        )
                    )
                    linearLayout.addView(checkBox)
                }
            }
            1 -> {
                val typeItem = item as SelectedTypeItem
                val linearLayout = itemView as? LinearLayout ?: return
                val context = linearLayout.context ?: return
                linearLayout.removeAllViews()
                listOf(
                    context.getString(StringResources2.black_coffee_machine),
                    context.getString(StringResources2.milk_coffee_machine)
                ).forEachIndexed { index, s ->
                    val indexedValue = index + 1
                    val checkBox = ProductListOps.createCheckBox(context)
                    checkBox.text = s
                    checkBox.isChecked =
                        typeItem.selectedType.value == indexedValue || typeItem.selectedType.value == 3
                    // The listener gets the raw index, 0 or 1, not indexedValue.
                    checkBox.setOnCheckedChangeListener(
                        CheckedChangeListener(
                            typeItem,
                            index,
                            0
                        )
                    )
                    linearLayout.addView(checkBox)
                }
            }
            2 -> {
                val colorItem = item as ColorItem
                // The CapsulesPagerFragment alias is ChipGroup, so this branch needs a ChipGroup
                // view.
                val linearLayout = itemView as? CapsulesPagerFragment ?: return
                val context = linearLayout.context ?: return
                linearLayout.removeAllViews()
                colorItem.colors.forEach {
                    val checkBox = ColorCheckBox(context)
                    // Each swatch is 30 dp square, converted to pixels for the context's display
                    // density.
                    val widthParam = 30.dpToPx(context)
                    val heightParam = 30.dpToPx(context)
                    checkBox.layoutParams = ViewGroup.LayoutParams(widthParam, heightParam)
                    checkBox.mainColor = it
                    // Selection is checked by equality on the colour value itself.
                    checkBox.isChecked = colorItem.selectedColors.contains(it)
                    checkBox.setOnCheckedChangeListener(
                        CheckedChangeListener(
                            colorItem,
                            it,
                            1
                        )
                    )
                    linearLayout.addView(checkBox)
                }
            }
            3 -> {
                // Uses OptionCheckListener kind 1, which edits selectedItems in place by id.
                val idItem = item as CapsuleFilter
                val linearLayout = itemView as? LinearLayout ?: return
                val context = linearLayout.context ?: return
                linearLayout.removeAllViews()
                idItem.items.forEach {
                    val checkBox = ProductListOps.createCheckBox(context)
                    checkBox.text = it.title
                    checkBox.isChecked = idItem.selectedItems.containsOf { s -> s.id == it.id }
                    checkBox.setOnCheckedChangeListener(
                        OptionCheckListener(
                            1,
                            idItem,
                            it
                        )
                    )
                    linearLayout.addView(checkBox)
                }
            }
            else -> {
                val itemIntensity = item as IntensityFilter
                val linearLayout = itemView as? LinearLayout ?: return
                val context = linearLayout.context ?: return
                linearLayout.removeAllViews()
                itemIntensity.levels.forEach {
                    val checkBox = ProductListOps.createCheckBox(context)
                    // Levels are string resource ids: the label is resolved from the id, and
                    // selection is tested against the id.
                    checkBox.text = checkBox.resources.getString(it)
                    checkBox.isChecked = itemIntensity.selectedLevels.contains(it)
                    checkBox.setOnCheckedChangeListener(
                        CheckedChangeListener(
                            itemIntensity,
                            it,
                            2
                        )
                    )
                    linearLayout.addView(checkBox)
                }
            }
        }
    }
}
