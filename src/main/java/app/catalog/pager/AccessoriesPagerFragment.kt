/*
 * Hosts the two-tab accessories pager screen, with its presentation model taken from Koin. Model
 * state flows into the views: the loading flag drives the tab bar's visibility, and the selected
 * category moves the pager through AccessoriesPagerAction with id 0. Page swipes flow the other
 * way through AccessoriesPageSelectListener, which publishes the category and logs analytics. The
 * adapter is first used in onViewCreated, where the pager and tab layout are wired.
 */
package app.catalog.pager

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.binding.ScreenAccessoriesPagerBinding
import app.callback.CatalogPagerAdapter
import app.callback.PagerCategoryTab
import app.config.ColorResources
import app.dispatch2.StateFactory
import app.presentation.PresentationModel
import app.product.DispatchLambda
import app.widget.GalleryButtons
import com.wellarix.extension.visible

class AccessoriesPagerFragment(bundle: Bundle) : BaseBindingFragment<AccessoriesPagerPresentationModel, ScreenAccessoriesPagerBinding>(AccessoriesPagerInflater.instance, bundle) {

    /**
     * Lazy, so the adapter is created on its first access, which is the setAdapter call in
     * onViewCreated.
     */
    private val pagerAdapter: CatalogPagerAdapter by lazy(DispatchLambda(this, 17))

    override fun onBindPresentationModel(view: View, presentationModel: AccessoriesPagerPresentationModel) {
        with(presentationModel) {
            // Every value of loading is passed straight to the tab layout's visible setter. The
            // state starts as true.
            StateFactory.bind(loading, (binding.tabLayout::visible)::set)

            // Id 0 selects the branch that calls setCurrentItem with the tab's index; the
            // page-building branch is not used here.
            StateFactory.bind(selectedCategory, AccessoriesPagerAction(this@AccessoriesPagerFragment, 0))
        }
    }

    override fun providePresentationModel(): PresentationModel = getKoin().get<AccessoriesPagerPresentationModel>()

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        val viewPager = binding.pager
        val tabHost = binding.tabLayout

        viewPager.setAdapter(pagerAdapter)
        viewPager.b(GalleryButtons.pageChangeListener(AccessoriesPageSelectListener(this)))
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter.
        // Without those tabs, getTabAt returns null and the safe calls below would skip the custom
        // views.
        tabHost.setupWithViewPager(viewPager)

        // activity!! throws if the fragment has no activity at this point. The one color state
        // list is shared by both tab views.
        val tabCapsule = activity!!.resources.getColorStateList(ColorResources.catalog_tab_capsules)
        tabHost.getTabAt(PagerCategoryTab.ORIGINAL.index)?.customView = pagerAdapter.createTabView(PagerCategoryTab.ORIGINAL.index, tabCapsule)
        tabHost.getTabAt(PagerCategoryTab.VERTUO.index)?.customView = pagerAdapter.createTabView(PagerCategoryTab.VERTUO.index, tabCapsule)
    }
}
