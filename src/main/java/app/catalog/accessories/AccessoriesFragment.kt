/*
 * Hosts a two-page pager of accessory lines under a tab layout. The presentation model's states
 * drive tab visibility and the current page, while each page change is handed to
 * CategoryPageSelectedAction.
 */
package app.catalog.accessories

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.binding.AccessoriesPagerBinding
import app.callback.CatalogPagerAdapter
import app.callback.PagerCategoryTab
import app.dispatch2.StateFactory
import app.config.ColorResources
import j4.GalleryButtons

class AccessoriesFragment(bundle: Bundle) : BaseBindingFragment<AccessoriesCategoriesPresentationModel, AccessoriesPagerBinding>(AccessoriesPagerBindingInflater, bundle) {

    /**
     * Lazy, so the pager adapter, with a mode-2 handler for building pages, is made on first use
     * in onViewCreated and then shared with page-change handling.
     */
    val adapter = lazy {CatalogPagerAdapter(this, AccessoriesTabsHandler(this, 2))}
    override fun onBindPresentationModel(
        view: View,
        pm: AccessoriesCategoriesPresentationModel
    ) {

        // Mode 0 shows or hides the tabs and mode 1 moves the pager; a new handler is made for
        // each emission.
        StateFactory.observe(pm.openedFromEo) { AccessoriesTabsHandler(this, 0).invoke(it) }

        StateFactory.observe(pm.selectedPage) { AccessoriesTabsHandler(this, 1).invoke(it) }

    }

    override fun providePresentationModel(): AccessoriesCategoriesPresentationModel = getKoin().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            pager.adapter = adapter.value
            tabLayout.setupWithViewPager(pager)
            pager.addOnPageChangeListener(GalleryButtons.pageSelectedListener(CategoryPageSelectedAction(this@AccessoriesFragment)))

            // Both tabs get an adapter-made custom view with the same color list; a tab that
            // getTabAt cannot find is skipped.
            activity!!.resources.getColorStateList(ColorResources.catalog_tab_accessories).let {
                tabLayout.getTabAt(PagerCategoryTab.ORIGINAL.position)
                    ?.setCustomView(adapter.value.createTabView(PagerCategoryTab.ORIGINAL.position, it))
                tabLayout.getTabAt(PagerCategoryTab.VERTUO.position)
                    ?.setCustomView(adapter.value.createTabView(PagerCategoryTab.VERTUO.position, it))
            }

        }
    }
}
