package com.wellarix

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.graphics.Color
import android.widget.CheckBox
import android.widget.RadioButton
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import app.config.ViewIds
import app.banner.BannerPagerAdapter
import app.banner.NewsViewHolderFactory
import com.wellarix.domain.banners.NewsNavigationBanner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.callback.CatalogPresentationModel
import app.callback.PagerCategory
import app.callback.PagerCategoryTab
import app.callback.CatalogPagerAdapter
import app.cart.filter.CapsuleFilter
import app.cart.filter.CheckedChangeListener
import app.cart.filter.ColorItem
import app.cart.filter.FilterItem
import app.cart.filter.IntensityFilter
import app.cart.filter.OptionCheckListener
import app.cart.filter.PriceRange
import app.cart.filter.SelectedTypeItem
import app.catalog.filter.CatalogFilterFragment
import app.catalog.filter.CatalogFilterViewModel
import app.catalog.filter.CategoryFilters
import app.catalog.filter.FilterItemsAdapter
import app.config.CategoryTypeOpen
import app.config.StringResources2
import app.config.DrawableResources
import app.detail.item.CharacteristicAromaticItem
import app.detail.item.CharacteristicItem
import app.detail.item.CharacteristicRateItem
import app.detail.item.CharacteristicStrengthItem
import app.detail.item.CupsItem
import app.detail.item.DescriptionBlockItem
import app.detail.item.SimilarProductsItem
import app.productselection.ProductListPresentationModel
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.CategoryType
import app.product.ProductCharacteristicsPm
import app.product.ProductDetailFragment
import app.product.ProductDetailFragment2
import app.product.ProductDetailScreen
import app.product.ProductPresenter
import app.productselection.ProductSelectionFragment
import bundle.BundleProductItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import com.wellarix.domain.LaunchInteractor
import com.wellarix.extension.findByTag
import com.wellarix.domain.customer.Language
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.versions.VersionsState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The home, catalogue and product detail jobs through the presentation models that the Application's
 * Koin modules build for the screens, against the local shop server and the Firebase stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class CatalogJobsTest {
    private lateinit var koin: Koin
    private val dataFile = System.getProperty("firebase.data")

    @Before
    fun start() {
        Language.shared = null // a fresh start: no language chosen yet (another class's test may have chosen French)
        koin = startTheApp()
        val launch = koin.get<LaunchInteractor>().execute().test()
        idle { launch.awaitTerminalEvent(1, TimeUnit.MILLISECONDS) }
        launch.assertValue(VersionsState.NoUpdates)
        // The chosen filters live for the process, as in the app: start each test without any (as a restart does).
        CategoryFilters.categoryBuckets.values.forEach { it.onNext(emptyList()) }
    }

    @After
    fun stop() {
        restoreFirebaseData(dataFile)
        stopTheApp()
    }

    // Firebase answers on the main thread, which the test runs on: let it work while waiting.
    // The catalogue tab, as the order tab creates it at the start: it loads the catalogue.
    private fun openCatalogTab() = koin.get<CatalogPresentationModel>().shown()

    // A category page of the catalogue (its pager page), as the pager creates it.
    private fun categoryPage(category: PagerCategory, tab: PagerCategoryTab) = ProductSelectionFragment(Bundle().apply {
        putSerializable("page_type_arg", tab)
        putSerializable("page_category", category)
        putBoolean("open_for_eo", false)
    }).providePresentationModel().shown().also { list -> idle { list.productsState.valueOrNull?.isNotEmpty() == true } }

    private fun ProductListPresentationModel.names(): List<String> = (productsState.value as List<*>).mapNotNull {
        when (it) {
            is SimpleProductItem -> it.productInfo.catalogItemInfo.name
            is ConfigurableProductItem -> it.productInfo.catalogItemInfo.name
            is BundleProductItem -> it.productInfo.catalogItemInfo.name
            else -> null
        }
    }
    private fun page(category: PagerCategory, tab: PagerCategoryTab) = categoryPage(category, tab).names()

    // The filter screen, as MainActivity opens it on CategoryTypeOpen.
    private fun filterScreen(type: CategoryType) =
        CatalogFilterFragment(Bundle().apply { putSerializable("page_type_arg", type.name) }).providePresentationModel().shown()
            .also { screen -> idle { screen.itemsSubject.value!!.isNotEmpty() } }
    private inline fun <reified T : FilterItem> CatalogFilterViewModel.row(): T = itemsSubject.value!!.filterIsInstance<T>().single()
    private fun tick() = CheckBox(RuntimeEnvironment.getApplication())

    // Choices made on a category's filter screen, then applied.
    private fun CategoryType.choose(choices: CatalogFilterViewModel.() -> Unit) =
        filterScreen(this).apply { choices(); applyButtonState.consumer.accept(Unit) }
    // The page's products once a change has reached it.
    private fun ProductListPresentationModel.after(change: () -> Unit): List<String> {
        val before = names()
        change()
        idle { names() != before }
        return names()
    }

    // Job 3 on the screen: the home shows the promotion banners in their order in its pager, which moves on by itself,
    // and the news banners' links in its grid. The first promotion's end (a day on) passes while the home stays open: the refresh the home schedules
    // for it leaves the second alone, and tapping the page shown opens its category (the large-cup machines) in the order
    // tab. The pager kept showing the ended banner, whose tap opened the standard capsules. A news tile and the home's
    // Machines button open theirs.
    @Test
    @RobolectricConfig(qualifiers = "h1500dp")
    fun homeBannersOpenTheCatalogue() {
        fun firstBannerEnds(at: String) = useFirebaseData(dataFile) { JSONObject(it).apply { getJSONObject("ksa").getJSONObject("banners")
            .getJSONArray("start_top").getJSONObject(0).getJSONObject("schedule").put("unpublish_date", at) }.toString() }
        firstBannerEnds(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + 86_400_000)))
        val root = firstStart("sa_en").window.decorView
        val pager = { find(root) { it is ViewPager && it.isShown && it.adapter is BannerPagerAdapter } as ViewPager? }
        val banners = { (pager()?.adapter as BannerPagerAdapter?)?.banners.orEmpty() }
        val news = { ((find(root) { it is RecyclerView && it.adapter is NewsViewHolderFactory } as RecyclerView?)?.adapter as NewsViewHolderFactory?)
            ?.differ?.currentList.orEmpty() }
        idle { banners().isNotEmpty() && pager()!!.childCount > 0 && news().isNotEmpty() }
        assertEquals(listOf("brandapp://?category=30", "brandapp://?more=orders"), news().map { (it as NewsNavigationBanner).navigationLink })
        assertEquals(listOf("New standard capsules", "Large-cup machines"), banners().map { it.name })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // the pager moves on by itself every 6 s
        idle { pager()!!.currentItem == 1 }
        assertEquals(1, pager()!!.currentItem)
        firstBannerEnds("2026-01-02 00:00:00")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1).plusMinutes(1))
        idle { banners().map { it.name } == listOf("Large-cup machines") } // the refresh's Firebase answer comes in its own time
        assertEquals(listOf("Large-cup machines"), banners().map { it.name })
        views(pager()!!).single { it.parent === pager() && it.left == pager()!!.scrollX }.performClick()
        val bar = find(root) { it is BottomNavigationView } as BottomNavigationView
        val category = { (find(root) { it is TabLayout && it.isShown && it.id != R.id.bannersPagerIndicator } as TabLayout?)?.run { getTabAt(selectedTabPosition)?.text?.toString() } }
        idle { bar.selectedItemId == R.id.main_bottom_bar_order && category() == "Machines" }
        assertEquals(listOf(R.id.main_bottom_bar_order, "Machines"), listOf(bar.selectedItemId, category()))
        // The news grid's first tile and the home's Machines button open their categories too.
        val tile = { (find(root) { it is RecyclerView && it.adapter is NewsViewHolderFactory } as RecyclerView?)?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isShown } }
        val machines = { find(root) { it.id == R.id.catalog_machines_button && it.isShown } }
        for ((button, title) in listOf(tile to "Accessories", machines to "Machines")) {
            bar.selectedItemId = R.id.main_bottom_bar_home
            idle { button() != null }
            button()!!.performClick()
            idle { bar.selectedItemId == R.id.main_bottom_bar_order && category() == title }
            assertEquals(listOf(R.id.main_bottom_bar_order, title), listOf(bar.selectedItemId, category()))
        }
    }

    // Job 4 on the first start (sa_en): a Home banner's link to a product of a category (Light blend on the standard
    // capsules), tapped while the catalogue still loads (its query held), opens the product, and back from it the page
    // shows that product's row: the page had taken the product list that the restart empties for its products and
    // spent its scroll on a list of the category's banner alone, so it stayed at its top.
    @Test
    fun bannerLinkToAProductScrollsItsPageWhenTheCatalogueComesLate() {
        useFirebaseData(dataFile) { JSONObject(it).apply { getJSONObject("ksa").getJSONObject("banners")
            .getJSONArray("start_top").getJSONObject(0).put("link", "brandapp://?category=10&subproduct=103") }.toString() }
        val catalogue = catalogueHeld()
        val main = firstStart("sa_en")
        val root = main.window.decorView
        val pager = { find(root) { it is ViewPager && it.isShown && it.adapter is BannerPagerAdapter } as ViewPager? }
        idle { (pager()?.childCount ?: 0) > 0 }
        // the catalogue comes 1.5 s after the tap
        Thread { Thread.sleep(1500); catalogue.complete(Unit) }.start()
        views(pager()!!).single { it.parent === pager() && it.left == pager()!!.scrollX }.performClick()
        idle { find(root) { it is TextView && it.isShown && it.text.toString() == "Add to basket" } != null }
        main.onBackPressed()
        val page = { views(root).filterIsInstance<RecyclerView>().firstOrNull { list -> list.isShown &&
            (list.adapter as? FilterItemsAdapter)?.items?.any { (it as? SimpleProductItem)?.id == 103 } == true } }
        val rows = { (page()?.layoutManager as LinearLayoutManager?)?.run { findFirstVisibleItemPosition()..findLastVisibleItemPosition() } }
        idle { (rows()?.first ?: 0) > 0 }
        assertTrue(rows().toString(), rows()!!.first > 0 && 4 in rows()!!) // the banner scrolled off, Light blend's row (5th) shown
    }

    // Job 3 on the first start (sa_en, a guest): a Home banner's link to a product (Light blend), tapped while the
    // catalogue still loads (its query held), then a news tile's link to the accessories: the accessories stay once the
    // catalogue comes. The product's link, resolved last, opened Light blend's page over them.
    @Test
    @RobolectricConfig(qualifiers = "h1500dp")
    fun bannerTappedBeforeAnotherWhileTheCatalogueLoadsLeavesTheLastOnesPage() {
        useFirebaseData(dataFile) { JSONObject(it).apply { getJSONObject("ksa").getJSONObject("banners")
            .getJSONArray("start_top").getJSONObject(0).put("link", "brandapp://?product=103") }.toString() }
        val catalogue = catalogueHeld()
        try {
            val root = firstStart("sa_en").window.decorView
            val pager = { find(root) { it is ViewPager && it.isShown && it.adapter is BannerPagerAdapter } as ViewPager? }
            val tile = { (find(root) { it is RecyclerView && it.adapter is NewsViewHolderFactory } as RecyclerView?)?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isShown } }
            idle { (pager()?.childCount ?: 0) > 0 && tile() != null }
            views(pager()!!).single { it.parent === pager() && it.left == pager()!!.scrollX }.performClick()
            tile()!!.performClick()
            val bar = find(root) { it is BottomNavigationView } as BottomNavigationView
            val category = { (find(root) { it is TabLayout && it.isShown && it.id != R.id.bannersPagerIndicator } as TabLayout?)?.run { getTabAt(selectedTabPosition)?.text?.toString() } }
            val product = { find(root) { it is TextView && it.isShown && it.text.toString() == "Add to basket" } != null }
            idle { bar.selectedItemId == R.id.main_bottom_bar_order && category() == "Accessories" }
            catalogue.complete(Unit)
            // the catalogue came: its page lists the accessories (the product's link, waiting for that list, was answered with it)
            idle { views(root).any { list -> list is RecyclerView && list.isShown && (list.adapter as? FilterItemsAdapter)?.items?.any { it is SimpleProductItem } == true } }
            var turns = 0
            idle { product() || ++turns > 20 }
            assertEquals(listOf(R.id.main_bottom_bar_order, "Accessories", false), listOf(bar.selectedItemId, category(), product()))
        } finally { catalogue.complete(Unit) }
    }

    // Job 4: each category page of the catalogue lists that category's products, its banner above them until the
    // banner's end: one without a start that ended (the standard capsules' here) showed still, its end read only with a start.
    // A store without Original accessories (their category id 0) shows the accessories tab on its Vertuo page without
    // the two tabs: it showed both, on the empty Original page.
    @Test
    fun categoryPagesListTheirProducts() = withShopRefusing({ null }, rewrite = { _, it ->
        it.replace(Regex("(\"name\":\"Strong mug blend\"[^{}]*\"new_from_date\":)null"), "$1\"2026-01-01 00:00:00\"") }) {
        useFirebaseData(dataFile) { JSONObject(it).apply { getJSONObject("uae").getJSONObject("banners").getJSONArray("category:10")
            .getJSONObject(0).getJSONObject("en").put("stop_date", "2026-01-02 00:00:00")
            getJSONObject("uae").getJSONObject("category_ids").put("accessories_original", 0) }.toString() }
        openCatalogTab()
        val accessories = koin.get<app.catalog.accessories.AccessoriesCategoriesPresentationModel>().shown()
        idle { accessories.openedFromEo.valueOrNull == true }
        assertEquals(listOf<Any?>(true, PagerCategoryTab.VERTUO), listOf(accessories.openedFromEo.valueOrNull, accessories.selectedPage.valueOrNull))
        val banners = { category: PagerCategory, tab: PagerCategoryTab -> (categoryPage(category, tab).productsState.value as List<*>).count { it is bundle.BannerGroupItem } }
        assertEquals(listOf(0, 1), listOf(banners(PagerCategory.COFFEE, PagerCategoryTab.ORIGINAL), banners(PagerCategory.MACHINES, PagerCategoryTab.VERTUO)))
        assertEquals(listOf("Ristretto", "Cocoa blend", "Light blend"), page(PagerCategory.COFFEE, PagerCategoryTab.ORIGINAL))
        assertEquals(listOf("Compact machine", "Milk machine"), page(PagerCategory.MACHINES, PagerCategoryTab.ORIGINAL))
        assertEquals(listOf("Large mug", "E-gift card"), page(PagerCategory.ACCESSORIES, PagerCategoryTab.VERTUO))
        // A product none of which is left is marked out of stock (its row shows the note in place of price and "+"); a
        // capsule's row shows its aromatic profile under its name; one the shop marks new (new_from_date, the shop's answer
        // so changed) is marked New.
        assertEquals(listOf(listOf("Strong mug blend", false, "Intense", true), listOf("Smooth mug blend", true, "Balanced", false)),
            (categoryPage(PagerCategory.COFFEE, PagerCategoryTab.VERTUO).productsState.value as List<*>).filterIsInstance<SimpleProductItem>()
                .map { it.productInfo.catalogItemInfo.run { listOf(name, isOutOfStock, (this as Capsule).coffeAromatic, isNew) } })
        // On the page shown, the new one's row shows its New tag (it showed an empty one), the other's none.
        val (activity, _) = onScreen(ProductSelectionFragment(Bundle().apply {
            putSerializable("page_type_arg", PagerCategoryTab.VERTUO); putSerializable("page_category", PagerCategory.COFFEE); putBoolean("open_for_eo", false) }))
        fun badge(name: String): TextView? { var row = views(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == name } ?: return null
            while (row.findViewById<View>(R.id.isNewTextView) == null) row = row.parent as View
            return row.findViewById(R.id.isNewTextView) }
        idle { badge("Strong mug blend")?.isShown == true && badge("Smooth mug blend") != null }
        assertEquals(listOf(true, "New", false), badge("Strong mug blend")!!.run { listOf(isShown, text.toString()) } + badge("Smooth mug blend")!!.isShown)
        // The machines tab's other page viewed is reported with its products (Firebase's view_item_list, as the capsules
        // tab's pages are; it sent none).
        val machines = onScreen(app.catalog2.MachinesFragment()).first.window.decorView
        idle { listOf("Compact machine", "Barcode machine").all { name -> find(machines) { it is TextView && it.text.toString() == name } != null } }
        (find(machines) { it is TabLayout } as TabLayout).getTabAt(1)!!.select()
        val viewed = { org.robolectric.shadows.ShadowLog.getLogsForTag("FA").any { "view_item_list" in it.msg && "Barcode machine" in it.msg } }
        idle { viewed() }
        assertTrue(viewed())
    }

    // Job 4: a store without Original machines (their category id 0; ae_en's data so changed) shows the machines tab on
    // its Vertuo page without the two tabs, as the accessories tab does: it showed both, on the empty Original page.
    @Test
    fun machinesTabOfAStoreWithOneLineShowsThatLineAlone() {
        useFirebaseData(dataFile) { JSONObject(it).apply { getJSONObject("uae").getJSONObject("category_ids").put("machines_original", 0) }.toString() }
        openCatalogTab()
        val root = onScreen(app.catalog2.MachinesFragment()).first.window.decorView
        val tabs = find(root) { it is TabLayout }!!
        val pager = find(root) { it is ViewPager } as ViewPager
        idle { !tabs.isShown && pager.currentItem == PagerCategoryTab.VERTUO.position }
        assertEquals("tabs shown, page", listOf<Any>(false, PagerCategoryTab.VERTUO.position), listOf(tabs.isShown, pager.currentItem))
    }

    // Job 4: a category page (ae_en, the standard capsules) whose products fall in sub-categories (the shop's answer gives
    // Ristretto Espresso at position 2 and Light blend Lungo at 1, the page's own category at 0; a position only where the
    // query asks it) shows its sections in the shop's category order: they are sorted by their category's position, which
    // the products query never asked, so they kept the order in which the shop listed their first products.
    @Test
    fun categoryPageSectionsFollowTheShopsCategoryOrder() {
        val sections = mapOf(101 to Triple(12, "Espresso", 2), 103 to Triple(13, "Lungo", 1))
        fun withSections(answer: String) = JSONObject(answer).apply {
            val items = getJSONObject("data").getJSONObject("products").getJSONArray("items")
            for (i in 0 until items.length()) items.getJSONObject(i).run {
                val (id, name, position) = sections[getInt("id")] ?: return@run
                val categories = getJSONArray("categories")
                categories.put(JSONObject(categories.getJSONObject(0).toString()).put("id", id).put("name", name).put("level", 4)
                    .apply { if (has("position")) put("position", position) })
            }
        }.toString()
        val page = withShopRefusing({ null }, rewrite = { body, answer -> if ("sku: {in: []}" in body) withSections(answer) else answer }) {
            openCatalogTab()
            categoryPage(PagerCategory.COFFEE, PagerCategoryTab.ORIGINAL).also { list ->
                idle { list.productsState.value.filterIsInstance<bundle.HeaderItem>().size == 3 } }
        }
        assertEquals(listOf("Standard capsules", "Lungo", "Espresso"), page.productsState.value.filterIsInstance<bundle.HeaderItem>().map { it.text })
        assertEquals(listOf("Cocoa blend", "Light blend", "Ristretto"), page.names())
    }

    // Job 4: a pull to refresh on the catalogue tab whose products query fails (here the shop refuses it) leaves the
    // page's products and a product tapped there opens with its name: the failure had put an empty catalogue in place
    // of the loaded one, so the product screen waited for a catalogue (and the tap's analytics blocked the app).
    @Test
    fun failedRefreshKeepsTheCatalogueForTheProductScreens() {
        val catalog = openCatalogTab()
        categoryPage(PagerCategory.COFFEE, PagerCategoryTab.ORIGINAL)
        var refused = false
        withShopRefusing({ body -> "Connection lost".takeIf { "sku: {in: []}" in body }?.also { refused = true } }) {
            idle { catalog.loadingState.value == false } // the first load's end
            catalog.refreshTrigger.consumer.accept(Unit)
            idle { refused && catalog.loadingState.value == false }
        }
        val capsule = ProductDetailFragment2(Bundle().apply {
            putInt("product_id_arg", 101); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog")
        }).providePresentationModel().shown() as ProductCharacteristicsPm
        idle { capsule.name.valueOrNull != null }
        assertEquals(listOf(true, "Ristretto"), listOf(refused, capsule.name.valueOrNull))
    }

    // Job 6: the screen of a capsule none of which is left (Smooth mug blend) says so in place of its price; its note
    // showed empty (seen in ma_fr).
    @Test
    fun outOfStockCapsuleScreenSaysSo() {
        openCatalogTab()
        val (activity, _) = onScreen(ProductDetailFragment2(Bundle().apply {
            putInt("product_id_arg", 112); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
        val note = { find(activity.window.decorView) { it.id == ViewIds.outOfStock && it.isShown } as TextView? }
        idle { note() != null }
        assertEquals("Out of stock", note()?.text?.toString())
    }

    // Job 6: the capsule, machine and accessory screens, opened as the order tab opens them, show their product.
    @Test
    fun productScreensShowNameAndPrice() {
        openCatalogTab()
        fun args(id: Int) = Bundle().apply {
            putInt("product_id_arg", id); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog")
        }
        val capsule = ProductDetailFragment2(args(101)).providePresentationModel().shown() as ProductCharacteristicsPm
        val machine = ProductDetailFragment(args(201)).providePresentationModel().shown() as ProductPresenter
        val accessory = ProductDetailScreen(args(301)).providePresentationModel().shown()
        // Each screen fills its own content (characteristics, machine details, accessory details) from its product kind.
        val contents = { listOf(capsule.characteristicsState.valueOrNull, machine.contentItems.valueOrNull, accessory.quantityRelay.valueOrNull) }
        idle { contents().all { !it.isNullOrEmpty() } }
        assertTrue(contents().toString(), contents().all { !it.isNullOrEmpty() })
        assertEquals(listOf("Ristretto", "Compact machine", "Espresso cups, set of 2"),
            listOf(capsule.name, machine.name, accessory.name).map { it.value })
        // Each screen's gallery shows the product's pictures (the machine's: those of the colour shown).
        val galleries = { listOf(capsule.galleryState, machine.galleryItems, accessory.stateRelay).map { it.valueOrNull?.size ?: 0 } }
        idle { galleries().all { it > 0 } }
        assertEquals(listOf(1, 1, 1), galleries())
        assertTrue(machine.priceText.value, machine.priceText.value.contains("449"))
        assertTrue(accessory.priceText.value, accessory.priceText.value.contains("119"))
        // The machine's characteristics, under their header.
        idle { machine.contentItems.value.any { it is CharacteristicItem } }
        assertEquals(listOf("Dimensions" to "8.4 x 20.4 x 33 cm", "Capsule container capacity" to "6"),
            machine.contentItems.value.filterIsInstance<CharacteristicItem>().map { it.characteristic.title to it.characteristic.value })
        // The machine screen, pushed as the order tab pushes it, shows the price.
        val (activity, _) = onScreen(ProductDetailFragment(args(201)))
        val price = { find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == machine.priceText.value } }
        idle { price() != null }
        assertTrue(machine.priceText.value, price() != null)
    }

    // Job 6: the capsule, accessory and machine screens opened from the catalogue tab (kw_en) show their toolbar's back
    // arrow (their code binds it; the layouts left it hidden), which brings the category pages back; a price in fils
    // shows its three decimals (KD 89.125, the shop's answer so changed).
    @Test
    @RobolectricConfig(qualifiers = "h1500dp")
    fun productScreensBackArrowsReturnToTheCatalogue() = withShopRefusing({ null }, rewrite = { _, it -> it.replace("\"value\":89,", "\"value\":89.125,").replace("\"price\":89,", "\"price\":89.125,") }) {
        val root = firstStart("kw_en").window.decorView
        idle { find(root) { it is BottomNavigationView } != null }
        (find(root) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_order
        fun shown(text: String) = find(root) { it is TextView && it !is RadioButton && it.isShown && it.text.toString() == text }
        val arrow = { find(root) { it.id == R.id.navButton && it.isShown } }
        for (name in listOf("Ristretto", "Large mug", "Compact machine")) {
            idle { shown(name) != null }
            var row = shown(name)!!
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            idle { shown("Add to basket") != null && arrow() != null }
            assertTrue(name, arrow() != null)
            if (name == "Large mug") assertEquals("KD 89.125", (find(root) { it is TextView && it.isShown && it.text.startsWith("KD 89.") } as TextView?)?.text?.toString())
            arrow()!!.performClick()
            idle { shown("Add to basket") == null }
            assertEquals(listOf(name, null), listOf((shown(name) as TextView?)?.text?.toString(), shown("Add to basket")))
        }
    }

    // Job 6: the capsule screen shows the capsule's intensity, its aromatic notes, its taste profile (body, bitterness,
    // acidity, roast, origin), its cup sizes (with their cup images; the sizes the shop lists in cup_size_dup, the answer so
    // changed, marked available), its aromatic profile text (the shop's answer so changed) and the upsell list.
    @Test
    fun capsuleScreenShowsIntensityCupSizesAndUpsell() = withShopRefusing({ null }, rewrite = { _, it ->
        it.replace("\"coffee_aromatic_profile\":null", "\"coffee_aromatic_profile\":\"Cocoa and woody notes.\"")
            .replace("\"cup_size_dup\":null", "\"cup_size_dup\":\"25,40\"") }) {
        useFirebaseData(dataFile) { JSONObject(it).apply { getJSONObject("uae").getJSONObject("android").put("exclude_products", org.json.JSONArray(listOf(301))) }.toString() }
        openCatalogTab()
        koin.get<RefreshCartInteractor>().execute().await() // the basket tab loads the (guest) cart at the start
        val capsule = ProductDetailFragment2(Bundle().apply {
            putInt("product_id_arg", 101); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog")
        }).providePresentationModel().shown() as ProductCharacteristicsPm
        val cups = { capsule.characteristicsState.value.filterIsInstance<CupsItem>().singleOrNull()?.cups.orEmpty() }
        idle { cups().isNotEmpty() && capsule.characteristicsState.value.filterIsInstance<DescriptionBlockItem>().size == 2 } // the cups come on their own, in the midst of the rest
        assertEquals(listOf(10), capsule.characteristicsState.value.filterIsInstance<CharacteristicStrengthItem>().map { it.value })
        assertEquals(listOf("Intense"), capsule.characteristicsState.value.filterIsInstance<CharacteristicAromaticItem>().map { it.text })
        assertEquals(listOf("Body" to 4, "Bitterness" to 4, "Acidity" to 3, "Roasting" to 4, "Country of origin" to "Latin America, East Africa"),
            capsule.characteristicsState.value.mapNotNull { when (it) { is CharacteristicRateItem -> it.title to it.rate
                is CharacteristicItem -> it.characteristic.title to it.characteristic.value; else -> null } })
        // Under the description, the Origin, Roasting and Aromatic profile sections: each a title and its text.
        assertEquals(listOf("Origin", "Arabicas of Latin America with a touch of East African Robusta.", "Roasting",
            "A short, dark roast brings out its intensity.", "Aromatic profile", "Cocoa and woody notes."), capsule.characteristicsState.value.filterIsInstance<DescriptionBlockItem>()
            .flatMap { it.texts }.dropWhile { !it.isTitle }.map { it.value.toString().trim() })
        assertEquals(setOf("ristretto 25 ml", "espresso 40 ml", "lungo 110 ml"), cups().map { it.name }.toSet())
        assertEquals(listOf(DrawableResources.ic_original_ristretto_cup, DrawableResources.ic_original_espresso_cup),
            cups().filter { it.available }.map { it.imageRes })
        // The products customers also viewed, under the upsell title, but those the store's Firebase settings exclude (the Espresso cups).
        val upsell = { capsule.characteristicsState.value.filterIsInstance<SimilarProductsItem>().singleOrNull() }
        idle { upsell() != null }
        assertEquals(listOf("Cocoa blend"), (upsell()?.items as List<*>?)?.map {
            when (it) { is SimpleProductItem -> it.productInfo.catalogItemInfo.name; else -> it.toString() }
        })
        // Its capsule, tapped, opens that capsule's screen.
        val sent = capsule.emojiHolder.observable.test()
        capsule.productState.consumer.accept(upsell()!!.items.first() as bundle.CatalogItem)
        idle { sent.values().isNotEmpty() }
        assertEquals(listOf(102), sent.values().map { (it as? app.config.CategoryOpen)?.categoryId })
    }

    // Job 5: the filter button opens the shown category's filters, built from its products; a chosen option narrows
    // the category page (the button counts it), clearing restores the page.
    @Test
    fun filterNarrowsTheCategoryPage() {
        val catalog = openCatalogTab()
        CategoryFilters.otherCategoryBucket.onNext(CategoryType.CAPSULES_ORIGINAL) // the pager's first page is shown
        val list = categoryPage(PagerCategory.COFFEE, PagerCategoryTab.ORIGINAL)
        val sent = catalog.emojiHolder.observable.test()
        catalog.categoryClicks.consumer.accept(Unit)
        val type = (sent.values().single() as CategoryTypeOpen).type
        assertEquals(CategoryType.CAPSULES_ORIGINAL, type)
        val filter = filterScreen(type)
        val intensity = filter.row<IntensityFilter>()
        assertEquals(setOf(StringResources2.intense_intensity, StringResources2.light_intensity), intensity.levels)
        val light = list.after {
            CheckedChangeListener(intensity, StringResources2.light_intensity, 2).onCheckedChanged(tick(), true)
            filter.applyButtonState.consumer.accept(Unit)
        }
        assertEquals(listOf("Light blend"), light)
        assertEquals(1, catalog.selectedTab.value)
        val cleared = list.after { type.choose { clearButtonState.consumer.accept(Unit) } }
        assertEquals(listOf("Ristretto", "Cocoa blend", "Light blend"), cleared)
        assertEquals(0, catalog.selectedTab.value)
    }

    // The price range keeps the products within the chosen bounds, counting a product's discount price
    // (Light blend: 23.00, now 20.00).
    @Test
    fun priceRangeCountsTheDiscountPrice() {
        openCatalogTab()
        val coffee = categoryPage(PagerCategory.COFFEE, PagerCategoryTab.ORIGINAL)
        val type = CategoryType.CAPSULES_ORIGINAL
        assertEquals(listOf("Ristretto", "Cocoa blend"), coffee.after { type.choose { row<PriceRange>().selectedMin = 21.0 } })
        assertEquals(listOf("Light blend"), coffee.after { type.choose { row<PriceRange>().apply { selectedMin = null; selectedMax = 22.0 } } })
        // a bound at the cheapest price (Light blend's 20.00) keeps that product
        assertEquals(listOf("Ristretto", "Cocoa blend", "Light blend"), coffee.after { type.choose { row<PriceRange>().apply { selectedMin = 20.0; selectedMax = null } } })
    }

    // Filters of two groups narrow the page (all of them must hold), options of one filter widen it (any of them).
    @Test
    fun filtersOfTwoGroupsNarrowOptionsOfOneWiden() {
        openCatalogTab()
        val coffee = categoryPage(PagerCategory.COFFEE, PagerCategoryTab.ORIGINAL)
        val type = CategoryType.CAPSULES_ORIGINAL
        val espressoAndLight = coffee.after {
            type.choose {
                val sizes = row<CapsuleFilter>()
                OptionCheckListener(1, sizes, sizes.sizes.single { it.id == "40" }).onCheckedChanged(tick(), true)
                CheckedChangeListener(row<IntensityFilter>(), StringResources2.light_intensity, 2).onCheckedChanged(tick(), true)
            }
        }
        assertEquals(listOf("Light blend"), espressoAndLight)
        val lightOrIntense = coffee.after {
            type.choose { CheckedChangeListener(row<IntensityFilter>(), StringResources2.intense_intensity, 2).onCheckedChanged(tick(), true) }
        }
        assertEquals(listOf("Cocoa blend", "Light blend"), lightOrIntense)
    }

    // The machines' filters: colour keeps the machines offered in a chosen colour, coffee type the milk machines.
    @Test
    fun machineColourAndCoffeeType() {
        openCatalogTab()
        val machines = categoryPage(PagerCategory.MACHINES, PagerCategoryTab.ORIGINAL)
        val type = CategoryType.MACHINES_ORIGINAL
        val black = machines.after {
            type.choose {
                val colours = row<ColorItem>()
                assertEquals(setOf(Color.RED, Color.BLACK), colours.colors)
                CheckedChangeListener(colours, Color.BLACK, 1).onCheckedChanged(tick(), true)
            }
        }
        assertEquals(listOf("Compact machine"), black)
        val milk = machines.after {
            type.choose {
                CheckedChangeListener(row<ColorItem>(), Color.BLACK, 1).onCheckedChanged(tick(), false)
                CheckedChangeListener(row<SelectedTypeItem>(), 1, 0).onCheckedChanged(tick(), true)
            }
        }
        assertEquals(listOf("Milk machine"), milk)
        val blackCoffee = machines.after {
            type.choose {
                CheckedChangeListener(row<SelectedTypeItem>(), 1, 0).onCheckedChanged(tick(), false)
                CheckedChangeListener(row<SelectedTypeItem>(), 0, 0).onCheckedChanged(tick(), true)
            }
        }
        assertEquals(listOf("Compact machine"), blackCoffee)
    }

    // Job 7: a category page row's add button offers the quantities; the one picked goes into the basket.
    @Test
    fun categoryRowAddButtonPutsThePickedQuantityInTheBasket() {
        openCatalogTab()
        // The basket tab loads the (guest) cart at the start. Without it the add makes the guest cart while the basket
        // reads below, finding no id yet, make a second one: the add's quantity went into a cart no longer read.
        koin.get<RefreshCartInteractor>().execute().await()
        val (activity, _) = onScreen(ProductSelectionFragment(Bundle().apply {
            putSerializable("page_type_arg", PagerCategoryTab.ORIGINAL); putSerializable("page_category", PagerCategory.COFFEE)
            putBoolean("open_for_eo", false)
        }))
        val title = { views(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == "Ristretto" } }
        idle { title() != null }
        var row = title()!!
        while (views(row).none { it.id == ViewIds.addQuantityButton }) row = row.parent as View
        // the row's strength bar (10 of 12) shows, and paints its first segment apart from the page's white
        assertEquals(true, views(row).filterIsInstance<com.wellarix.ui.base.widget.StrengthBarView>().single().isShown)
        val painted = ArrayList<Int>()
        views(row).filterIsInstance<com.wellarix.ui.base.widget.StrengthBarView>().single().draw(object : android.graphics.Canvas() {
            override fun drawRect(l: Float, t: Float, r: Float, b: Float, p: android.graphics.Paint) { painted += p.color } })
        assertEquals(true, androidx.core.graphics.ColorUtils.calculateContrast(painted.first(), Color.WHITE) >= 3)
        views(row).first { it.id == ViewIds.addQuantityButton }.performClick()
        pickInQuantityChoice(1)
        idle { koin.cart().items.isNotEmpty() }
        assertEquals(listOf(2), koin.cart().items.flatMap { it.cartItemsInfo }.map { it.quantity })
        // the row's button counts them
        val count = { (find(activity.window.decorView) { it is com.wellarix.ui.base.widget.QuantityButton && find(it.parent as View) { v -> v is TextView && v.text.toString() == "Ristretto" } != null } as com.wellarix.ui.base.widget.QuantityButton?)?.quantity }
        idle { count() == 2 }
        assertEquals(2, count())
        // and the page says so
        idle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Ristretto was added to your basket", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    // Job 5 on the screens: the catalogue tab's filter button opens the category's filters, the ticked intensity
    // applied narrows the page, and the button opens the filters again (its click binding ended when the filter
    // screen covered the tab) where Clear and Apply bring the page back.
    @Test
    @RobolectricConfig(qualifiers = "h1500dp")
    fun filterButtonOpensTheFiltersEachTime() {
        val main = firstStart("sa_en")
        val root = main.window.decorView
        idle { find(root) { it is BottomNavigationView } != null }
        (find(root) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_order
        // a product's name, not a sleeve choice of the same name on the Discovery box's row (accessories page)
        fun shown(text: String) = find(root) { it is TextView && it !is RadioButton && it.isShown && it.text.toString() == text }
        fun openFilters() {
            idle { shown("Ristretto") != null || shown("Light blend") != null }
            find(root) { it.id == ViewIds.filterButton && it.isShown }!!.performClick()
            idle { shown("Apply") != null }
            assertTrue(main.router.backstack.last().controller is CatalogFilterFragment)
        }
        openFilters()
        idle { shown("Light") != null }
        shown("Light")!!.performClick()
        shown("Apply")!!.performClick()
        idle { shown("Ristretto") == null && shown("Light blend") != null }
        assertEquals(listOf(null, "Light blend"), listOf(shown("Ristretto"), shown("Light blend")).map { (it as TextView?)?.text?.toString() })
        openFilters()
        shown("Clear")!!.performClick()
        shown("Apply")!!.performClick()
        idle { shown("Ristretto") != null }
        assertTrue(shown("Ristretto") != null)
    }

    // Job 4: the category pager's two tabs are titled with their own strings.
    @Test
    fun categoryPagerTabTitles() {
        val host = ProductSelectionFragment(Bundle())
        val pager = CatalogPagerAdapter(host, RuntimeEnvironment.getApplication()) { host }
        assertEquals(listOf("Standard", "Large cup"), PagerCategoryTab.values().map { pager.getPageTitle(it.position).toString() })
    }

    // Job 23 on the screens: a machine on the wishlist is listed with the catalogue's machine row, its colours and its
    // description shown (the first commit gives both lists the same configurable row, ItemViewFactory's).
    @Test
    fun wishlistMachineRowShowsItsColoursAndDescription() {
        koin.get<com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor>().execute().await()
        koin.get<com.wellarix.domain.customer.interactors.LoginInteractor>()
            .execute(com.wellarix.domain.customer.CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        val machine = koin.get<com.wellarix.domain.product.ProductInfoByIdInteractor>().execute(201).await()
        koin.get<com.wellarix.domain.customer.interactors.AddProductToWishlistInteractor>().execute(machine.catalogItemInfo).await()
        val (activity, _) = onScreen(app.wishlist.WishlistFragment2())
        val row = { find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Compact machine" }?.parent as View? }
        idle { row() != null }
        val shown = views(row()!!).filter { it.isShown }
        assertEquals(listOf(2, listOf("Compact standard machine.")),
            listOf(shown.count { it is RadioButton }, shown.filter { it.id == ViewIds.description }.map { (it as TextView).text.toString().trim() }))
    }
}
