/*
 * Loads the accessory category ids once on create and turns them into two states: whether the tabs
 * are hidden and which pager page is chosen.
 */
package app.catalog.accessories

import app.address.BasePresentationModel
import app.callback.PagerCategoryTab
import app.dispatch2.StateFactory
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor

class AccessoriesCategoriesPresentationModel(
    val categoryIdsInteractor: CategoryIdsInteractor,
    val retailRocketInteractor: RetailRocketInteractor
) : BasePresentationModel() {

    val openedFromEo = StateFactory.create(this, false, 6)

    val selectedPage = StateFactory.create(this, PagerCategoryTab.ORIGINAL, 6)

    override fun onCreate() {
        loadCategoryIds()
    }

    private fun loadCategoryIds() {
        val categoryIds = categoryIdsInteractor.execute()
        // A store without one of the two lines (its category id 0) hides the tabs and shows the other line's page;
        // errors go to ErrorReporter.
        categoryIds.map(CategoryIdsMapper::invoke).subscribe(
            {
                // A missing entry counts as 0. E.g. ORIGINAL 0 and VERTUO 12 gives openedFromEo
                // true and selects VERTUO; 5 and 12 emits false and leaves the page at ORIGINAL.
                val original = it[CategoryType.ACCESSORIES_ORIGINAL] as Int? ?: 0
                openedFromEo.accept(original == 0 || (it[CategoryType.ACCESSORIES_VERTUO] as Int? ?: 0) == 0)
                if (original == 0) selectedPage.accept(PagerCategoryTab.VERTUO)
            },
            ErrorReporter
        ).addTo()
    }

}
