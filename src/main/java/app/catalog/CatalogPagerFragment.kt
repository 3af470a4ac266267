/*
 * Shows a two-tab pager of capsule product lists and keeps the pager, the tab strip, the view
 * model and analytics in step with the page the user is on. Each page is a
 * ProductSelectionFragment built by the adapter's factory, using the tab and the easy-order flag
 * from this fragment's arguments. The model's eoFlag drives tab strip visibility, and its
 * selectedPage drives the pager position. A page swipe flows the other way: it writes
 * selectedPage, publishes the category to CategoryFilters, and fires screen, item-list and
 * category-view events.
 */
package app.catalog

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.binding.ScreenCapsulesPagerBinding
import app.callback.PagerCategory as CatalogCategory
import app.callback.CatalogPagerAdapter
import app.callback.PagerCategoryTab
import app.catalog.filter.CategoryFilters
import app.productselection.ProductListPresentationModel
import app.productselection.ProductSelectionFragment
import com.wellarix.R
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.extension.visible
import j4.GalleryButtons
import me.dmdev.rxpm.bindTo as d

class CatalogPagerFragment(bundle: Bundle) :
    BaseBindingFragment<CatalogPagerViewModel, ScreenCapsulesPagerBinding>(ScreenCapsulesPagerBinding::inflate, bundle) {

    /**
     * Lazy, so one adapter is built on first use in onViewCreated and reused by the page listener
     * to look up page routers.
     */
    private val pagerAdapter by lazy {
        CatalogPagerAdapter(this) { page: PagerCategoryTab ->
            ProductSelectionFragment(
                Bundle().apply {
                    putSerializable("page_type_arg", page)
                    putSerializable("page_category", CatalogCategory.COFFEE)
                    // Bundle.getBoolean yields false when "openedFromEO" is absent, so pages
                    // default to the non-easy-order mode.
                    putBoolean("open_for_eo", args.getBoolean("openedFromEO"))
                }
            )
        }
    }

    override fun onBindPresentationModel(view: View, presentationModel: CatalogPagerViewModel) {

        with(presentationModel as CatalogPagerViewModel) {
            // eoFlag starts true and turns false only when the loaded category id map is empty,
            // which hides the tabs.
            eoFlag.d {
                binding.tabLayout.visible = it
            }

            // The enum's position is used directly as the pager index, so tab order and page order
            // must agree.
            selectedPage.d { page ->
                binding.pager.setCurrentItem(page.position)
            }
        }
    }

    override fun providePresentationModel(): CatalogPagerViewModel = getKoin().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pager.apply {
            adapter = pagerAdapter
            addOnPageChangeListener(GalleryButtons.pageSelectedListener { verticalPos ->
                val category = when (verticalPos) {
                    0 -> CategoryType.CAPSULES_ORIGINAL
                    else -> CategoryType.CAPSULES_VERTUO
                }

                CategoryFilters.otherCategoryBucket.onNext(category)
                // Kept as the page to show again when the model binds anew (back from a screen that covered the tab).
                app.presentation.Bindings.consumer(presentationModel.selectedPage).accept(if (category.isOriginal()) PagerCategoryTab.ORIGINAL else PagerCategoryTab.VERTUO)
                Firebase.catalogPagerScreenOpenEvent(category)
                analytics.openScreenCustomEvent(
                    "Order",
                    category.toAnalyticsCategoryType(),
                    if (args.getBoolean("openedFromEO")) OpenedFrom.CatalogOpenedFrom.EasyOrders
                    else OpenedFrom.CatalogOpenedFrom.OrderScreen)

                /*-------Analytics-------*/
                val position =
                    if (category.isOriginal()) PagerCategoryTab.ORIGINAL.position else PagerCategoryTab.VERTUO.position
                // The position is derived from the category, so it matches the page just selected.
                val router = pagerAdapter.j(position)
                val fragment =
                    router?.getControllerWithTag(ProductSelectionFragment::class.java.name) as? ProductSelectionFragment
                // An empty list is reported when the router, the fragment, its model or the
                // products value is missing.
                Firebase.viewItemList(
                    (fragment?.presentationModel as ProductListPresentationModel?)?.productsState?.valueOrNull
                        ?: emptyList()
                )
                /*-----End-Analytics-----*/
                (presentationModel as CatalogPagerViewModel).run {
                    // onErrorComplete swallows failures, so the bare subscribe has no error path
                    // to miss. The request runs on the io scheduler, and the disposable is tied to
                    // the model's lifetime.
                    addDisposable(
                        (retailRocketInteractor.viewCategory(category.ordinal).onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io())).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe()
                    )
                }
            })
        }

        // The adapter was set above, so the tabs exist here and the custom views below can be
        // attached.
        binding.tabLayout.setupWithViewPager(binding.pager)

        // activity!! throws if the fragment is detached. Both tabs share this one color state
        // list.
        activity!!.resources.getColorStateList(R.color.catalog_tab_capsules).run {
            PagerCategoryTab.ORIGINAL.let {
                binding.tabLayout.getTabAt(it.position)?.setCustomView(pagerAdapter.createTabView(it.position, this))
            }
            PagerCategoryTab.VERTUO.let {
                binding.tabLayout.getTabAt(it.position)?.setCustomView(pagerAdapter.createTabView(it.position, this))
            }
        }
    }
}
