package com.wellarix

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.banner.HomeViewModel
import app.callback.CatalogPresentationModel
import app.callback.PagerCategory
import app.callback.PagerCategoryTab
import app.config.CatalogOpen
import app.product.ProductCharacteristicsPm
import app.product.ProductDetailFragment
import app.product.ProductDetailFragment2
import app.product.ProductDetailScreen
import app.product.ProductPresenter
import app.productselection.ProductSelectionFragment
import bundle.BundleProductItem
import bundle.ConfigurableProductItem
import bundle.SimpleProductItem
import com.google.firebase.FirebaseApp
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.versions.VersionsState
import io.reactivex.Single
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.PresentationModel.Lifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import stubs.keystore.AndroidKeyStore
import stubs.shopserver.ShopServer
import java.util.concurrent.TimeUnit

/**
 * The home, catalogue and product detail jobs through the presentation models that the Application's
 * Koin modules build for the screens, against the local shop server and the Firebase stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class CatalogJobsTest {
    private lateinit var koin: Koin

    @Before
    fun start() {
        koin = startTheApp()
        val launch = koin.get<LaunchInteractor>().execute().test()
        idle { launch.awaitTerminalEvent(1, TimeUnit.MILLISECONDS) }
        launch.assertValue(VersionsState.NoUpdates)
    }

    @After
    fun stop() {
        stopKoin()
        ShopServer.stop()
    }

    // Firebase answers on the main thread, which the test runs on: let it work while waiting.
    private fun idle(until: () -> Boolean) {
        repeat(400) { if (until()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }
    private fun <T : PresentationModel> T.shown(): T = apply {
        listOf(Lifecycle.CREATED, Lifecycle.BINDED, Lifecycle.RESUMED).forEach(lifecycleConsumer::accept)
    }
    // The catalogue tab, as the order tab creates it at the start: it loads the catalogue.
    private fun openCatalogTab() = koin.get<CatalogPresentationModel>().shown()

    // Job 3: the home screen shows the promotion banners in their order; a banner's link opens its category.
    @Test
    fun homeBannersOpenTheCatalogue() {
        val home = koin.get<HomeViewModel>().shown()
        val sent = home.emojiHolder.observable.test()
        idle { home.bannersRelay.valueOrNull != null && home.newsBanners.valueOrNull != null }
        assertEquals(listOf("New original capsules", "Vertuo machines"), home.bannersRelay.value.map { it.name })
        assertEquals(listOf("brandapp://?category=30", "brandapp://?more=orders"), home.newsBanners.value.map { it.navigationLink })
        home.promotionRelay.consumer.accept(home.bannersRelay.value.first())
        idle { sent.valueCount() > 0 }
        assertEquals(10, (sent.values().single() as CatalogOpen).categoryId)
    }

    // Job 4: each category page of the catalogue lists that category's products.
    @Test
    fun categoryPagesListTheirProducts() {
        openCatalogTab()
        fun page(category: PagerCategory, tab: PagerCategoryTab): List<String> {
            val list = ProductSelectionFragment(Bundle().apply {
                putSerializable("page_type_arg", tab)
                putSerializable("page_category", category)
                putBoolean("open_for_eo", false)
            }).providePresentationModel().shown()
            idle { list.productsState.valueOrNull?.isNotEmpty() == true }
            return (list.productsState.value as List<*>).mapNotNull {
                when (it) {
                    is SimpleProductItem -> it.productInfo.catalogItemInfo.name
                    is ConfigurableProductItem -> it.productInfo.catalogItemInfo.name
                    is BundleProductItem -> it.productInfo.catalogItemInfo.name
                    else -> null
                }
            }
        }
        assertEquals(listOf("Ristretto", "Arpeggio", "Volluto"), page(PagerCategory.COFFEE, PagerCategoryTab.ORIGINAL))
        assertEquals(listOf("Essenza Mini", "CitiZ & Milk"), page(PagerCategory.MACHINES, PagerCategoryTab.ORIGINAL))
        assertEquals(listOf("Vertuo mug", "E-gift card"), page(PagerCategory.ACCESSORIES, PagerCategoryTab.VERTUO))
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
        assertEquals(listOf("Ristretto", "Essenza Mini", "Espresso cups, set of 2"),
            listOf(capsule.name, machine.name, accessory.name).map { it.value })
        assertTrue(machine.priceText.value, machine.priceText.value.contains("449"))
        assertTrue(accessory.priceText.value, accessory.priceText.value.contains("119"))
    }
}
