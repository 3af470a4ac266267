/*
 * Predicates that match a filter option against a product's sortingGroupId: Size compares it as a
 * string, Category as an Int. A null sortingGroupId makes the right side null, so no non-null id
 * matches.
 */
package app.catalog.filter

import app.cart.filter.Category
import app.cart.filter.Size
import com.wellarix.domain.product.ProductInfo

internal class CapsuleTypePredicate(private val productInfo: ProductInfo) : (Size) -> Boolean {

    override fun invoke(item: Size): Boolean {
        return item.id == productInfo.catalogItemInfo.sortingGroupId?.toString()
    }
}
internal class TabsPredicate(private val productInfo: ProductInfo) : (Category) -> Boolean {

    override fun invoke(item: Category): Boolean {
        return item.id == productInfo.catalogItemInfo.sortingGroupId?.toInt()
    }
}
