/*
 * Builds a category's product groups for display, joined with the current cart state. The category
 * products stream is combined with the cart stream, so each product carries its cart item info, an
 * in-progress flag and the variant link matching its cart line. Callers get one list without cart
 * data first, then cart-aware lists throttled to one per 500 ms.
 */
package com.wellarix.domain.product

import app.cart.data.RawCartInfo
import io.reactivex.Observable as n
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.ProductGroup
import com.wellarix.domain.catalog.interactors.ProductsOfCategoryInteractor
import com.wellarix.extension.containsOf
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import cartinfo.getCartItemInfoForSku

class ProductInfoInCategoryInteractor(
    private val productsOfCategoryInteractor: ProductsOfCategoryInteractor,
    private val cartInfoInteractor: CartInfoInteractor
) {
    fun execute(categoryType: CategoryType, isForBelriNor: Boolean = false): n<List<ProductInfoGroup>> {
        val productsByCategory = productsOfCategoryInteractor.execute(categoryType, isForBelriNor)
        // combineLatest waits until both the products and cart streams have emitted once, then
        // rebuilds every group on each new emission of either.
        val productsInfoByCategory = n.combineLatest(
            productsByCategory,
            cartInfoInteractor.execute(),
            BiFunction<List<ProductGroup>, RawCartInfo, List<ProductInfoGroup>> { groupsOfProduct, cartInfo ->
                groupsOfProduct.map { group ->
                    val label = group.label
                    val groupId = group.groupId
                    val products = group.products.map { product ->
                        val cartItemsInfo = cartInfo.getCartItemInfoForSku(product.sku, null, null)
                        // Takes the first cart line with this sku; with no sameModelLinks any sku
                        // match counts, otherwise the line's variantId must be among the links.
                        val item = cartInfo.items.firstOrNull { line ->
                            line.sku == product.sku &&
                                    (product.sameModelLinks?.containsOf { line.variantId == it.variantId } ?: true)
                        }
                        // Updating when any cart item info for the sku is adding, or when an
                        // adding cart line has this sku and either a linked variantId or no
                        // variantId at all.
                        val isUpdating = cartItemsInfo.any {
                            it.isAddingToCart
                        } || cartInfo.items.filter { it.isAddingToCart }.containsOf {
                            it.sku == product.sku && ((product.sameModelLinks?.containsOf { link -> link.variantId == it.variantId } ?: true) || it.variantId == null)
                        }
                        // With no matching cart line, item?.variantId is null, so only a link
                        // whose variantId is null can match.
                        val model = product.sameModelLinks?.firstOrNull { it.variantId == item?.variantId }
                        product.toProductInfo(cartItemsInfo, isUpdating, model).withBundleOptionsInput(
                            product.bundleOptions()
                        )
                    }.toList()
                    ProductInfoGroup(label, groupId, products)
                }
            })
        // First emit the products without cart data, then follow the cart updates
        return n.concat(
            productsByCategory.map { groups ->
                groups.map { group ->
                    val label = group.label
                    val groupId = group.groupId
                    // concat subscribes to the throttled stream only after take(1) completes, so
                    // productsByCategory is subscribed a second time inside combineLatest.
                    val products = group.products.map { product ->
                        product.toProductInfo(emptyList(), isUpdating = false, variant = null).withBundleOptionsInput(
                            product.bundleOptions()
                        )
                    }.toList()
                    ProductInfoGroup(label, groupId, products)
                }
            }.take(1),
            productsInfoByCategory.throttleLatest(500, TimeUnit.MILLISECONDS)
        )
    }
}
