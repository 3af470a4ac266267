/*
 * Handles catalog events for a CatalogController, with the kind fixed at construction. For kind 0
 * it takes a CatalogNavigationInfo and selects the top-level tab for the category group. It then
 * finds that group's pager fragment in the controller's router by class-name tag and picks the
 * ORIGINAL or VERTUO page. Finally it looks up the ProductSelectionFragment in that page's router
 * and scrolls it to the product, else to the subcategory label, else calls k0(0) on its list. Any
 * other kind treats the argument as a number and shows it on the filter badge.
 */
package app.callback

import app.binding.AccessoriesPagerBinding
import app.binding.CoordinatorListBinding
import app.binding.MachinesPagerBinding
import app.binding.ScreenCapsulesPagerBinding
import app.binding.ScreenCatalogBinding
import app.catalog.CatalogPagerFragment
import app.catalog.accessories.AccessoriesCategoriesPresentationModel
import app.catalog.accessories.AccessoriesFragment
import app.catalog2.MachinesFragment
import app.productselection.ProductSelectionFragment
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.extension.findByTag

class CatalogNavigationHandler(private val presenter: CatalogController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        // Kind 0 expects a CatalogNavigationInfo and any other kind expects a Number; a mismatch
        // throws ClassCastException.
        when (kind) {
            0 -> {
                // Destructuring follows the data class component order, so categoryId is skipped
                // and the next three are subcategoryId, productId and categoryType.
                val (_, subCategoryId, productId, categoryType) = p1 as CatalogNavigationInfo

                // A null category type, or any type outside these three groups, does nothing at
                // all.
                when (categoryType) {
                    CategoryType.CAPSULES_ORIGINAL, CategoryType.CAPSULES_VERTUO -> {
                        val binding = presenter.binding as ScreenCatalogBinding
                        // The top-level tab is selected even if the pager fragment below is not
                        // found.
                        val catTab = binding.tabLayout.f(ConsumerAdapter.CAPSULES.index)
                        catTab?.select()

                        // as? gives null when no fragment has this tag, and the rest of the branch
                        // is skipped.
                        val f = presenter.router.findByTag(CatalogPagerFragment::class.java.name) as? CatalogPagerFragment
                        f?.let {

                            // The else arm cannot be reached here, since this branch handles only
                            // the two capsule types.
                            val page = when (categoryType) {
                                CategoryType.CAPSULES_ORIGINAL -> PagerCategoryTab.ORIGINAL
                                CategoryType.CAPSULES_VERTUO -> PagerCategoryTab.VERTUO
                                else -> null
                            }?.index

                            page?.let {
                                val selectionTab = (f.binding as ScreenCapsulesPagerBinding).tabLayout.f(page)
                                selectionTab?.select()

                                // The adapter must be a CatalogPagerAdapter; a page without a
                                // router, or without a selection fragment, leaves
                                // selectionFragment null.
                                val selectionFragment = (f.binding.pager.adapter as CatalogPagerAdapter).getRouterAt(page)?.findByTag(ProductSelectionFragment::class.java.name) as? ProductSelectionFragment

                                // Priority goes product id, then subcategory id; k0(0) runs only
                                // when both are null and the fragment exists.
                                when {
                                    productId != null -> {
                                        selectionFragment?.scrollToItemId(productId)
                                    }
                                    subCategoryId != null -> {
                                        selectionFragment?.scrollToLabel(subCategoryId)
                                    }
                                    selectionFragment != null -> {
                                    (selectionFragment.binding as CoordinatorListBinding).list.k0(0)
                                    }
                                }
                            }
                        }
                    }
                    // Same flow as capsules, but on the machines tab and MachinesFragment.
                    CategoryType.MACHINES_ORIGINAL, CategoryType.MACHINES_VERTUO -> {
                        val binding = presenter.binding as ScreenCatalogBinding
                        val machinesTab = binding.tabLayout.f(ConsumerAdapter.MACHINES.index)
                        machinesTab?.select()

                        val f = presenter.router.findByTag(MachinesFragment::class.java.name) as? MachinesFragment
                        f?.let {

                            val page = when (categoryType) {
                                CategoryType.MACHINES_ORIGINAL -> PagerCategoryTab.ORIGINAL
                                CategoryType.MACHINES_VERTUO -> PagerCategoryTab.VERTUO
                                else -> null
                            }?.index

                            page?.let {
                                val selectionTab = (f.binding as MachinesPagerBinding).tabLayout.f(page)
                                selectionTab?.select()

                                val selectionFragment = (f.binding.pager.adapter as CatalogPagerAdapter).getRouterAt(page)?.findByTag(ProductSelectionFragment::class.java.name) as? ProductSelectionFragment

                                when {
                                    productId != null -> {
                                        selectionFragment?.scrollToItemId(productId)
                                    }
                                    subCategoryId != null -> {
                                        selectionFragment?.scrollToLabel(subCategoryId)
                                    }
                                    selectionFragment != null -> {
                                        (selectionFragment.binding as CoordinatorListBinding).list.k0(0)
                                    }
                                }
                            }
                        }
                    }
                    // Accessories differ in two ways: the page may come from the presentation
                    // model, and the adapter comes from the fragment instead of its pager.
                    CategoryType.ACCESSORIES_ORIGINAL, CategoryType.ACCESSORIES_VERTUO -> {
                        val binding = presenter.binding as ScreenCatalogBinding
                        val accessoriesTab = binding.tabLayout.f(ConsumerAdapter.ACCESSORIES.index)
                        accessoriesTab?.select()

                        val f = presenter.router.findByTag(AccessoriesFragment::class.java.name)
                        if (f is AccessoriesFragment) {

                            val selectionModel = (f.presentationModel as AccessoriesCategoriesPresentationModel)

                            // When openedFromEo is true, the model's selected page wins and
                            // categoryType is ignored, so both accessory types land on the same
                            // page.
                            val page = if (selectionModel.openedFromEo.value) {
                                selectionModel.selectedPage.value.index
                            } else {
                                when (categoryType) {
                                    CategoryType.ACCESSORIES_ORIGINAL -> PagerCategoryTab.ORIGINAL
                                    CategoryType.ACCESSORIES_VERTUO -> PagerCategoryTab.VERTUO
                                    else -> null
                                }?.index
                            }

                            page?.let {
                                val selectionTab = (f.binding as AccessoriesPagerBinding).tabLayout.f(page)
                                selectionTab?.select()

                                // adapter.value is read at call time, so it must already be set up
                                // when navigation arrives.
                                val selectionFragment = f.adapter.value.getRouterAt(page)?.findByTag(ProductSelectionFragment::class.java.name) as? ProductSelectionFragment

                                when {
                                    productId != null -> {
                                        selectionFragment?.scrollToItemId(productId)
                                    }
                                    subCategoryId != null -> {
                                        selectionFragment?.scrollToLabel(subCategoryId)
                                    }
                                    selectionFragment != null -> {
                                        (selectionFragment.binding as CoordinatorListBinding).list.k0(0)
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                with(presenter.binding as ScreenCatalogBinding) {
                    // toInt truncates non-integer numbers, so 2.7 shows as 2.
                    val badgeNumberBottomsheet = (p1 as Number).toInt()
                    filterBadge.setBadge(badgeNumberBottomsheet)
                }
            }
        }
    }
}
