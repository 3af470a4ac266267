/*
 * Holds the catalog pager's state: whether the tab strip shows and which tab is selected. On
 * create it loads the category ids once and maps them to a map keyed by category. The map's
 * emptiness decides eoFlag.
 */
package app.catalog

import app.address.BasePresentationModel
import app.callback.PagerCategoryTab
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import me.dmdev.rxpm.state as D

class CatalogPagerViewModel(
    private val categoryIdsInteractor: CategoryIdsInteractor,
    val retailRocketInteractor: RetailRocketInteractor
) : BasePresentationModel() {
    /**
     * True until the ids arrive; if loading fails it stays true and ErrorReporter logs the error.
     */
    val eoFlag = D(true)

    /**
     * Page must match Tab position
     */
    val selectedPage = D(PagerCategoryTab.ORIGINAL)

    /**
     * Loads the category ids when the model is created.
     */
    override fun onCreate() {
        categoryIdsInteractor
            .execute()
            .let { it.map(CategoryIdsToMap()::invoke) }
            .subscribe({ idsMap ->
                eoFlag.accept(if (idsMap.isEmpty()) false else true)
            }, ErrorReporter()::invoke)
            .run(::addDisposable)
    }
}
