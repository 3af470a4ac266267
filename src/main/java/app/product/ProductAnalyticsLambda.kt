/*
 * Reports a loaded product to analytics. It sets the Firebase page technology from the product,
 * then sends the presenter's screen event and a Facebook product view. Last, it sends an Adjust
 * product-select event with the presenter's product code and a category type and stock status
 * taken from the product.
 */
package app.product

import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.analytics.AnalyticsCategoryType
import com.wellarix.data.analytics.Facebook
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.PageTechnologyHelper
import com.wellarix.data.analytics.pageTechnology
import com.wellarix.data.analytics.ProductStatus
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.categoryTypeForAnalytics
import kotlin.jvm.internal.Lambda

class ProductAnalyticsLambda(
    val presenter: ProductDetailPresenter
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val info = input as ProductInfo
        val catalogItemInfo: Product = info.catalogItemInfo
        info.catalogItemInfo.name
        val presenter = this.presenter
        val firebase = Firebase
        // This is set before the screen event call below, so that call runs with this product's
        // page technology already assigned.
        firebase.gtm.pageTechnology = PageTechnologyHelper.pageTechnologyFromProduct(catalogItemInfo)
        with(firebase) { presenter.openScreenEventWithProduct(catalogItemInfo, info.categoryTypeForAnalytics) }
        Facebook.showProduct(catalogItemInfo)
        val analytics: AdjustAnalytics = presenter.analytics
        val productName = catalogItemInfo.name
        // Any product without ACCESSORIES_ORIGINAL among its category types is reported as
        // AccessoryVertuo, including one with no category types.
        val type: AnalyticsCategoryType =
            if (info.catalogItemInfo.categoryTypes.contains(CategoryType.ACCESSORIES_ORIGINAL)) {
                AnalyticsCategoryType.AccessoryOriginal
            } else {
                AnalyticsCategoryType.AccessoryVertuo
            }
        // Out of stock is checked first, so a product that is out of stock and also has a
        // discountPrice reports OOS, not DISCOUNTED.
        val status: ProductStatus = if (info.catalogItemInfo.isOutOfStock) {
            ProductStatus.OOS
        } else if (info.catalogItemInfo.discountPrice != null) {
            ProductStatus.DISCOUNTED
        } else {
            ProductStatus.IN_STOCK
        }
        analytics.productSelectEvent(presenter.productCode, productName, type, status)
        return Unit
    }
}
