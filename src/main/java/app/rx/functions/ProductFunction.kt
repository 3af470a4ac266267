/*
 * Defines one invokable class whose integer id selects among single-argument operations on product
 * data, auth state or price values. The companion holds a preset instance for each id from 0 to
 * 15. LambdaAdapter and LambdaConsumer cast their target to this class and invoke it, so the
 * result type depends on id: a String, Boolean, Float, catalog item info or Unit.
 */
package app.rx.functions

import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.product.ProductInfo
import com.wellarix.extension.toPrice
import kotlin.jvm.internal.Lambda
import ok.ErrorLogger

class ProductFunction(arity: Int, val id: Int) : Lambda<Any>(arity), Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        // Every id outside 0 to 14, not just 15, returns catalogItemInfo. Each branch casts p1 and
        // throws ClassCastException on a wrong input type.
        return when (id) {
            0 ->
                with(p1 as ProductInfo) {
                    // Formats the actual price and appends " *" only when the discount price is
                    // relevant and a virtual discount text exists. A price string p thus becomes p
                    // + " *"; a null discountPrice counts as not relevant.
                    val price = catalogItemInfo.actualPrice().toPrice()
                    if (catalogItemInfo.discountPrice?.isRelevant == true &&
                        catalogItemInfo.virtualDiscountText != null
                    ) price + " *"
                    else price
                }
            1 -> {
                // Ids 1, 3, 11, 13 and 14 call reportError, and ids 5 and 8 call logError. The
                // input is never read, so any value is accepted.
                ErrorLogger.reportError()
                Unit
            }
            2 -> (p1 as ProductInfo).catalogItemInfo.pastPrice() != null
            3 -> {
                ErrorLogger.reportError()
                Unit
            }
            4 -> with(p1 as ProductInfo) { catalogItemInfo.virtualDiscountText ?: "" }
            5 -> {
                ErrorLogger.logError()
                Unit
            }
            6 -> {
                // Runs the same test as id 0 but reads it from the first destructured component of
                // the ProductInfo rather than from its catalogItemInfo property.
                val (product) = p1 as ProductInfo
                product.virtualDiscountText != null && product.discountPrice?.isRelevant == true
            }
            7 -> p1 as AuthState == AuthState.CUSTOMER
            8 -> {
                ErrorLogger.logError()
                Unit
            }
            // A missing past price yields 0F rather than null.
            9 -> with(p1 as ProductInfo) { catalogItemInfo.pastPrice() ?: 0F }
            10 -> (p1 as Float).toPrice()
            11 -> {
                ErrorLogger.reportError()
                Unit
            }
            12 ->
                with(p1 as ProductInfo) {
                    // Returns false for an empty cart item list.
                    cartItemsInfo.any { it.isAddingToCart }
                }
            13 -> {
                ErrorLogger.reportError()
                Unit
            }
            14 -> {
                ErrorLogger.reportError()
                Unit
            }
            else -> (p1 as ProductInfo).catalogItemInfo
        }
    }

    companion object {
        @JvmField val PriceWithVirtualTax = ProductFunction(1, 0)
        @JvmField val LogError = ProductFunction(1, 1)
        @JvmField val HasPastPrice = ProductFunction(1, 2)
        @JvmField val LogStep = ProductFunction(1, 3)
        @JvmField val EmptyVirtualDiscountText = ProductFunction(1, 4)
        @JvmField val LogException = ProductFunction(1, 5)
        @JvmField val HasVirtualTax = ProductFunction(1, 6)
        @JvmField val IsCustomer = ProductFunction(1, 7)
        @JvmField val LogReplace = ProductFunction(1, 8)
        @JvmField val PastPrice = ProductFunction(1, 9)
        @JvmField val Price = ProductFunction(1, 10)
        @JvmField val LogPromo = ProductFunction(1, 11)
        @JvmField val HasAddingItems = ProductFunction(1, 12)
        @JvmField val LogSearch = ProductFunction(1, 13)
        @JvmField val LogDetails = ProductFunction(1, 14)
        @JvmField val CatalogItemInfo = ProductFunction(1, 15)
    }
}
