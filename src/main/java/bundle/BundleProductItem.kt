/*
 * List item for a bundle product, holding its product info, the values already chosen per option
 * group, the groups shown for choice, and extra selections sent along unchanged; multiple quantity
 * selection is allowed unless turned off.
 */
package bundle

import com.wellarix.domain.models.OptionItem
import com.wellarix.domain.product.ProductInfo
import contactadapter.Identifiable

data class BundleProductItem(
    override val id: Int,
    val productInfo: ProductInfo,
    val selectedOptions: List<Pair<OptionItem, List<OptionItem.Option>>>,
    val selectableOptions: List<OptionItem>,
    val extraSelections: List<OptionItem>,
    val allowMultipleQuantitySelection: Boolean = true
) : CatalogItem, Identifiable
