/*
 * Handles a pager page change. It maps the position to an accessory category, publishes it to the
 * category filters and stores it as the selected page. It then sends analytics events, starts a
 * category-view call and logs the visible product list.
 */
package app.catalog.accessories

import app.callback.PagerCategoryTab
import app.catalog.filter.CategoryFilters
import app.productselection.ProductSelectionFragment
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.catalog.CategoryType

class CategoryPageSelectedAction(private val fragment: AccessoriesFragment): (Int) -> Unit {
    override fun invoke(position: Int) {
        // Position 0 is the original line; any other position counts as the other line.
        val categoryType = when (position) {
            0 -> CategoryType.ACCESSORIES_ORIGINAL
            else -> CategoryType.ACCESSORIES_VERTUO
        }

        CategoryFilters.otherCategoryBucket.onNext(categoryType)
        // Kept as the page to show again when the model binds anew (back from a screen that covered the tab).
        app.presentation.Bindings.consumer(fragment.presentationModel.selectedPage).accept(if (categoryType.isOriginal()) PagerCategoryTab.ORIGINAL else PagerCategoryTab.VERTUO)

        Firebase.catalogPagerScreenOpenEvent(categoryType)

        with(fragment) {
            analytics.openScreenCustomEvent(
                "Order",
                categoryType.toAnalyticsCategoryType(),
                OpenedFrom.CatalogOpenedFrom.OrderScreen
            )
            val pm = presentationModel
            val viewCategory = pm.retailRocketInteractor.viewCategory(categoryType.ordinal)
            // Errors of the category-view call are dropped and it runs on the io scheduler; its
            // disposable is tied to the model through addTo.
            val scheduled = viewCategory.onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            val disposable = scheduled.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe()
            pm.run { disposable.addTo() }
            //Data Analytics
            var selectedCategoryType =
                (adapter.value.getRouter(
                    when {
                        categoryType.isOriginal() -> PagerCategoryTab.ORIGINAL.position
                        else -> PagerCategoryTab.VERTUO.position
                    }
                )?.getControllerWithTag(ProductSelectionFragment::class.java.name) as? ProductSelectionFragment)
                    ?.presentationModel?.productsState?.valueOrNull ?: emptyList()

            // selectedCategoryType holds the products shown by the ProductSelectionFragment in
            // that tab's router; if any link in that lookup is missing, an empty list is logged.
            Firebase.viewItemList(selectedCategoryType)
        }


    }
}
