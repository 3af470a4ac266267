package bundle

import com.wellarix.domain.product.ProductInfo
import contactadapter.Identifiable

data class SimpleProductItem(
    val id: Int,
    val productInfo: ProductInfo,
    ) :
    CatalogItem, Identifiable {
    override fun getId(): Any {
        return id
    }
}
