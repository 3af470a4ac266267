package app.catalog.accessories

import app.address.BasePresentationModel
import app.callback.PagerCategoryTab
import app.dispatch2.StateFactory
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor

class AccessoriesCategoriesPresentationModel(
    val categoryIdsInteractor: CategoryIdsInteractor,
    val retailRocketInteractor: RetailRocketInteractor
) : BasePresentationModel() {

    /**
     * Starts false, so the tabs stay visible until true arrives.
     */
    val openedFromEo = StateFactory.create(this, false, 6)

    /**
     * The Original page is selected first.
     */
    val selectedPage = StateFactory.create(this, PagerCategoryTab.ORIGINAL, 6)

    override fun onCreate() {
        loadCategoryIds()
    }

    private fun loadCategoryIds() {
        val categoryIds = categoryIdsInteractor.execute()
        // An empty id map sets openedFromEo (tabs hidden), as in CatalogPagerViewModel; errors go to ErrorReporter.
        categoryIds.map(CategoryIdsMapper::invoke).subscribe(
            {
                openedFromEo.accept(it.isEmpty())
            },
            ErrorReporter
        ).addTo()
    }

}
