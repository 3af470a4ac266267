/*
 * Routes clicks on a bundle product row to the adapter's callbacks, with the kind of click fixed
 * by type: 0 opens the product, 1 first writes the chosen bundle options into the product info and
 * then calls onQuantityClick, and any other value removes it.
 */
package bundle

import android.view.View
import com.wellarix.graphql.common.type.BundleOptionInput

class OptionClickListener(
    private val item: ListItemAdapter,
    private val view: ProductViewHolder,
    private val type: Int,
) : View.OnClickListener {

    /**
     * Defaults to type 1, which the row's button uses.
     */
    constructor(view: ProductViewHolder, item: ListItemAdapter) : this(item, view, 1)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                item.onProductClick.invoke(view.item)
            }
            1 -> {

                // Pairs match the option by equality, which works because ProductViewHolder builds
                // selectedOptions from selectableOptions; options without a pair become null and
                // are dropped below.
                val mutableList = view.item.selectableOptions.map { op ->
                    val data =
                        view.selectedOptions.find { it.first == op }
                    if (data == null || data.second == null) {
                        return@map null
                    }

                    val (opo, optionValues) = data.first to data.second
                    BundleOptionInput(
                        opo.optionId,
                        1.0,
                        optionValues.map { it.id.toString() })
                }

                // Example: option A chosen as value 5 plus an extra selection C with values 7 and
                // 8 gives inputs for A with ["5"] and C with ["7","8"], each at quantity 1.0.
                view.item.productInfo.bundleOptionsInput = mutableList.filterNotNull().toMutableList() +
                        view.item.extraSelections.map {
                            it.optionId to it.options.map { option -> option.id.toString() }
                        }.map { (optionId, optionValues) ->
                            BundleOptionInput(
                                optionId,
                                1.0,
                                optionValues
                            )
                        }
                item.onQuantityClick.invoke(view.item)
            }
            else -> {
                item.onRemoveClick.invoke(view.item)
            }
        }
    }
}
