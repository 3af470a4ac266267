/*
 * Reacts to a top-level catalog tab being selected at a given position. It sets the toolbar title
 * from the controller. It then derives the category type from the current page of that tab's pager
 * fragment and emits that type to CategoryFilters.otherCategoryBucket. Last, it logs screen-open
 * analytics events.
 */
package app.callback

import app.binding.AccessoriesPagerBinding
import app.binding.MachinesPagerBinding
import app.binding.ScreenCapsulesPagerBinding
import app.binding.ScreenCatalogBinding
import app.catalog.CatalogPagerFragment
import app.catalog.accessories.AccessoriesFragment
import app.catalog.filter.CategoryFilters
import app.catalog2.MachinesFragment
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.extension.findByTag

class CategoryTabSelectedHandler(private val presenter: CatalogController) : (Any?) -> Unit {

    override fun invoke(pos: Any?) {
        // The argument must be a Number, or this cast throws.
        val position = (pos as Number).toInt()
        val binding = presenter.binding as ScreenCatalogBinding
        binding.toolbar.setTitle(presenter.getTabTitle(position).toString())

        // Position 0 is capsules, 1 is machines and any other value is accessories; a missing
        // fragment yields null, which becomes OTHER.
        val categoryType = when (position) {
            0 -> {
                val f = presenter.router.findByTag(CatalogPagerFragment::class.java.name) as? CatalogPagerFragment
                f?.let {
                    val page = (it.binding as ScreenCapsulesPagerBinding).pager.currentItem

                    // Only page 1 maps to VERTUO, so page 0 or any other index gives ORIGINAL; for
                    // example, machines on page 1 gives MACHINES_VERTUO.
                    if (page == 1) CategoryType.CAPSULES_VERTUO else CategoryType.CAPSULES_ORIGINAL
                }
            }
            1 -> {
                val v = presenter.router.findByTag(MachinesFragment::class.java.name) as? MachinesFragment
                v?.let {
                    val page = (it.binding as MachinesPagerBinding).pager.currentItem

                    if (page == 1) CategoryType.MACHINES_VERTUO else CategoryType.MACHINES_ORIGINAL
                }
            }
            else -> {
                val f = presenter.router.findByTag(AccessoriesFragment::class.java.name)
                if (f is AccessoriesFragment) {
                    val page = (f.binding as AccessoriesPagerBinding).pager.currentItem

                    if (page == 1) CategoryType.ACCESSORIES_VERTUO else CategoryType.ACCESSORIES_ORIGINAL
                } else null
            }
        } ?: CategoryType.OTHER

        // The type is emitted before the analytics calls, and OTHER is emitted too when no
        // fragment was found.
        CategoryFilters.otherCategoryBucket.onNext(categoryType)
        Firebase.openScreenEvent(CatalogController.createController(position))
        // Every selection logs under the fixed screen name "Order", with the catalog order screen
        // as the origin.
        presenter.analytics.openScreenCustomEvent("Order", categoryType.toAnalyticsCategoryType(), OpenedFrom.CatalogOpenedFrom.OrderScreen)
    }
}
