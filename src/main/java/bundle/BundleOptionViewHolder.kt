/*
 * Binds one bundle option group into a title and a grid of radio rows, offering only values that
 * carry a product and preselecting a saved or default choice.
 */
package bundle

import androidx.appcompat.widget.AppCompatTextView
import com.wellarix.domain.models.OptionItem
import com.wellarix.extension.setVisible
import com.wellarix.ui.order.list.HeightAdaptableGridView
import app.binding.MultiRootBinding
import contactadapter.ItemViewHolder

class BundleOptionViewHolder(
    val binding: MultiRootBinding,
    val onOptionSelected: OptionSelectionHandler
) :
    ItemViewHolder(binding.root) {

    override fun bindItem(item: Any) {
        item.run {
            // The generic arguments are not checked, and anything other than a Pair fails here
            // with a ClassCastException.
            this as Pair<OptionItem, List<OptionItem.Option>>
            bindItem(this)
        }
    }

    fun bindItem(option: Pair<OptionItem, List<OptionItem.Option>>) {
        val (optionItem, selected) = option

        // With no saved choice the group's first value is used, which throws if the group has no
        // values; only the first selected value reaches the radio adapter.
        val optionsSelected = selected.ifEmpty { listOf(optionItem.options.first()) }

        with(binding.optionsLayout as HeightAdaptableGridView) {
            // only options that carry a product are offered
            val availableOptions = optionItem.options.filterTo(ArrayList()) {
                it.product != null
            }
            adapter = OptionRadioAdapter(context, availableOptions,
                optionsSelected.firstOrNull(), OptionClickHandler(this@BundleOptionViewHolder, optionItem))

            with(binding.bundleTitle as AppCompatTextView) {
                setVisible(availableOptions.isNotEmpty())
                text = optionItem.title

            }
        }
    }


}
