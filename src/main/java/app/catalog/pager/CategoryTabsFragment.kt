/*
 * Shows two category tabs, ORIGINAL and VERTUO, over a pager whose pages come from
 * CatalogPagerAdapter. Once the view exists it connects the adapter, a page-selected listener and
 * the tab layout, then gives each tab a custom view. Binding the presentation model makes the
 * visible state drive the tab layout's visibility. It also makes selectedCapsule drive the shown
 * page through CapsulesPagerAction.
 */
package app.catalog.pager

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.binding.ScreenCapsulesPagerBinding
import app.callback.CatalogPagerAdapter
import app.callback.PagerCategoryTab
import app.config.ColorResources
import app.dispatch2.StateFactory
import app.widget.PagerListeners
import com.wellarix.extension.visible

class CategoryTabsFragment(bundle: Bundle) : BaseBindingFragment<CategoryIdsPresentationModel, ScreenCapsulesPagerBinding>(CapsulesPagerInflater.instance, bundle) {

    /**
     * Lazy because childFragmentManager can only be used once the fragment is attached.
     */
    val adapter by lazy { CatalogPagerAdapter(childFragmentManager) }

    override fun providePresentationModel(): CategoryIdsPresentationModel {
        // Resolved from Koin by class and cast to the model type this fragment expects.
        return getKoin().a_2.d.a(null, null, CategoryIdsPresentationModel::class) as CategoryIdsPresentationModel
    }

    override fun onViewInitialized(view: View, savedInstanceState: Bundle?) {
        super.onViewInitialized(view, savedInstanceState)
        with(binding) {
            pager.adapter = adapter
            pager.b(PagerListeners.onPageSelected(CapsulesPageSelectListener(this@CategoryTabsFragment)))
            // Must run before the custom views are set, because setupWithViewPager rebuilds the
            // tabs from the adapter and would drop views set earlier.
            tabLayout.setupWithViewPager(pager)
            // Throws if the fragment is not attached to an activity.
            val context = activity!!
            val tabText = context.resources.getColorStateList(ColorResources.catalog_tab_capsules)
            // getTabAt returns null for an index past the tab count, and in that case no custom
            // view is set.
            tabLayout.getTabAt(PagerCategoryTab.ORIGINAL.index)?.setCustomView(adapter.createTabView(PagerCategoryTab.ORIGINAL.index, tabText))
            tabLayout.getTabAt(PagerCategoryTab.VERTUO.index)?.setCustomView(adapter.createTabView(PagerCategoryTab.VERTUO.index, tabText))
        }
    }

    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        with(pm as CategoryIdsPresentationModel) {
            StateFactory.bind(visible, binding.tabLayout::visible::set)
            StateFactory.bind(selectedCapsule, CapsulesPagerAction(this@CategoryTabsFragment, 0))
        }
    }

}
