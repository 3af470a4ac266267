package com.wellarix

import android.app.Application
import android.os.Bundle
import app.callback.CatalogPresentationModel
import app.callback.PagerCategory
import app.callback.PagerCategoryTab
import app.cart.CartPresenter
import app.country.ConfigProvider
import productlist.ProductItem
import com.wellarix.data.system.Currency
import app.product.ProductDetailFragment
import app.product.ProductDetailFragment2
import app.product.ProductCharacteristicsPm
import app.detail.item.CupsItem
import app.detail.item.HeaderItem
import app.detail.item.SimilarProductsItem
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import app.productselection.ProductSelectionFragment
import bundle.SimpleProductItem
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.domain.versions.VersionsState
import app.product.ProductPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * Prices in the Kuwaiti store, whose products query takes another price selection than the Emirati and
 * Saudi ones: the catalogue, the product screen and the basket show the shop's prices.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class CatalogPriceTest {
    private lateinit var koin: Koin

    @Before
    fun start() {
        Language.shared = null
        koin = startTheApp()
        // The country list's choice, then the start in that store (its Firebase node, store code and query fields).
        koin.get<ConfigProvider>().selectCountry(Country.KUWAIT, Language.EN)
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
    }

    @After
    fun stop() {
        stopTheApp()
    }

    // Jobs 4, 6, 8 in Kuwait: a category page lists its products at their prices (Light blend 23.00, now 20.00),
    // the machine screen shows its price, and a basket line its total and unit price.
    @Test
    fun kuwaitShowsTheShopPrices() {
        koin.get<CatalogPresentationModel>().shown()
        val page = ProductSelectionFragment(Bundle().apply {
            putSerializable("page_type_arg", PagerCategoryTab.ORIGINAL)
            putSerializable("page_category", PagerCategory.COFFEE)
            putBoolean("open_for_eo", false)
        }).providePresentationModel().shown()
        idle { page.productsState.valueOrNull?.isNotEmpty() == true }
        val prices = (page.productsState.value as List<*>).filterIsInstance<SimpleProductItem>()
            .map { it.productInfo.catalogItemInfo.run { Triple(name, price, discountPrice()) } }
        assertEquals(listOf(Triple("Ristretto", 25.0, null), Triple("Cocoa blend", 25.0, null), Triple("Light blend", 23.0, 20f)), prices)

        val machine = ProductDetailFragment(Bundle().apply {
            putInt("product_id_arg", 201); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog")
        }).providePresentationModel().shown() as ProductPresenter
        idle { machine.priceText.valueOrNull?.contains("449") == true }
        assertTrue(machine.priceText.valueOrNull.toString(), machine.priceText.valueOrNull.orEmpty().contains("449"))

        koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
        val basket = koin.get<CartPresenter>().shown()
        val rows = { basket.cartSummary.valueOrNull.orEmpty().filterIsInstance<ProductItem>() }
        idle { rows().isNotEmpty() }
        // Kuwait's dinar has three decimals; the line shows its total and the unit price.
        assertEquals(listOf(Currency.string("250.000") to "10 x " + Currency.string("25.000")), rows().map { it.totalPrice to it.pricePerCount })
        // A machine in a colour (the red Compact machine) goes into the basket in that colour.
        koin.get<CartPresenter>().router.submitCartChange(1, koin.get<ProductInfoByIdInteractor>().execute(201).await().apply {
            variant = (catalogItemInfo as com.wellarix.domain.catalog.ConfigurableProduct).sameModelLinks!!.single { it.variantId == 2011 } }).await()
        assertEquals(listOf(2011), koin.cart().items.flatMap { it.cartItemsInfo }.filter { it.sku == "MO-COMPACT" }.map { it.variantId })
    }

    // Job 6: a large-cup capsule's screen shows the large-cup sizes (its vertuo_cup_size, which the capsule mapper reads
    // before the standard cup_size), its own size available; not the standard sizes.
    @Test
    fun largeCupCapsuleScreenShowsTheLargeCupSizes() {
        koin.get<RefreshCatalogInteractor>().execute().await()
        val capsule = ProductDetailFragment2(Bundle().apply {
            putInt("product_id_arg", 111); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog")
        }).providePresentationModel().shown() as ProductCharacteristicsPm
        val cups = { capsule.characteristicsState.valueOrNull.orEmpty().filterIsInstance<CupsItem>().singleOrNull()?.cups.orEmpty() }
        idle { cups().isNotEmpty() }
        assertEquals(setOf("espresso 40 ml" to false, "large lungo 150 ml" to false, "mug 230 ml" to true), cups().map { it.name to it.available }.toSet())
    }

    // Job 6: the product screen's list of products customers also viewed is headed by the shop's block title (the
    // block_title of the product's most-viewed group), not the app's fallback title.
    @Test
    fun upsellListIsHeadedByTheShopsBlockTitle() {
        koin.get<RefreshCatalogInteractor>().execute().await()
        koin.get<RefreshCartInteractor>().execute().await()
        val capsule = ProductDetailFragment2(Bundle().apply {
            putInt("product_id_arg", 101); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog")
        }).providePresentationModel().shown() as ProductCharacteristicsPm
        val items = { capsule.characteristicsState.valueOrNull.orEmpty() }
        idle { items().any { it is SimilarProductsItem } }
        assertEquals(listOf("Customers also viewed"), items().filterIsInstance<HeaderItem>().filter { it.groupId == "upsellHeaderId" }.map { it.text })
    }
}
