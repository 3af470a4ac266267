/*
 * Turns one tapped value into a single-value selection for its option group and hands it to the
 * holder.
 */
package bundle

import com.wellarix.domain.models.OptionItem

class OptionClickHandler(val holder: BundleOptionViewHolder, val option: OptionItem) : (OptionItem.Option) -> Unit {
    override fun invoke(data: OptionItem.Option) {
        holder.onOptionSelected(option to listOf(data))
    }
}
