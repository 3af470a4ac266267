/*
 * Catalog list entry that pairs ProductInfo with an integer id; ListItemAdapter matches it under
 * its default type.
 */
package bundle

import com.wellarix.domain.product.ProductInfo
import contactadapter.Identifiable

data class SimpleProductItem(
    override val id: Int,
    val productInfo: ProductInfo,
    ) :
    CatalogItem, Identifiable {
}
