/*
 * Wraps two fixed transformations as function objects: the TRANSFORM key turns a ProductInfoGroup
 * into its catalog items, and any other key tells whether a BundleProductItem has extra
 * selections. A value of another type makes the cast throw.
 */
package app.productselection

import bundle.BundleProductItem
import com.wellarix.domain.product.ProductInfoGroup
import com.wellarix.domain.product.toCatalogItemsList

class ProductGroupMapper private constructor(val key: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
            when (key) {
                TRANSFORM ->
                    (value as ProductInfoGroup).toCatalogItemsList()

                else ->
                    (value as BundleProductItem).extraSelections.isNotEmpty()

            }

    companion object {
        private const val TRANSFORM = 0
        private const val IS_NORMAL_FILTER = 1
        val TO_CATALOG_ITEMS = ProductGroupMapper(TRANSFORM)
        val NON_EMPTY_FILTER = ProductGroupMapper(IS_NORMAL_FILTER)
    }
}
