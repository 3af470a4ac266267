/*
 * Hosts the catalog screen: a view pager with one page per CatalogTab, a tab strip with custom
 * icon-and-title views and per-tab backgrounds, a filter button and a pull-to-refresh layout. The
 * pager adapter gets each page from createController, and getTabTitle supplies titles to the
 * adapter, the tab views and the toolbar. onViewCreated resets the selected category bucket to
 * original capsules before it wires up page changes. onBindPresentationModel connects the model's
 * loading, category and tab streams to the view and to CatalogNavigationHandler.
 */
package app.callback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.address.BaseBindingFragment
import app.binding.ScreenCatalogBinding as CatalogControllerBinding
import app.binding.PrimaryTabBinding
import app.util.BindingUtils
import app.catalog.CatalogPagerFragment
import app.catalog.accessories.AccessoriesFragment
import app.catalog.filter.CategoryFilters
import app.catalog2.MachinesFragment
import app.config.DrawableResources
import app.config.StringResources2
import app.gallery.GalleryButtons
import app.dispatch2.StateFactory as ErrorMessageMapper
import app.dispatch2.StateFactory as StateBindings
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.wellarix.extension.N
import com.wellarix.extension.a
import com.wellarix.extension.c
import com.wellarix.extension.d
import app.view.ViewAction
import com.wellarix.domain.catalog.CategoryType
import org.koin.core.component.get

class CatalogController : BaseBindingFragment<CatalogPresentationModel, CatalogControllerBinding>(CatalogControllerBinding::inflate) {

    private val adapter = object : RouterPagerAdapter(this@CatalogController) {
        // Returns early when router.l() is true. Otherwise it builds the page's controller and
        // passes it to the router, together with its class name and two change handlers created
        // with true.
        override fun configureRouter(router: r5.u_2, position: Int) {
            if (router.l()) return
            val controller = createController(position)
            val pushChangeHandler = s5.d_2(true)
            val popChangeHandler = s5.d_2(true)
            val transaction = r5.v(controller, null, null, null, false, -1)
            transaction.d(controller.javaClass.name)
            transaction.c(pushChangeHandler)
            transaction.a(popChangeHandler)
            router.N(transaction)
        }

        override fun getPageTitle(position: Int) = getTabTitle(position)

        // The page count follows the CatalogTab enum, so adding a tab also needs a branch in
        // createController and getTabTitle.
        override fun getCount(): Int = CatalogTab.values().size
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = binding.pager
        val tabLayout = binding.tabLayout
        // Keeps every other page in memory: with three tabs the limit is 2, so switching between
        // tabs keeps all pages attached.
        container.offscreenPageLimit = CatalogTab.values().size - 1
        container.adapter = adapter
        // Resets the shared category bucket each time the view is created, so the callbacks that
        // read it start from original capsules.
        CategoryFilters.otherCategoryBucket.onNext(CategoryType.CAPSULES_ORIGINAL)
        container.addOnPageChangeListener(GalleryButtons.pageChangeListener(CategoryTabSelectedHandler(this)))
        // setupWithViewPager builds the tabs from the adapter, so the loop below must run after it
        // to find tabCount tabs.
        tabLayout.setupWithViewPager(container)
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)!!
            val tabViewBinding = PrimaryTabBinding.inflate(LayoutInflater.from(container.context))
            val iconRes = when (i) {
                CatalogTab.CAPSULES.index -> DrawableResources.ic_capsules
                CatalogTab.MACHINES.index -> DrawableResources.ic_machines
                CatalogTab.ACCESSORIES.index -> DrawableResources.ic_accessories
                else -> null
            }
            iconRes?.let { tabViewBinding.icon.setImageResource(it) }
            tabViewBinding.text.text = getTabTitle(i)
            tab.setCustomView(tabViewBinding.root)
            // Assumes the first child of the TabLayout holds one view per tab, in tab order, and
            // sets the background on that view.
            val tabBackground = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            val drawableRes = when (tab.position) {
                // Each drawable is null while the fragment has no activity, and a null clears the
                // tab's background.
                CatalogTab.CAPSULES.index -> activity?.resources?.getDrawable(DrawableResources.tab_background_capsules, activity?.theme)
                CatalogTab.MACHINES.index -> activity?.resources?.getDrawable(DrawableResources.tab_background_machines, activity?.theme)
                CatalogTab.ACCESSORIES.index -> activity?.resources?.getDrawable(DrawableResources.tab_background_accessories, activity?.theme)
                else -> null
            }
            tabBackground.background = drawableRes
        }

        // The toolbar starts with the title of the first enum entry, matching the page the pager
        // shows first.
        CatalogTab.values().firstOrNull()?.let { firstTab ->
            val firstTabTitle = getTabTitle(firstTab.index).toString()
            binding.toolbar.title = firstTabTitle
        }
    }

    override fun onBindPresentationModel(view: View, pm: CatalogPresentationModel) {
        // Bound with the model, as its other bindings: a binding ends when the tab is covered (rxpm unbind).
        BindingUtils.bindTo(ViewAction(binding.filterButton, 2), pm.categoryClicks)
        StateBindings.bindTo(pm.loadingState, binding.swiperefreshlayout::setRefreshing)
        ErrorMessageMapper.bindTo(pm.categorySelected, CatalogNavigationHandler(this, 0))
        // selectedTab carries the active-filter count computed by CatalogActions' default branch,
        // which is handled by case 1 of CatalogNavigationHandler.
        StateBindings.bindTo(pm.selectedTab, CatalogNavigationHandler(this, 1))
        BindingUtils.bindTo(ViewAction(binding.swiperefreshlayout, 1), pm.refreshTrigger)
    }

    override fun providePresentationModel() = get<CatalogPresentationModel>()

    /**
     * Returns null for an unknown position or while the fragment is not attached to an activity.
     */
    fun getTabTitle(position: Int): String? {
        return when (position) {
            CatalogTab.CAPSULES.index -> activity?.getString(StringResources2.catalog_coffee_capsules)
            CatalogTab.MACHINES.index -> activity?.getString(StringResources2.catalog_coffee_machines)
            CatalogTab.ACCESSORIES.index -> activity?.getString(StringResources2.catalog_accessories)
            else -> null
        }
    }

    companion object {

        /**
         * position indexes CatalogTab.values() directly, so a value outside its range throws. The
         * capsule and accessory pages get openedFromEO set to false.
         */
        fun createController(position: Int): BaseBindingFragment<*, *> {
            return when (CatalogTab.values()[position]) {
                CatalogTab.CAPSULES -> CatalogPagerFragment(Bundle().apply { putBoolean("openedFromEO", false) })
                CatalogTab.MACHINES -> MachinesFragment()
                CatalogTab.ACCESSORIES -> AccessoriesFragment(Bundle().apply { putBoolean("openedFromEO", false) })
            }
        }
    }
}
