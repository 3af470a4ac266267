/*
 * Sends cart analytics for one of three payloads, chosen by kind: 0 is a ProductInfo added once, 1
 * is a QuantityCartEvent, and any other value is a QuantityChangeEvent. Each path reports to
 * owner.analytics and to Firebase with the product name, its category mapped to an analytics type,
 * a price string and a variant string. Kinds 0 and 1 then post the item-added message to owner's
 * eventRelay, while the last kind posts it only on a positive count. The payload must match kind,
 * or its cast throws ClassCastException.
 */
package app.cart.rx


import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.product.ProductInfo
import io.reactivex.functions.Action
import app.config.StringResources2
import app.presentation.Bindings

class CartEventAction(
    val payload: Any,
    val owner: CartPresenter,
    val kind: Int
) : Action {

    /**
     * Single-add form: the product becomes the payload and kind is 0.
     */
    constructor(owner: CartPresenter, product: ProductInfo) : this(product, owner, 0)

    override fun run() {
        when (kind) {
            0 -> {
                val product = payload as ProductInfo
                // The price string is the discount price when one is set, otherwise the regular
                // price, so a product priced 10 with a discount price of 8 reports the 8.
                val analyticsPrice = product.catalogItemInfo.discountPrice?.value?.toString()
                    ?: product.catalogItemInfo.price.toString()
                owner.analytics.addToCartEvent(
                    product.catalogItemInfo.name,
                    (CategoryHelper.categoryOf(product) as CategoryType).toAnalyticsCategoryType(),
                    analyticsPrice,
                    1,
                    product.variant?.colorHex ?: product.bundleOptionsInput?.map {
                        it.value.map { v -> v.toString() } }?.joinToString { it.joinToString() } ?: "", null)
                Firebase.addToCart(product, 1, owner.currentGroup)
                Bindings.post(owner.eventRelay, owner.resources.getString(StringResources2.item_added_successfully, product.catalogItemInfo.name))
                print("complete")
            }
            1 -> {
                val event = payload as QuantityCartEvent
                // The count is a Long, and toInt keeps only its low 32 bits, so a value outside
                // the Int range wraps.
                val quantity = event.count.toInt()
                val product = event.product
                // A count of zero or less goes to the removal path with its sign flipped: -2
                // reports 2 removed, and 0 reports a removal of 0.
                if (quantity > 0) {
                    val analyticsPrice = product.catalogItemInfo.discountPrice?.value?.toString()
                        ?: product.catalogItemInfo.price.toString()
                    owner.analytics.addToCartEvent(
                        product.catalogItemInfo.name,
                        (CategoryHelper.categoryOf(product) as CategoryType).toAnalyticsCategoryType(),
                        analyticsPrice,
                        quantity,
                        product.variant?.colorHex ?: product.bundleOptionsInput?.map {
                            it.value.map { v -> v.toString() } }?.joinToString { it.joinToString() } ?: "", null)
                    Firebase.addToCart(event.product, quantity, owner.currentGroup)
                } else {
                    val analyticsPrice = product.catalogItemInfo.discountPrice?.value?.toString()
                        ?: product.catalogItemInfo.price.toString()
                    owner.analytics.removeFromCartEvent(product.catalogItemInfo.name,
                        (CategoryHelper.categoryOf(product) as CategoryType).toAnalyticsCategoryType(),
                        analyticsPrice,
                        product.variant?.colorHex ?: product.bundleOptionsInput?.map {
                            it.value.map { v -> v.toString() } }?.joinToString { it.joinToString() } ?: ""
                    )
                    Firebase.removeFromCart(product, -quantity, owner.currentGroup)
                }
                // In this kind the item-added message is posted after both the add and the removal
                // path.
                Bindings.post(owner.eventRelay, owner.resources.getString(StringResources2.item_added_successfully, product.catalogItemInfo.name))
            }
            else -> {
                // Same split as kind 1, but the payload here is the dialog's QuantityChangeEvent.
                val event = payload as QuantityChangeEvent
                val quantity = event.count.toInt()
                val product = event.product
                // Only a positive count is reported as an add, and only that path posts the
                // success message.
                if (quantity > 0) {
                    val analyticsPrice = product.catalogItemInfo.discountPrice?.value?.toString()
                        ?: product.catalogItemInfo.price.toString()
                    owner.analytics.addToCartEvent(product.catalogItemInfo.name,
                        (CategoryHelper.categoryOf(product) as CategoryType).toAnalyticsCategoryType(),
                        analyticsPrice,
                        quantity,
                        product.variant?.colorHex ?: product.bundleOptionsInput?.map {
                            it.value.map { v -> v.toString() } }?.joinToString { it.joinToString() } ?: "", null)
                    Firebase.addToCart(event.product, quantity, owner.currentGroup)
                    Bindings.post(owner.eventRelay, owner.resources.getString(StringResources2.item_added_successfully, product.catalogItemInfo.name))
                } else {
                    val analyticsPrice = product.catalogItemInfo.discountPrice?.value?.toString()
                        ?: product.catalogItemInfo.price.toString()
                    owner.analytics.removeFromCartEvent(product.catalogItemInfo.name,
                        (CategoryHelper.categoryOf(product) as CategoryType).toAnalyticsCategoryType(),
                        analyticsPrice,
                        product.variant?.colorHex ?: product.bundleOptionsInput?.map {
                            it.value.map { v -> v.toString() } }?.joinToString { it.joinToString() } ?: ""
                    )
                    Firebase.removeFromCart(product, -quantity, owner.currentGroup)
                }
            }
        }
    }

}
