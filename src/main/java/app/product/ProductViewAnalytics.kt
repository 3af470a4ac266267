/*
 * Records a product view in analytics for a ProductInfo. It sets the GTM page technology from the
 * product, sends the Firebase open-screen event with the analytics category type, logs the
 * Facebook product view, then calls the presenter's productSelectEvent, and returns Unit.
 */
package app.product

import com.wellarix.data.analytics.AnalyticsCategoryType
import com.wellarix.data.analytics.Facebook
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.PageTechnologyHelper
import com.wellarix.data.analytics.ProductStatus
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.categoryTypeForAnalytics
import com.wellarix.data.analytics.pageTechnology

class ProductViewAnalytics(private val presenter: ProductCharacteristicsPm) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        param as ProductInfo
        val catalogItemInfo = param.catalogItemInfo
        val catalogName = param.catalogItemInfo.name
        Firebase.gtm.pageTechnology = PageTechnologyHelper.pageTechnologyFromProduct(catalogItemInfo)
        with(Firebase) { presenter.openScreenEventWithProduct(catalogItemInfo, param.categoryTypeForAnalytics) }
        Facebook.showProduct(catalogItemInfo)
        // Any product without CAPSULES_ORIGINAL counts as CapsuleVertuo. Out of stock wins over
        // discount, so a discounted product with no stock is reported as OOS.
        presenter.analytics.productSelectEvent(presenter.openedFrom, catalogItemInfo.name,
                if (param.catalogItemInfo.categoryTypes.contains(CategoryType.CAPSULES_ORIGINAL)) AnalyticsCategoryType.CapsuleOriginal else AnalyticsCategoryType.CapsuleVertuo,
                if (param.catalogItemInfo.isOutOfStock) ProductStatus.OOS else if (param.catalogItemInfo.discountPrice != null) ProductStatus.DISCOUNTED else ProductStatus.IN_STOCK)
        return Unit
    }
}
