/*
 * Catalog list entry that pairs a product's ProductInfo with an integer id.
 */
package bundle

import com.wellarix.domain.product.ProductInfo
import contactadapter.Identifiable

data class ConfigurableProductItem(
    override val id: Int,
    val productInfo: ProductInfo,
    ) :
    CatalogItem, Identifiable {
}
