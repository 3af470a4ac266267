/*
 * Maps values in reactive chains with one class whose kind number picks the branch in invoke. The
 * companion holds one shared instance for each kind from 0 to 6. Each branch casts its input, so a
 * value of the wrong type throws ClassCastException.
 */
package app.product

import bundle.BundleProductItem
import com.wellarix.domain.catalog.Accessory
import com.wellarix.domain.catalog.ConfigurableProduct
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.product.ProductInfo
import app.detail.item.CupsItem
import kotlin.jvm.internal.Lambda

class ProductMapperLambda(
    arity: Int,
    val kind: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // Kinds 1 and 3 and every kind above 5 run the same test, true when the bundle has at
        // least one extra selection. That includes kind 6, which ENABLED_ONLY uses.
        when (kind) {
            0 -> {
                val info = input as ProductInfo
                val catalogItemInfo: Product = info.catalogItemInfo
                // Throws ClassCastException when the product is not an Accessory, as kind 4 does
                // for a product that is not a ConfigurableProduct.
                return catalogItemInfo as Accessory
            }
            1 -> {
                val item = input as BundleProductItem
                return item.extraSelections.isNotEmpty()
            }
            2 -> {
                val items = input as List<*>
                @Suppress("UNCHECKED_CAST")
                return CupsItem(items as List<app.detail.item.Cup>)
            }
            3 -> {
                val item = input as BundleProductItem
                return item.extraSelections.isNotEmpty()
            }
            4 -> {
                val info = input as ProductInfo
                val catalogItemInfo: Product = info.catalogItemInfo
                return catalogItemInfo as ConfigurableProduct
            }
            5 -> {
                val enabled = input as Boolean
                return enabled
            }
            else -> {
                val item = input as BundleProductItem
                return item.extraSelections.isNotEmpty()
            }
        }
    }

    companion object {
        @JvmField
        val ACCESSORY_MAPPER = ProductMapperLambda(1, 0)

        @JvmField
        val ENABLED_FILTER = ProductMapperLambda(1, 1)

        @JvmField
        val HAS_ITEMS_FILTER = ProductMapperLambda(1, 2)

        @JvmField
        val ACCESSORY_CONVERTER = ProductMapperLambda(1, 3)

        @JvmField
        val CONFIGURABLE_MAPPER = ProductMapperLambda(1, 4)

        @JvmField
        val ENABLED_CHECKER = ProductMapperLambda(1, 5)

        @JvmField
        val ENABLED_ONLY = ProductMapperLambda(1, 6)
    }
}
