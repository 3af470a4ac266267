/*
 * Handles a machines pager tab selection by turning the pager position into a machine category. It
 * publishes that category to the shared filter bucket, logs Firebase and custom analytics events,
 * and reports the category view through the retail rocket interactor. It then logs the product
 * list held by that tab's product selection fragment. All screen state is read from the
 * MachinesFragment passed in.
 */
package app.catalog2

import app.callback.PagerCategoryTab
import app.catalog.filter.CategoryFilters
import app.productselection.ProductSelectionFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.extension.findByTag

class CategorySelectionHandler(
        val fragment: MachinesFragment
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // Position 0 selects MACHINES_ORIGINAL; every other position, including negative ones,
        // selects MACHINES_VERTUO.
        val categoryType = if (position == 0) CategoryType.MACHINES_ORIGINAL
        else CategoryType.MACHINES_VERTUO

        CategoryFilters.otherCategoryBucket.onNext(categoryType)

        Firebase.catalogPagerScreenOpenEvent(categoryType)
        fragment.analytics.openScreenCustomEvent(
                "Order",
                categoryType.toAnalyticsCategoryType(),
                OpenedFrom.CatalogOpenedFrom.OrderScreen
        )

        // Report the viewed category off the main thread; the disposable is tied to the presentation model
        val presentationModel = fragment.presentationModel
        // onErrorComplete turns a failed report into plain completion, so the empty subscribe
        // never receives an error.
        val disposable = presentationModel.retailRocketInteractor.viewCategory(categoryType.ordinal).onErrorComplete()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
        presentationModel.addDisposable(disposable)

        val tabIndex = if (categoryType.isOriginal()) PagerCategoryTab.ORIGINAL.index else PagerCategoryTab.VERTUO.index
        // Finds the tab's product fragment by its class name tag; the safe cast yields null if the
        // tag is missing or holds another type.
        val productFragment = fragment.pagerAdapter.getRouter(tabIndex)
                ?.findByTag(ProductSelectionFragment::class.java.name) as? ProductSelectionFragment
        // Falls back to an empty list when the router, fragment, model or state value is missing,
        // so the event is still logged.
        val products = productFragment?.presentationModel?.productsState?.value ?: emptyList()
        Firebase.viewItemList(products)
    }
}
