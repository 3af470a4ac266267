/*
 * Turns the live cart stream into a list of ProductInfo entries, one per catalog item and variant,
 * each holding the cart lines behind it. execute first reduces each cart to the skus of lines that
 * are being added or have a nonzero price, then fetches the catalog products for those skus. With
 * the products in hand it subscribes to the cart again and builds an entry for every line. A line
 * with no catalog match gets a product made from the line itself. Entries that differ only in
 * bundle selections are merged at the end.
 */
package com.wellarix.domain.product

import app.cart.data.CartItemInfo
import cartinfo.getCartItemInfoForSku
import io.reactivex.Observable as n
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.catalog.AttributeSet
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Characteristic
import com.wellarix.domain.catalog.Image
import com.wellarix.domain.catalog.ModelLink
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.ProductType
import com.wellarix.domain.catalog.interactors.ProductsBySkuInteractor
import com.wellarix.domain.catalog.price.DiscountPrice
import com.wellarix.domain.catalog.price.SpecialPrice
import com.wellarix.domain.models.OptionItem
import com.wellarix.extension.containsOf

class ProductInfoInCartInteractor(
    private val cartInfoInteractor: CartInfoInteractor,
    private val productsBySkuInteractor: ProductsBySkuInteractor
) {

    // Merges entries of the same catalog item and variant that differ only in their bundle selections
    private fun concatSameProductWithDifferentBundleSelections(productInfos: List<ProductInfo>): List<ProductInfo> {
        val result = mutableListOf<ProductInfo>()
        productInfos.forEach { productInfo ->
            val sameItemAndVariant = { it: ProductInfo -> it.catalogItemInfo.id == productInfo.catalogItemInfo.id && it.variant?.variantId == productInfo.variant?.variantId }
            // result never holds two entries with the same item and variant, so first and removeIf
            // each touch one element. Two entries without a variant count as the same, since null
            // equals null.
            if (result.containsOf(sameItemAndVariant)) {
                result.first(sameItemAndVariant).run {
                    val prodInCart = cartItemsInfo
                    result.removeIf(sameItemAndVariant)
                    // The earlier entry's lines go after the current one's, and the merged entry
                    // moves to the end: A(x), B, A(y) gives B, then A holding y's lines followed
                    // by x's.
                    result.add(productInfo.copy(cartItemsInfo = productInfo.cartItemsInfo + prodInCart))
                }
            } else {
                result += productInfo
            }
        }
        return result
    }

    // Fallback product built from the cart item when the catalog has no matching sku
    private fun toProduct(cartItem: CartItemInfo): Product {
        return object : Product {
            override val id: Int = cartItem.productCartId
            override val uid: String = ""
            /**
             * A cart line with a null sku throws a NullPointerException here.
             */
            override val sku: String = cartItem.sku!!
            override val categoryTypes: List<CategoryType> = listOf(CategoryType.OTHER)
            override val categoryIds: List<Int> = listOf()
            override val catalogAttributeSet: AttributeSet = AttributeSet.OTHER
            override val name: String = cartItem.name ?: ""
            override val thumbnail: Image = Image(0, false, cartItem.imageUrl ?: "", null)
            override val gallery: List<Image> = listOf()
            override val customCharacteristics: List<Characteristic> = listOf()
            override val items: List<OptionItem> = listOf()
            /**
             * The cart line's Float price is widened to Double.
             */
            override val price: Double = cartItem.price.toDouble()
            override val type: ProductType = ProductType.SIMPLE
            override val discountPrice: DiscountPrice? = null
            override val description: String? = null
            override val isNew: Boolean = false
            override val sameModelLinks: List<ModelLink>? = null
            override val shortDescription: String? = null
            override val sortingGroup: String? = null
            override val sortingGroupId: Int? = null
            override val sortingGroupPosition: Int? = null
            override val specialPrice: SpecialPrice? = null
            override val isOutOfStock: Boolean = false
            override val subscriptionAvailable: Boolean = false
            override val virtualDiscountImage: String? = null
            override val virtualDiscountText: String? = null
            override val wishlistId: String? = null

        }
    }

    fun execute(): n<List<ProductInfo>> {
        return cartInfoInteractor.execute().map { cart ->
            cart.items
                .filter { cartItem ->
                    cartItem.isAddingToCart || cartItem.price != 0f
                }
                .map { cartItem ->
                    cartItem.sku!!
                }
        }
            // A newer cart drops the lookup of the one before: answered late, it would map the newer cart's lines.
            .switchMapSingle {
                productsBySkuInteractor.execute(it)
            }
            .switchMap {
                // An empty product list emits a single empty list and completes, without
                // subscribing to the cart again.
                if (it.isNotEmpty()) {
                    // Every cart this inner stream emits is matched against the product list
                    // fetched for the outer cart, so lines added since that fetch fall back to
                    // toProduct. switchMap drops this stream when a newer product list arrives.
                    cartInfoInteractor.execute().map { cart ->
                        cart.items.map { cartItem ->
                            val product = it.firstOrNull {
                                it.sku == cartItem.sku
                            } ?: toProduct(cartItem)

                            val cartItemsInfo =
                                cart.getCartItemInfoForSku(
                                    cartItem.sku,
                                    cartItem.variantId,
                                    cartItem.bundleOptions
                                )
                            val isInAddingToCart = cart.items
                                .filter {
                                    it.isAddingToCart
                                }
                                .containsOf {
                                    val updateItem =
                                        it
                                    // An adding line with the same sku and a null variant or null
                                    // bundle options matches any variant or bundle. For example,
                                    // adding sku S with no variant marks every S line whose bundle
                                    // options match or are unset.
                                    updateItem.sku == cartItem.sku && ((updateItem.variantId == cartItem.variantId) || (updateItem.variantId == null)) && ((updateItem.bundleOptions == cartItem.bundleOptions) || updateItem.bundleOptions == null)
                                }
                            var actualProduct: Product? = null
                            // actualProduct is set to the product itself only when one of its
                            // same-model links has a non-null variantId equal to the line's.
                            // Otherwise it stays null and the entry gets no variant.
                            product.sameModelLinks?.let { _sameModelLinks ->
                                actualProduct =
                                    _sameModelLinks.firstOrNull { it.variantId != null && it.variantId == cartItem.variantId }
                                        ?.let { product }
                            }
                            product.toProductInfo(
                                cartItemsInfo,
                                isInAddingToCart,
                                variant = actualProduct?.sameModelLinks?.firstOrNull { it.variantId == cartItem.variantId }
                            ).withBundleOptionsInput(product.bundleOptions())
                        }.run {
                            // The merge runs on each cart's full list, so duplicates are folded
                            // before the list is emitted.
                            concatSameProductWithDifferentBundleSelections(this)
                        }
                    }
                } else {
                    n.fromCallable {
                        listOf()
                    }
                }
            }

    }
}
