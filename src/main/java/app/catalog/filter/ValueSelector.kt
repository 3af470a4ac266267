/*
 * Value extractors for filter options and products: category and size labels, and the price a
 * product is sorted or filtered by.
 */
package app.catalog.filter

import com.wellarix.domain.catalog.Product
import app.cart.filter.Category
import app.cart.filter.Size

internal object LabelPredicate : (Category) -> String {

    override fun invoke(item: Category): String {
        return item.title
    }
}
internal object CupSizeSelector : (Size) -> String {

    override fun invoke(item: Size): String {
        return item.title
    }
}
internal object PriceSelector : (Product?) -> Double {

    override fun invoke(product: Product?): Double {
        // The discount price is used only when present and relevant; otherwise the regular price
        // is used. A null product, or a null final value, gives 0.0.
        return (if (product != null &&
            product.discountPrice?.takeIf { it.isRelevant } != null
        ) {
            product.discountPrice?.value?.toDouble()
        } else {
            product?.price
        }) ?: 0.0
    }
}
