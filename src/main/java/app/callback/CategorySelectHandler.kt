/*
 * Handles a category selection on the catalog model. It publishes the category to the shared
 * filter stream, forwards the selection to the categorySelected command and logs an Order screen
 * event. When the start deeplink carries a product, it also sends the model a message that
 * OrderController turns into the matching detail screen. A selection without a category does
 * nothing.
 */
package app.callback

import app.catalog.filter.CategoryFilters
import app.config.AccessoryOpenEvent
import app.config.CategoryOpen
import app.config.ProductListOpen
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.catalog.CategoryType
import app.presentation.Bindings

class CategorySelectHandler(
    val model: CatalogPresentationModel,
    val deeplink: CatalogNavigationInfo
) : Function1<CatalogNavigationInfo, Unit> {

    /**
     * The selected category comes from p1, but the detail message below is chosen by deeplink's
     * category and product, which need not match p1's.
     */
    override fun invoke(p1: CatalogNavigationInfo) {
        val categoryType = p1.categoryType
        if (categoryType != null) {
            // Emitting here drives the model's otherCategoryBucket subscription, which then
            // re-runs on each filter change in this category.
            CategoryFilters.otherCategoryBucket.onNext(categoryType)
            Bindings.commandConsumer(model.categorySelected).accept(p1)

            // A product passed in by the start deeplink opens its detail screen
            if (deeplink.productId != null) {
                // Capsules send CategoryOpen, machines send ProductListOpen and accessories send
                // AccessoryOpenEvent, for both Original and Vertuo. Any other category, or a null
                // one, sends nothing. For example, MACHINES_VERTUO with product 12 sends
                // ProductListOpen(12, …), which OrderController opens with variant -1.
                when(deeplink.categoryType){
                    CategoryType.CAPSULES_ORIGINAL -> {
                        model.sendMessage(CategoryOpen(deeplink.productId!!, OpenedFrom.ProductInfoOpenedFrom.AppStartDeeplink.text))
                    }
                    CategoryType.MACHINES_ORIGINAL -> {
                        model.sendMessage(ProductListOpen(deeplink.productId!!, OpenedFrom.ProductInfoOpenedFrom.AppStartDeeplink.text))
                    }
                    CategoryType.ACCESSORIES_ORIGINAL -> {
                        model.sendMessage(AccessoryOpenEvent(deeplink.productId!!, OpenedFrom.ProductInfoOpenedFrom.AppStartDeeplink.text))
                    }
                    CategoryType.CAPSULES_VERTUO -> {
                        model.sendMessage(CategoryOpen(deeplink.productId!!, OpenedFrom.ProductInfoOpenedFrom.AppStartDeeplink.text))
                    }
                    CategoryType.MACHINES_VERTUO -> {
                        model.sendMessage(ProductListOpen(deeplink.productId!!, OpenedFrom.ProductInfoOpenedFrom.AppStartDeeplink.text))
                    }
                    CategoryType.ACCESSORIES_VERTUO -> {
                        model.sendMessage(AccessoryOpenEvent(deeplink.productId!!, OpenedFrom.ProductInfoOpenedFrom.AppStartDeeplink.text))
                    }
                    else -> {
                    }
                }
            }

            // Logged for every selection that has a category, whether or not a deeplink product
            // was opened.
            model.analytics.openScreenCustomEvent(
                "Order",
                categoryType.toAnalyticsCategoryType(),
                p1.openedFrom
            )
        }
    }
}
