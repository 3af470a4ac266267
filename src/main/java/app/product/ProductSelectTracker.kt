/*
 * Records analytics when a product is selected. It sets the page technology from the product,
 * reports the product view and sends a select event with the presenter's product uid, the name, a
 * machine type and a stock status. It then fires the screen-open event.
 */
package app.product

import com.wellarix.data.analytics.AnalyticsCategoryType
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.PageTechnologyHelper
import com.wellarix.data.analytics.ProductStatus
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.categoryTypeForAnalytics

class ProductSelectTracker(
    val presenter: ProductPresenter,
) : Function1<Any?, Any?> {
    /**
     * The argument must be a ProductInfo, and the call returns Unit.
     */
    override fun invoke(p0: Any?) {
        val product = (p0 as ProductInfo)
        val productData = product.catalogItemInfo
        product.catalogItemInfo.name
        val presenter = this.presenter

        Firebase.gtm.setPageTechnology(PageTechnologyHelper.pageTechnologyFromProduct(productData))
        Firebase.showProduct(product.catalogItemInfo)
        val analytics = presenter.analytics
        val name = productData.name
        // Only MACHINES_ORIGINAL maps to MachineOriginal. Every other category set, including
        // non-machine ones, reports MachineVertuo.
        val type = when {
            product.catalogItemInfo.categoryTypes.contains(CategoryType.MACHINES_ORIGINAL) ->
                AnalyticsCategoryType.MachineOriginal

            else -> AnalyticsCategoryType.MachineVertuo
        }
        // Out of stock is checked before discount, so a discounted product that is out of stock
        // reports OOS.
        val stockStatus = when {
            product.catalogItemInfo.isOutOfStock -> ProductStatus.OOS
            product.catalogItemInfo.discountPrice != null -> ProductStatus.DISCOUNTED
            else -> ProductStatus.IN_STOCK
        }
        analytics.productSelectEvent(presenter.productUid, name, type, stockStatus)
        // The call runs with Firebase as receiver scope, which makes openScreenEventWithProduct
        // callable on the presenter.
        with(Firebase) { presenter.openScreenEventWithProduct(productData, product.categoryTypeForAnalytics) }
    }
}
