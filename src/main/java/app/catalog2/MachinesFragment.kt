package app.catalog2

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.address.BaseBindingFragment
import app.binding.MachinesPagerBinding
import app.callback.CatalogPagerAdapter
import app.callback.PagerCategoryTab
import app.catalog.CatalogPagerViewModel
import app.catalog.ErrorReporter
import app.catalog.filter.CategoryFilters
import app.productselection.ProductSelectionFragment
import com.wellarix.R
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.extension.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.dmdev.rxpm.bindTo

/**
 * The machines tab of the catalogue: an Original and a Vertuo page, each a product selection of
 * that system's machines. It mirrors CatalogPagerFragment, the capsules tab.
 */
class MachinesFragment(bundle: Bundle = Bundle()) :
    BaseBindingFragment<CatalogPagerViewModel, MachinesPagerBinding>(MachinesPagerInflater, bundle) {

    val pagerAdapter by lazy {
        CatalogPagerAdapter(this, activity!!) { page: PagerCategoryTab ->
            PageArgsLambda.machinesPageArgs(page) as ProductSelectionFragment
        }
    }

    override fun providePresentationModel(): CatalogPagerViewModel = getKoin().get()

    override fun onBindPresentationModel(view: View, pm: CatalogPagerViewModel) {
        // The tabs are shown while the category ids say both systems are on offer; a store without one of them (its
        // category id 0) shows the other's page (the first commit's rule for this pager, catalog2/DispatchLambda kind 1).
        getKoin().get<CategoryIdsInteractor>().execute().observeOn(AndroidSchedulers.mainThread()).subscribe({ ids ->
            binding.tabLayout.visible = ids.machinesOriginal != 0 && ids.machinesVertuo != 0
            if (ids.machinesOriginal == 0) app.presentation.Bindings.consumer(pm.selectedPage).accept(PagerCategoryTab.VERTUO)
        }, ErrorReporter()::invoke).let { with(pm) { it.untilUnbind() } }
        pm.selectedPage bindTo { page -> binding.pager.currentItem = page.position }
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val category = if (position == PagerCategoryTab.ORIGINAL.position) {
                    CategoryType.MACHINES_ORIGINAL
                } else {
                    CategoryType.MACHINES_VERTUO
                }
                CategoryFilters.otherCategoryBucket.onNext(category)
                // Kept as the page to show again when the model binds anew (back from a screen that covered the tab).
                app.presentation.Bindings.consumer(presentationModel.selectedPage).accept(if (category.isOriginal()) PagerCategoryTab.ORIGINAL else PagerCategoryTab.VERTUO)
                Firebase.catalogPagerScreenOpenEvent(category)
                analytics.openScreenCustomEvent(
                    "Order",
                    category.toAnalyticsCategoryType(),
                    OpenedFrom.CatalogOpenedFrom.OrderScreen
                )
                // The page's products as its list holds them (none yet: an empty list), as the capsules tab reports its pages.
                Firebase.viewItemList((pagerAdapter.getRouter(position)?.getControllerWithTag(ProductSelectionFragment::class.java.name) as? ProductSelectionFragment)?.presentationModel?.productsState?.valueOrNull ?: emptyList())
                with(presentationModel) {
                    retailRocketInteractor.viewCategory(category.ordinal)
                        .onErrorComplete()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                        .untilDestroy()
                }
            }
        })

        // The tabs are built from the adapter's pages, so this follows setting the adapter; the
        // custom tab views follow it because it rebuilds the tabs.
        binding.tabLayout.setupWithViewPager(binding.pager)
        val tabColors = activity!!.resources.getColorStateList(R.color.catalog_tab_capsules)
        for (tab in PagerCategoryTab.values()) {
            binding.tabLayout.getTabAt(tab.position)?.customView = pagerAdapter.createTabView(tab.position, tabColors)
        }
    }
}
