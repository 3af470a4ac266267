package com.wellarix

import android.app.AlertDialog
import android.app.Application
import org.robolectric.shadows.ShadowDialog
import app.cart.CartFragment2
import app.cart2.CartRepository2
import app.cart.CartPresenter
import checkout.CheckoutPresentationModel
import checkout.ClearCartConfirmed
import app.cart.CartAuthState
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertTrue
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import java.net.URL
import java.net.URLEncoder
import com.wellarix.extension.toPrice
import productlist.ProductItem
import productlist.HeaderItem
import com.wellarix.magentographql.core.Http
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.content.TextContent
import com.wellarix.domain.cart.CartItemAdd
import com.wellarix.data.gateway.BlockedGateway
import com.wellarix.domain.cart.interactors.CartAddItemInteractor
import com.wellarix.domain.catalog.ProductType
import app.cart.data.RawCartInfo
import com.wellarix.graphql.common.type.BundleOptionInput
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials
import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import app.product.ProductDetailFragment2
import app.product.ProductDetailFragment
import app.product.ProductDetailScreen
import com.wellarix.ui.base.widget.QuantityButton
import com.wellarix.domain.product.withModel
import app.productselection.ProductSelectionFragment
import app.callback.PagerCategory
import app.callback.PagerCategoryTab
import android.widget.RadioButton
import android.widget.CheckBox
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.plugins.RxJavaPlugins
import stubs.shopserver.ShopServer
import app.config.ProductListOpen
import ui.main.MainScreenController
import checkout.CheckoutController
import com.wellarix.extension.findByTag
import ui.main.routerFor
import com.wellarix.data.analytics.OpenedFrom
import app.product.ProductCharacteristicsPm
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import app.wishlist.WishlistFragment2
import com.wellarix.domain.customer.interactors.ApplyCouponInteractor
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.customer.interactors.LogoutInteractor
import com.wellarix.domain.customer.interactors.AddProductToWishlistInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.interactors.RefreshCustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.CustomerWishlistInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.domain.versions.VersionsState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * The basket, coupon, log-in and wishlist jobs through the objects that the Application's
 * Koin modules (the seven and the start's) build, against the local shop server.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class ShopJobsTest {
    private lateinit var koin: Koin
    private val customer = CustomerCredentials("customer@example.com", "Secret123!")
    private val dataFile = System.getProperty("firebase.data")

    @Before
    fun start() {
        koin = startTheApp()
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
        koin.get<RefreshCatalogInteractor>().execute().await()
    }

    @After
    fun stop() {
        stopTheApp()
        restoreFirebaseData(dataFile)
    }

    // Firebase answers on the main thread, which the test runs on: let it work while waiting.

    private val basket get() = koin.get<CartPresenter>().router
    private fun product(id: Int) = koin.get<ProductInfoByIdInteractor>().execute(id).await()
    private fun cart(): RawCartInfo {
        koin.get<RefreshCartInteractor>().execute().await()
        return koin.get<CartInfoInteractor>().execute().await()
    }
    private fun lines() = cart().items.map { it.sku to it.quantity }

    // Job 7: the quantity chosen on a product adds it to the basket, changes its line, and 0 removes it.
    @Test
    fun addChangeAndRemoveABasketItem() {
        basket.submitCartChange(10, product(101)).await()
        assertEquals(listOf("CO-RISTRETTO" to 10), lines())
        basket.submitCartChange(30, product(101)).await()
        assertEquals(listOf("CO-RISTRETTO" to 30), lines())
        basket.submitCartChange(0, product(101)).await()
        assertEquals(emptyList<Any>(), lines())
    }

    // Job 7: a removal that the shop refuses fails (the basket shows its error) and the line stays; it completed as if removed.
    @Test
    fun refusedRemovalFailsAndKeepsTheLine() = withShopRefusing({ body -> "Service unavailable".takeIf { "removeItemFromCart" in body } }) {
        basket.submitCartChange(10, product(101)).await()
        assertNotNull(basket.submitCartChange(0, product(101)).failure())
        assertEquals(listOf("CO-RISTRETTO" to 10), lines())
    }

    // Job 7: a removal given up before the shop answers (its screen gone) is called off: the shop's late refusal reached
    // RxJava's error handler, as the Apollo call went on.
    @Test
    fun removalGivenUpBeforeTheAnswerIsCalledOff() {
        val errors = mutableListOf<Throwable>()
        val asked = java.util.concurrent.CountDownLatch(1)
        val answer = java.util.concurrent.CountDownLatch(1)
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            withShopRefusing({ body -> if ("removeItemFromCart" !in body) null else { asked.countDown(); answer.await(30, java.util.concurrent.TimeUnit.SECONDS); "Service unavailable" } }) {
                basket.submitCartChange(10, product(101)).await()
                val removal = basket.submitCartChange(0, product(101)).subscribe({}, {})
                idle { asked.count == 0L }
                removal.dispose()
                answer.countDown()
                val answered = System.currentTimeMillis() + 2000 // the late refusal has come back by then
                idle { System.currentTimeMillis() > answered }
                assertEquals(emptyList<Throwable>(), errors)
            }
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    // Job 8: the basket counts units over its lines (its subtotal line shows them); its Clear, confirmed, removes every line.
    @Test
    fun basketCountsUnitsAndClears() {
        basket.submitCartChange(10, product(101)).await()
        basket.submitCartChange(20, product(102)).await()
        cart()
        val review = koin.get<CartPresenter>().cartInteractor.execute().await()
        assertEquals(2, review.items.size)
        // The basket's subtotal line counts the units.
        val count = koin.get<CartPresenter>().shown().itemCount
        idle { count.value == 30 }
        assertEquals(30, count.value)
        // The basket tab's Clear, confirmed in its dialog.
        val checkout = koin.get<CheckoutPresentationModel>().shown()
        checkout.clearRequest.consumer.accept(Unit)
        checkout.disposables.sendResult(ClearCartConfirmed)
        idle { count.value == 0 }
        assertEquals(emptyList<Any>(), lines())
    }

    // Job 8: a free item (the Firebase data's free-item SKU, at no charge) shows last in the basket, under its Gifts header.
    @Test
    fun basketShowsAFreeItemUnderGifts() {
        basket.submitCartChange(10, product(101)).await()
        koin.get<CartAddItemInteractor>().execute(CartItemAdd("GIFT-SLEEVE", 1, emptyList(), ProductType.SIMPLE, model = null, bundleOptions = null), null).await()
        val rows = koin.get<CartPresenter>().shown().cartSummary
        idle { rows.value.any { it is HeaderItem && it.text == "Gifts (1)" } }
        assertEquals(listOf("Gifts (1)", "Free sleeve of Light blend"), rows.value.takeLast(2).map { (it as? HeaderItem)?.text ?: (it as ProductItem).name })
    }

    // Job 8: a basket line that asks for more than the shop has left (another shopper bought 3 of the 5 Milk machines)
    // brings the shop's stock warning at the basket's next change, also after a refresh brought it: a Warning dialog
    // while the basket is on top (sa_ar); over another tab nothing shows (it showed on Home as the basket's bar).
    @Test
    fun basketScreenWarnsOfALineBeyondTheStock() {
        Country.shared = null // the first start: the country list
        val main = firstStart("sa_ar")
        // the start's first read of its new basket come (an add while it is on its way: its older, empty answer can come last)
        idle { koin.guestBasketRead() }
        assertTrue("basket read", koin.guestBasketRead())
        basket.submitCartChange(3, product(202)).await()
        val nav = { find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView? }
        idle { nav() != null }
        nav()!!.selectedItemId = R.id.main_bottom_bar_basket
        val swipe = { find(main.window.decorView) { it is SwipeRefreshLayout && find(it) { v -> v.id == R.id.applyCouponLayout } != null } as SwipeRefreshLayout? }
        idle { swipe() != null }
        // The basket shows its row first (its summary comes 300 ms after the last cart change; until then no warning passes).
        val cart = { (main.router.findByTag(CheckoutController::class.java.name) as? CheckoutController)
            ?.checkoutRouter?.getControllerWithTag(CartFragment2::class.java.name) as? CartFragment2 }
        idle { cart()?.cartAdapter?.items?.any { it is ProductItem } == true }
        // the basket tab's count, white on its badge, readable
        idle { nav()!!.getBadge(R.id.main_bottom_bar_basket)?.isVisible == true }
        assertEquals(true, nav()!!.getBadge(R.id.main_bottom_bar_basket)!!.let { androidx.core.graphics.ColorUtils.calculateContrast(it.badgeTextColor, it.backgroundColor) >= 4.5 })
        anotherShopperBuys("MO-MILK", 3)
        val warning = "The requested qty of \"Milk machine\" is not available (2 left)."
        val shown = { (listOf(main.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .mapNotNull { root -> find(root) { it is TextView && it.isShown && it.text.toString() == warning } }.map { it.rootView } }
        // The basket pulled to refresh brings the warning back but shows none (a refresh shows no warning); the
        // basket's next change brings it back again and shows it in a dialog of its own.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe()) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle { koin.get<CartInfoInteractor>().execute().await().warnings.isNotEmpty() }
        basket.submitCartChange(10, product(101)).await()
        idle { shown().isNotEmpty() }
        assertTrue(shown().toString(), shown().isNotEmpty() && shown().all { it !== main.window.decorView })
        ShadowDialog.getShownDialogs().filter { it.window!!.decorView in shown() }.forEach { it.dismiss() }
        // Over the Home tab, the next change shows nothing.
        nav()!!.selectedItemId = R.id.main_bottom_bar_home
        val throttled = System.currentTimeMillis() + 3500 // the basket passes one warning in 3 s
        idle { System.currentTimeMillis() > throttled }
        basket.submitCartChange(20, product(101)).await()
        val answered = System.currentTimeMillis() + 2000
        idle { System.currentTimeMillis() > answered }
        assertEquals(R.id.main_bottom_bar_home, nav()!!.selectedItemId)
        assertEquals(emptyList<View>(), shown())
    }

    // Job 7: the basket screen's row follows a change of its quantity (count, unit price line, row total), on the screen too.
    @Test
    fun basketRowFollowsAQuantityChange() {
        basket.submitCartChange(10, product(101)).await()
        val screen = CartFragment2()
        val (activity, _) = onScreen(screen)
        val row = { screen.cartAdapter.items.filterIsInstance<ProductItem>().singleOrNull() }
        idle { row() != null }
        assertEquals(10, row()?.count)
        basket.submitCartChange(30, product(101)).await()
        idle { row()?.count == 30 }
        assertEquals(listOf(30, "30 x " + 25f.toPrice(), 750f.toPrice()), row()?.run { listOf(count, pricePerCount, totalPrice) })
        // The list on the screen shows the row's new unit price line and total.
        val list = find(activity.window.decorView) { it is RecyclerView && it.adapter === screen.cartAdapter }!!
        fun texts(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        idle { texts(list).containsAll(listOf("30 x " + 25f.toPrice(), 750f.toPrice())) }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("30 x " + 25f.toPrice(), 750f.toPrice())))
    }

    // Job 7: a basket row whose quantity changes stays the same row on the screen, its quantity button set in place (the
    // change's payload); it was taken out and put in again as a new row, so no change payload was ever applied.
    @Test
    fun basketRowQuantityChangeUpdatesTheRowInPlace() {
        basket.submitCartChange(10, product(101)).await()
        val screen = CartFragment2()
        val (activity, _) = onScreen(screen)
        val buttons = { views(activity.window.decorView).filter { it is QuantityButton && it.isShown } }
        idle { (buttons().singleOrNull() as QuantityButton?)?.quantity == 10 }
        val shown = buttons().single()
        basket.submitCartChange(30, product(101)).await()
        idle { buttons().size == 1 && (buttons().single() as QuantityButton).quantity == 30 }
        assertEquals(listOf(30), buttons().map { (it as QuantityButton).quantity })
        assertSame(shown, buttons().single())
    }

    // Job 7: a basket row's quantity that the shop refuses (7 of the 5 Milk machines it has) leaves the row's quantity
    // button as it was; it showed a spinner in its place, so the line could no longer be changed.
    @Test
    fun basketRowRefusedQuantityKeepsItsButton() {
        basket.submitCartChange(3, product(202)).await()
        val screen = CartFragment2()
        val (activity, _) = onScreen(screen)
        val button = { find(activity.window.decorView) { it is QuantityButton && it.isShown } as QuantityButton? }
        idle { button() != null }
        val refusals = screen.presentationModel.state.observable.test()
        button()!!.findViewById<View>(R.id.quantityButton)!!.performClick()
        pickInQuantityChoice(6)
        idle { refusals.valueCount() > 0 }
        val answered = System.currentTimeMillis() + 2000 // the refusal has reached the row by then
        idle { System.currentTimeMillis() > answered }
        assertEquals(listOf("The requested qty is not available"), refusals.values())
        assertEquals(false, button()!!.inProgress)
    }

    // Job 7: a basket row whose quantity change is on the way (its answer slow) shows its spinner in place of its quantity
    // button until the answer: a second change picked there overtook the first, whose late answer then left the row at
    // the first quantity (2 Milk machines) while the shop held the second (4).
    @Test
    fun basketRowChangeOnTheWayIsNotOvertaken() {
        val held = java.util.concurrent.atomic.AtomicBoolean(false)
        val reads = java.util.concurrent.atomic.AtomicInteger() // the basket reads answered
        withShopRefusing({ null }, rewrite = { body, answer -> answer.also { if ("cart(cart_id" in body) reads.incrementAndGet(); if ("updateCartItems" in body && held.getAndSet(false)) Thread.sleep(2000) } }) {
            koin.get<RefreshCartInteractor>().execute().await() // the shop started again: a new guest basket
            basket.submitCartChange(3, product(202)).await()
            val opened = reads.get()
            val screen = CartFragment2()
            val (activity, _) = onScreen(screen)
            val button = { find(activity.window.decorView) { it is QuantityButton && it.isShown } as QuantityButton? }
            val row = { screen.cartAdapter.items.filterIsInstance<ProductItem>().singleOrNull() }
            // the screen's own read of the basket in (a basket read answered while a change is on the way unmarks its line)
            idle { button() != null && row()?.count == 3 && reads.get() > opened && koin.get<CartRepository2>().stateSubject.blockingFirst() == 0 }
            assertEquals(listOf(true, 0), listOf(reads.get() > opened, koin.get<CartRepository2>().stateSubject.blockingFirst()))
            held.set(true)
            button()!!.findViewById<View>(R.id.quantityButton)!!.performClick()
            pickInQuantityChoice(1)
            idle { !held.get() } // the change is at the shop, its answer held; its row shows the spinner once its line is marked
            idle { button()?.inProgress == true || koin.get<CartInfoInteractor>().execute().blockingFirst().items.none { it.isAddingToCart } }
            // The customer picks again where the row shows its quantity button (a row in progress draws its spinner there).
            button()?.takeIf { !it.inProgress }?.findViewById<View>(R.id.quantityButton)?.let { it.performClick(); pickInQuantityChoice(3) }
            val answered = System.currentTimeMillis() + 2500
            idle { System.currentTimeMillis() > answered && row()?.inProgress == false }
            val shown = row()?.count // what the row shows, before lines() reloads the basket
            assertEquals(listOf("MO-MILK" to shown), lines())
        }
    }

    // Job 7: an add sent while its product's line is in the basket (Milk machine: "Add to basket" tapped twice on its
    // screen, 1 picked, the second choice picked, 2, once the first add's answer had put the line in) marks that line on the
    // way until its answer: the basket row's quantity button took a change (2) that overtook the add, whose late answer
    // then left the row at 3 while the shop held 2.
    @Test
    fun basketRowChangeWhileAnAddIsOnTheWayIsNotOvertaken() {
        val hold = java.util.concurrent.atomic.AtomicReference<java.util.concurrent.CountDownLatch?>()
        val held = java.util.concurrent.atomic.AtomicInteger() // the adds at the shop whose answer was held
        val (first, second) = List(2) { java.util.concurrent.CountDownLatch(1) }
        try {
            withShopRefusing({ null }, rewrite = { body, answer -> answer.also { if ("mutation AddCartItem" in body) hold.getAndSet(null)?.let { held.incrementAndGet(); it.await(60, java.util.concurrent.TimeUnit.SECONDS) } } }) {
                koin.get<RefreshCartInteractor>().execute().await() // the shop started again: a new guest basket
                val screen = CartFragment2()
                val (activity, _) = onScreen(screen)
                val button = { find(activity.window.decorView) { it is QuantityButton && it.isShown } as QuantityButton? }
                val row = { screen.cartAdapter.items.filterIsInstance<ProductItem>().singleOrNull() }
                val (machine, _) = onScreen(ProductDetailFragment(Bundle().apply {
                    putInt("product_id_arg", 202); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
                val add = { find(machine.window.decorView) { it.id == R.id.addToBasketButton }?.findViewById<TextView>(R.id.button) }
                val choice = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && (it.listView?.adapter?.count ?: 0) > 1 } }
                idle { add()?.isEnabled == true && add()?.text?.toString() == "Add to basket" && koin.get<CartRepository2>().stateSubject.blockingFirst() == 0 }
                hold.set(first)
                add()!!.performClick()
                pickInQuantityChoice(0)
                idle { held.get() == 1 }
                // tapped again before the first add's answer: its choice stays open while that answer puts the line in
                add()!!.performClick()
                idle { choice() != null }
                first.countDown()
                idle { row()?.count == 1 && button()?.inProgress == false && koin.get<CartRepository2>().stateSubject.blockingFirst() == 0 }
                assertEquals(listOf(1, false), listOf(row()?.count, button()?.inProgress))
                hold.set(second)
                pickInQuantityChoice(1)
                idle { held.get() == 2 } // the add is at the shop (3 there), its answer held; its row shows the spinner once its line is marked
                idle { button()?.inProgress == true || koin.get<CartInfoInteractor>().execute().blockingFirst().items.none { it.isAddingToCart } }
                // The customer picks 2 where the row shows its quantity button (a row in progress draws its spinner there).
                button()?.takeIf { !it.inProgress }?.findViewById<View>(R.id.quantityButton)?.let { it.performClick(); pickInQuantityChoice(1)
                    idle { koin.get<CartInfoInteractor>().execute().blockingFirst().items.singleOrNull()?.quantity == 2 } }
                second.countDown()
                idle { row()?.count == 3 && row()?.inProgress == false }
                val shown = row()?.count // what the row shows, before lines() reloads the basket
                assertEquals(listOf("MO-MILK" to shown), lines())
            }
        } finally {
            first.countDown(); second.countDown()
        }
    }

    // Job 7: once the Discovery box is in the basket, its row counts it, and quantity 1 picked there again keeps one box
    // (the row's choice sets its line's quantity, as a simple product's row does).
    @Test
    fun bundleRowCountsItsBoxAndSetsItsQuantity() {
        koin.get<RefreshCartInteractor>().execute().await() // the basket tab loads the (guest) cart at the start
        val activity = accessoriesPage()
        pickOneOnTheDiscoveryBoxRow(activity, R.id.addQuantityButton)
        val count = { (find(activity.window.decorView) { it is QuantityButton && find(it.parent as View) { v -> v is TextView && v.text.toString() == "Discovery box" } != null } as QuantityButton?)?.quantity }
        idle { count() == 1 }
        pickOneOnTheDiscoveryBoxRow(activity, R.id.quantityButton)
        val answered = System.currentTimeMillis() + 2000 // the shop's answer to the change (a loopback call) is in by then
        idle { System.currentTimeMillis() > answered }
        assertEquals(listOf(1), koin.cart().items.flatMap { it.cartItemsInfo }.map { it.quantity })
    }

    // Job 7: the basket's rows of one machine in two colours each change their own line: a quantity picked on each row
    // (2 on one, 3 on the other) is that colour's.
    @Test
    fun basketRowsOfTwoColoursEachChangeTheirOwnLine() {
        val machine = product(201)
        listOf(2011, 2012).forEach { id -> basket.submitCartChange(1, machine.withModel(machine.catalogItemInfo.sameModelLinks!!.single { it.variantId == id })).await() }
        val (activity, _) = onScreen(CartFragment2())
        val rows = { find(activity.window.decorView) { it is RecyclerView && it.isShown }?.let { list -> views(list).filter { it is TextView && it.text.toString() == "Compact machine" } }.orEmpty() }
        idle { rows().size == 2 }
        fun colours() = koin.cart().items.flatMap { it.cartItemsInfo }.associate { it.variantId to it.quantity }
        listOf(2, 3).forEachIndexed { i, quantity ->
            var row = rows()[i]
            while (find(row) { it.id == R.id.quantityButton } == null) row = row.parent as View
            find(row) { it.id == R.id.quantityButton }!!.performClick()
            pickInQuantityChoice(quantity - 1)
            idle { quantity in colours().values }
        }
        assertEquals(setOf(2, 3), colours().values.toSet())
    }

    /** Logged in in the Saudi store, the customer's wishlist holds Light blend and the basket 10 Ristretto. */
    private fun wishlistAndBasketOfTheSaudiCustomer() {
        Country.shared = Country.SAUDI_ARABIA
        koin.get<LaunchInteractor>().execute().await()
        koin.get<LoginInteractor>().execute(customer, true).await()
        koin.get<AddProductToWishlistInteractor>().execute(product(103).catalogItemInfo).await()
        basket.submitCartChange(10, product(101)).await()
    }

    // Job 8: logged in (Saudi store, where the basket shows the wishlist), a wishlist product is a row of the basket's
    // "From your wishlist" section, under its title; after a log-out the guest's basket kept showing it. An out-of-stock
    // one (Smooth mug blend) offers no Add to basket, as the strip's bundle row: its choice put nothing in, no message.
    @Test
    fun basketShowsAWishlistProductUnderItsTitle() {
        wishlistAndBasketOfTheSaudiCustomer()
        koin.get<AddProductToWishlistInteractor>().execute(product(112).catalogItemInfo).await()
        val (activity, _) = onScreen(CartFragment2())
        val section = { find(activity.window.decorView) { it.id == R.id.wishListItems && it.isShown } }
        fun shownText(text: String) = section()?.let { find(it) { v -> v is TextView && v.isShown && v.text.toString() == text } }
        idle { shownText("Light blend") != null && shownText("Smooth mug blend") != null }
        assertNotNull(shownText("From your wishlist"))
        assertNotNull(shownText("Light blend"))
        val addShown = { name: String -> find(section()!!) { row -> (row.findViewById<View>(R.id.title) as TextView?)?.text.toString() == name &&
            row.findViewById<View>(R.id.buttonMoveToBasket) != null }!!.findViewById<View>(R.id.buttonMoveToBasket)!!.isShown }
        assertEquals(listOf(true, false), listOf("Light blend", "Smooth mug blend").map(addShown))
        // A row's close button takes its product off the wishlist.
        find(section()!!) { row -> (row.findViewById<View>(R.id.title) as TextView?)?.text.toString() == "Smooth mug blend" &&
            row.findViewById<View>(R.id.closeItemButton) != null }!!.findViewById<View>(R.id.closeItemButton)!!.performClick()
        idle { shownText("Smooth mug blend") == null }
        assertEquals(listOf("CO-LIGHT"), koin.get<CustomerWishlistInteractor>().execute().blockingFirst().map { it.sku })
        // Logged out, the guest's basket no longer shows the customer's wishlist (the cleared wishlist sent nothing).
        koin.get<LogoutInteractor>().execute().await()
        basket.submitCartChange(10, product(101)).await()
        idle { shownText("Light blend") == null }
        assertEquals(null, shownText("Light blend"))
    }

    // Job 8: logged in (Saudi store), a wishlist product put in the basket from the basket's wishlist strip is listed under
    // its category (Light blend under the capsules), as the basket's other lines are. A machine's Add to basket there opens
    // the machine's screen, where its colour is picked; it sent the machine with no colour, which the shop refused (sa_ar:
    // "Could not find a product with SKU \"\"").
    @Test
    fun wishlistStripAddIsListedUnderItsCategory() {
        wishlistAndBasketOfTheSaudiCustomer()
        listOf(201, 302).forEach { koin.get<AddProductToWishlistInteractor>().execute(product(it).catalogItemInfo).await() }
        val screen = CartFragment2()
        val (activity, _) = onScreen(screen)
        fun moveToBasket(name: String) = find(activity.window.decorView) { row -> row.findViewById<View>(R.id.buttonMoveToBasket) != null &&
            (row.findViewById<View>(R.id.title) as TextView?)?.text.toString() == name }?.findViewById<View>(R.id.buttonMoveToBasket)
        idle { moveToBasket("Light blend")?.isShown == true }
        moveToBasket("Light blend")!!.performClick()
        pickInQuantityChoice(2)
        val headers = { screen.cartAdapter.items.filterIsInstance<HeaderItem>().map { it.text } }
        idle { headers() == listOf("Capsules (2)") }
        assertEquals(listOf("Capsules (2)"), headers())
        val sent = screen.presentationModel.emojiHolder.observable.test()
        idle { moveToBasket("Compact machine")?.isShown == true }
        moveToBasket("Compact machine")!!.performClick()
        idle { sent.valueCount() > 0 }
        assertEquals(listOf(201), sent.values().map { (it as ProductListOpen).categoryId })
        // The Discovery box goes with each sleeve's first choice (as its catalogue row), and 2 picked then sets that box's
        // quantity: it went with no sleeve (refused), then, once in the basket, as a second box with every choice of both.
        fun boxes() = koin.cart().items.flatMap { it.cartItemsInfo }.filter { it.sku == "AO-DISCOVERY" }
            .map { line -> line.selectedBundleOptions.orEmpty().flatMap { o -> o.values.map { it.label } } to line.quantity }
        val strip = find(activity.window.decorView) { it is RecyclerView && find(it) { row -> row.id == R.id.buttonMoveToBasket } != null } as RecyclerView
        listOf(0, 1).forEach { pick ->
            strip.scrollToPosition(strip.adapter!!.itemCount - 1) // the strip's last row, the box
            idle { moveToBasket("Discovery box")?.isShown == true }
            moveToBasket("Discovery box")!!.performClick()
            pickInQuantityChoice(pick)
            idle { boxes().sumOf { it.second } > pick }
        }
        assertEquals(listOf(listOf("Ristretto", "Light blend") to 2), boxes())
        // Its row then gives the box's price as before, in black, as the strip's box row does: it gave "2 x 42.00" in grey.
        idle { (moveToBasket("Discovery box") as TextView?)?.text.toString() == "2" }
        val price = find(strip) { row -> (row.findViewById<View>(R.id.title) as TextView?)?.text.toString() == "Discovery box" }!!.findViewById<TextView>(R.id.price)!!
        assertEquals(42f.toPrice() to activity.getColor(app.config.ColorResources.black), price.text.toString() to price.currentTextColor)
    }

    // Job 7 right after a store change (sa_en to sa_ar) while the new store's catalogue still loads (its query held until
    // the basket has asked for its products, at most 2 s): the customer, logged in again, sees the basket (a machine and
    // Ristretto) under its categories, as before the change. It showed both under "Other items". A basket fetch on its
    // way at the change (held until after it), the basket's Checkout button is off while the new basket's fetch runs: it
    // stayed on, the change having set the count of running fetches to 0 under the one still running (its end made -1).
    @Test
    fun basketOfALogInWhileTheCatalogueLoadsKeepsItsCategories() {
        Country.shared = null // the first start: the country list
        var catalogue = kotlinx.coroutines.CompletableDeferred(Unit)
        var cartFetch = kotlinx.coroutines.CompletableDeferred(Unit)
        Http.httpClient.plugin(HttpSend).intercept { request ->
            if ((request.body as? TextContent)?.text?.contains("sku: {in: []}") == true) kotlinx.coroutines.withTimeoutOrNull(60_000) { catalogue.await() }
            if ((request.body as? TextContent)?.text?.contains("customerCart") == true) kotlinx.coroutines.withTimeoutOrNull(60_000) { cartFetch.await() }
            execute(request).also { if ((request.body as? TextContent)?.text?.contains("sku: {in: [\"") == true) catalogue.complete(Unit) }
        }
        val saudi = firstStart("sa_en")
        koin.get<LoginInteractor>().execute(customer, true).await()
        basket.submitCartChange(10, product(101)).await()
        product(201).let { basket.submitCartChange(1, it.withModel(it.catalogItemInfo.sameModelLinks!!.first())).await() }
        lateinit var screen: CartFragment2
        fun headers(): List<String> { screen = CartFragment2(); onScreen(screen)
            repeat(40) { if (!catalogue.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
            catalogue.complete(Unit)
            idle { screen.cartAdapter.items.count { it is ProductItem } == 2 }
            return screen.cartAdapter.items.filterIsInstance<HeaderItem>().map { it.text.substringBefore(" (") } }
        val before = headers()
        catalogue = kotlinx.coroutines.CompletableDeferred()
        cartFetch = kotlinx.coroutines.CompletableDeferred()
        val onItsWay = koin.get<RefreshCartInteractor>().execute().test()
        storeChosenOnHome(saudi, "sa_ar")
        cartFetch.complete(Unit)
        onItsWay.settled()
        koin.get<LoginInteractor>().execute(customer, true).await()
        idle { koin.get<CartInfoInteractor>().execute().await().items.size == 2 }
        cartFetch = kotlinx.coroutines.CompletableDeferred()
        assertEquals(before, headers())
        val checkout = (screen.requireBinding() as app.binding.CartBinding).details.actionButton
        assertEquals(false, checkout.isEnabled)
        cartFetch.complete(Unit)
        idle { checkout.isEnabled }
        assertTrue(checkout.isEnabled)
    }

    // Job 8: a basket holding a product that the store's settings leave out of the catalogue (exclude_products: the basket
    // asks the shop for it by sku at each change), opened while those asks are late: Ristretto added meanwhile stays
    // under its category once the late answers for the basket before the add come. It moved under "Other items".
    @Test
    fun lateProductAnswerOfTheBasketBeforeAnAddKeepsTheRowsCategories() {
        useFirebaseData(dataFile) { it.replace("\"exclude_products\": []", "\"exclude_products\": [311]") }
        koin.get<BlockedGateway>().clear()
        koin.get<RefreshCatalogInteractor>().execute().await()
        basket.addItemInteractor.execute(CartItemAdd("AV-MUG", 1, emptyList(), ProductType.SIMPLE, model = null, bundleOptions = null), null).await()
        val late = kotlinx.coroutines.CompletableDeferred<Unit>()
        val (held, answered, ended) = List(3) { java.util.concurrent.atomic.AtomicInteger() }
        var holding = true
        // The asks for the large mug (its sku in base64) sent before the add: held, and then dropped or answered.
        beforeKtorRequest("QVYtTVVH") { if (holding) { held.incrementAndGet()
            try { kotlinx.coroutines.withTimeoutOrNull(30_000) { late.await() }; answered.incrementAndGet() } finally { ended.incrementAndGet() } } }
        val reads = java.util.concurrent.atomic.AtomicInteger() // the basket reads sent since the screen opens
        beforeKtorRequest("cart(cart_id") { reads.incrementAndGet() }
        try {
            val screen = CartFragment2()
            onScreen(screen)
            // the screen's own read of the basket answered (its older answer, come after the add's, would replace the basket)
            idle { held.get() > 0 && reads.get() > 0 && koin.get<CartRepository2>().stateSubject.blockingFirst() == 0 }
            assertEquals("held, reads sent, reads running", listOf(true, true, 0), listOf(held.get() > 0, reads.get() > 0, koin.get<CartRepository2>().stateSubject.blockingFirst()))
            holding = false
            basket.submitCartChange(10, product(101)).await()
            fun headers() = screen.cartAdapter.items.filterIsInstance<HeaderItem>().map { it.text.substringBefore(" (") }
            val rows = listOf("Capsules", "Other items")
            idle { headers() == rows && screen.cartAdapter.items.count { it is ProductItem } == 2 }
            assertEquals(rows, headers())
            late.complete(Unit)
            idle { ended.get() == held.get() && (answered.get() == 0 || headers() != rows) }
            assertEquals(rows, headers())
        } finally { late.complete(Unit) }
    }

    // Job 9: a valid coupon applied in the basket reaches the shop and is removed again; an unknown code fails.
    @Test
    fun couponIsAppliedAndRemoved() {
        basket.submitCartChange(10, product(101)).await()
        assertNotNull(koin.get<ApplyCouponInteractor>().execute("NOSUCHCODE").failure())
        // The basket's coupon field: Apply, then Remove.
        val screen = koin.get<CartPresenter>().shown()
        screen.couponApplied.consumer.accept("WELCOME10")
        idle { screen.authState.value == CartAuthState.DISCARD }
        assertEquals("WELCOME10", cart().appliedCoupon)
        // The basket's "Total excl. VAT" follows the discount: the grand total (225.00) less its VAT, not the
        // subtotal before the coupon (217.39); its Total is that grand total, not the subtotal (250.00).
        val totals = koin.cart().totals
        val totalExclVat = (totals.grandTotal - totals.taxes.sumOf { it.price.value.toDouble() }.toFloat()).toPrice()
        idle { screen.recyclingBag.valueOrNull == totalExclVat && screen.grandTotal.valueOrNull == totals.grandTotal.toPrice() }
        assertEquals(totalExclVat to totals.grandTotal.toPrice(), screen.recyclingBag.valueOrNull to screen.grandTotal.valueOrNull)
        screen.couponRemoval.consumer.accept(Unit)
        idle { screen.authState.value == CartAuthState.AUTHORIZED && screen.grandTotal.valueOrNull == 250f.toPrice() }
        assertEquals(250f.toPrice(), screen.grandTotal.valueOrNull)
        assertEquals(null, cart().appliedCoupon)
        // Logged in, the coupon goes on the customer's own cart.
        koin.get<LoginInteractor>().execute(customer, true).await()
        screen.couponApplied.consumer.accept("WELCOME10")
        idle { screen.authState.value == CartAuthState.DISCARD }
        assertEquals("WELCOME10", cart().appliedCoupon)
    }

    // Job 9: the basket's coupon row (Saudi store, where the basket shows the recycling bag's row), a coupon applied
    // (WELCOME10) and removed again, takes the room it took before: its
    // hidden error line keeps no more room than at first; it shows its prompt again, not the emptied code field. The
    // recycling bag added before still shows as added (the removal showed it as not added). A product opened over the
    // basket and closed, the basket shows no coupon message again (it said "Coupon WELCOME10 applied").
    @Test
    fun couponRowAfterRemoveTakesItsFirstRoom() {
        Country.shared = Country.SAUDI_ARABIA
        koin.get<LaunchInteractor>().execute().await()
        basket.submitCartChange(10, product(101)).await()
        val screen = CartFragment2()
        val (activity, router) = onScreen(screen)
        val row = { find(activity.window.decorView) { it.id == R.id.applyCouponLayout }!! }
        fun height() = row().run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); measuredHeight }
        idle { screen.cartAdapter.items.any { it is ProductItem } }
        val first = height()
        val bagAdded = { find(activity.window.decorView) { it.id == R.id.bagAdded }!!.isShown }
        val add = { find(activity.window.decorView) { it.id == R.id.addBag && it.isShown } }
        idle { add() != null } // the row shows once the store's settings came, with the bag's sku that + adds
        assertNotNull(add())
        add()!!.performClick()
        idle { bagAdded() }
        row().performClick()
        (find(row()) { it.id == R.id.couponEditText } as TextView).text = "WELCOME10"
        find(row()) { it.id == R.id.applyCouponButton }!!.performClick()
        val remove = { find(activity.window.decorView) { it.id == R.id.discardCoupon && it.isShown } }
        idle { remove() != null && snackbarText(activity) == "Coupon WELCOME10 applied" }
        assertEquals("Coupon WELCOME10 applied", snackbarText(activity))
        remove()!!.performClick()
        idle { row().isShown }
        assertEquals(first, height())
        assertEquals(listOf(true, false), listOf(R.id.couponText, R.id.couponEditText).map { id -> find(row()) { it.id == id }!!.isShown })
        assertTrue(bagAdded())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        idle { snackbarText(activity) == null }
        router.pushController(RouterTransaction.with(ProductDetailFragment2(Bundle().apply {
            putInt("product_id_arg", 101); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") })))
        idle { find(activity.window.decorView) { it.id == R.id.addToBasketButton && it.isShown } != null }
        router.popCurrentController()
        idle { row().isShown }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(null, snackbarText(activity))
    }

    // Job 8: in the Saudi store, a basket that holds the recycling bag, opened while the store's settings (the bag's sku)
    // are still on their way, shows the bag as added once they come, not its + (which adds a second bag).
    @Test
    fun basketOpenedBeforeTheStoreSettingsShowsItsBagAdded() {
        Country.shared = Country.SAUDI_ARABIA
        koin.get<LaunchInteractor>().execute().await()
        basket.submitCartChange(10, product(101)).await()
        basket.addItemInteractor.execute(CartItemAdd("RECYCLE-BAG", 1, emptyList(), ProductType.SIMPLE, model = null, bundleOptions = null), null).await()
        koin.get<com.wellarix.data.gateway.StoreConfigGateway>().clearCache() // not loaded yet, as at the app's start
        val settings = kotlinx.coroutines.CompletableDeferred<Unit>()
        beforeKtorRequest("storeConfig") { kotlinx.coroutines.withTimeoutOrNull(30_000) { settings.await() } }
        val screen = CartFragment2()
        val (activity, _) = onScreen(screen)
        idle { screen.presentationModel.lastCart != null && screen.cartAdapter.items.any { it is ProductItem } }
        settings.complete(Unit)
        val shown = { id: Int -> find(activity.window.decorView) { it.id == id }!!.isShown }
        idle { shown(R.id.bagAdded) }
        assertEquals(listOf(true, false), listOf(shown(R.id.bagAdded), shown(R.id.addBag)))
    }

    // Job 9: a guest's wrong code refused in the basket ("The coupon code isn't valid ..."), then a log-in whose basket
    // holds a coupon (WELCOME10, applied earlier): the coupon removed, the code field showed the guest's refusal in red.
    @Test
    fun customersCouponRemovedShowsNoEarlierError() {
        koin.get<LoginInteractor>().execute(customer, true).await()
        basket.submitCartChange(10, product(101)).await()
        koin.get<ApplyCouponInteractor>().execute("WELCOME10").await()
        koin.get<LogoutInteractor>().execute().await()
        basket.submitCartChange(10, product(101)).await()
        val screen = CartFragment2()
        val (activity, _) = onScreen(screen)
        val shown = { id: Int -> find(activity.window.decorView) { it.id == id && it.isShown } }
        idle { screen.cartAdapter.items.any { it is ProductItem } }
        shown(R.id.applyCouponLayout)!!.performClick()
        (shown(R.id.couponEditText) as TextView).text = "NOSUCHCODE"
        shown(R.id.applyCouponButton)!!.performClick()
        idle { shown(R.id.errorText) != null }
        assertEquals("The coupon code isn't valid. Verify the code and try again.", (shown(R.id.errorText) as TextView?)?.text?.toString())
        koin.get<LoginInteractor>().execute(customer, true).await()
        idle { shown(R.id.discardCoupon) != null }
        shown(R.id.discardCoupon)!!.performClick()
        idle { shown(R.id.couponText) != null && snackbarText(activity) == "Coupon removed" }
        assertEquals(null, (shown(R.id.errorText) as TextView?)?.text?.toString())
    }

    // Job 7: the machine screen's "Add to basket", tapped, offers the quantities; the one picked goes into the basket in the
    // colour picked there.
    @Test
    fun machineScreensAddToBasketPutsThePickedColourInTheBasket() {
        redMachineAddedOnItsScreen()
        assertEquals(listOf("MO-COMPACT" to 2011), koin.cart().items.flatMap { it.cartItemsInfo }.map { it.sku to it.variantId })
        assertEquals(listOf(2011), koin.cart().items.map { it.variant?.variantId }) // the basket row's colour
    }

    /** The machine screen (Compact machine, opened with no colour) as the catalogue opens it: Red picked, "Add to basket" tapped, 1 picked. */
    private fun redMachineAddedOnItsScreen() {
        koin.get<RefreshCartInteractor>().execute().await() // the basket tab loads the (guest) cart at the start
        val (activity, _) = onScreen(ProductDetailFragment(Bundle().apply {
            putInt("product_id_arg", 201); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
        val red = { find(activity.window.decorView) { it is RadioButton && it.tag == 2011 } }
        idle { red() != null }
        red()!!.performClick()
        find(activity.window.decorView) { it.id == R.id.addToBasketButton }!!.findViewById<View>(R.id.button)!!.performClick()
        pickInQuantityChoice(0)
        idle { koin.cart().items.isNotEmpty() }
    }

    // Job 6/7: a machine without colours (Milk machine), opened as the catalogue opens it (no variant: -1) and added from
    // its screen, is counted on the screen's button ("1 in basket"), as a colour of the Compact machine is; the button
    // kept "Add to basket" (the screen's basket lines of variant -1 left out the machine's line, which has no variant).
    // "1 in basket" tapped offers the quantities too: it set the line to 1 at once (seen in kw_en: "5 in basket", 1 left).
    // So does the button of a product customers also viewed under it: Cocoa blend's, 3 in the basket (it set 1).
    @Test
    fun machineWithoutColoursIsCountedOnItsScreen() {
        koin.get<RefreshCartInteractor>().execute().await() // the basket tab loads the (guest) cart at the start
        val (activity, _) = onScreen(ProductDetailFragment(Bundle().apply {
            putInt("product_id_arg", 202); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
        val button = { find(activity.window.decorView) { it.id == R.id.addToBasketButton }?.findViewById<TextView>(R.id.button) }
        idle { find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == 899f.toPrice() } != null }
        // the price before the discount shows beside it
        val crossed = { find(activity.window.decorView) { it.id == R.id.crossedPrice && it.isShown && (it as TextView).text.toString() == 999f.toPrice() } }
        idle { crossed() != null }
        assertNotNull(crossed())
        button()!!.performClick()
        pickInQuantityChoice(0)
        idle { lines().isNotEmpty() && button()?.text?.toString() == "1 in basket" }
        assertEquals(listOf("MO-MILK" to 1), lines())
        assertEquals("1 in basket", button()?.text?.toString())
        button()!!.performClick()
        pickInQuantityChoice(2)
        idle { button()?.text?.toString() == "3 in basket" }
        assertEquals(listOf("MO-MILK" to 3), lines())
        basket.submitCartChange(3, product(102)).await()
        val cocoa = { quantityButtonShownBeside(activity, "Cocoa blend") }
        idle { cocoa()?.quantity == 3 }
        cocoa()!!.findViewById<View>(R.id.quantityButton)!!.performClick()
        pickInQuantityChoice(4)
        idle { ("CO-COCOA" to 5) in lines() }
        assertEquals(listOf("MO-MILK" to 3, "CO-COCOA" to 5), lines())
    }

    // Job 4/7: a machine put in the basket from its screen in one colour (Red) is counted on the machines page's row.
    @Test
    fun machineRowCountsTheColourPutInTheBasket() {
        redMachineAddedOnItsScreen()
        val activity = onScreen(ProductSelectionFragment(Bundle().apply {
            putSerializable("page_type_arg", PagerCategoryTab.ORIGINAL); putSerializable("page_category", PagerCategory.MACHINES)
            putBoolean("open_for_eo", false) })).first
        val count = { (find(activity.window.decorView) { it is QuantityButton && find(it.parent as View) { v -> v is TextView && v.text.toString() == "Compact machine" } != null } as QuantityButton?)?.quantity }
        idle { count() == 1 }
        assertEquals(1, count())
    }

    // Job 7: the accessory screen's "Add to basket" opens the quantity choice (the screen's own dialog), and the quantity
    // picked there is the basket's: 2 sets of Espresso cups (it put 1 in and, tapped again, kept 1). Its related products'
    // rows offer the quantities too: Cocoa blend's, 5 in the basket, set the line to 1 at a tap (4 sleeves gone).
    @Test
    @RobolectricConfig(qualifiers = "h2500dp")
    fun accessoryScreensAddToBasketTakesThePickedQuantity() {
        koin.get<RefreshCartInteractor>().execute().await() // the basket tab loads the (guest) cart at the start
        basket.submitCartChange(5, product(102)).await()
        val (activity, _) = onScreen(ProductDetailScreen(Bundle().apply {
            putInt("product_id_arg", 301); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
        idle { find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == 119f.toPrice() } != null }
        find(activity.window.decorView) { it.id == R.id.addToBasketButton }!!.findViewById<View>(R.id.button)!!.performClick()
        pickInQuantityChoice(1)
        val button = { find(activity.window.decorView) { it.id == R.id.addToBasketButton }?.findViewById<TextView>(R.id.button)?.text?.toString() }
        val cocoa = { quantityButtonShownBeside(activity, "Cocoa blend") }
        idle { button() == "2 in basket" && cocoa()?.quantity == 5 }
        assertEquals(listOf("2 in basket", 5), listOf(button(), cocoa()?.quantity))
        assertEquals(setOf("CO-COCOA" to 5, "9301" to 2), lines().toSet())
        find(cocoa()!!) { it.id == R.id.addQuantityButton }!!.performClick()
        pickInQuantityChoice(2)
        // the change's answer in the app's basket (no read of the shop's sent while it is on its way)
        idle { koin.get<CartInfoInteractor>().execute().blockingFirst().items.any { it.sku == "CO-COCOA" && it.quantity == 3 } }
        assertEquals(setOf("CO-COCOA" to 3, "9301" to 2), lines().toSet())
    }

    // Job 7: a virtual product (the E-gift card) goes into the basket like the others.
    @Test
    fun virtualProductGoesIntoTheBasket() {
        basket.submitCartChange(1, product(312)).await()
        assertEquals(listOf("AV-GIFTCARD" to 1), lines())
    }

    /** The catalogue's page of standard accessories (the Discovery box's), as the order tab shows it. */
    private fun accessoriesPage() = onScreen(ProductSelectionFragment(Bundle().apply {
        putSerializable("page_type_arg", PagerCategoryTab.ORIGINAL); putSerializable("page_category", PagerCategory.ACCESSORIES)
        putBoolean("open_for_eo", false) })).first

    // Job 7: the Discovery box's catalogue row shows its sleeves and their choices.
    @Test
    fun bundleRowShowsItsSleevesChoices() {
        val activity = accessoriesPage()
        val shown = { text: String -> find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text } }
        idle { shown("Discovery box") != null && shown("Second sleeve") != null }
        assertEquals(listOf(true, true, true), listOf("First sleeve", "Second sleeve", "Light blend").map { shown(it) != null })
    }

    // Job 7: a Discovery box with a choice beyond its sleeves (the shop's answer so changed: its second sleeve a multiple
    // choice) shows that choice's button on its row, which lists its options; closed by Back, the list showed again each
    // time the page was bound anew (back from the background). The same on a product screen's products customers also
    // viewed (the box there in place of the Espresso cups): its button's bundle dialog, cancelled, showed again.
    @Test
    fun bundleRowsExtraChoiceClosedStaysClosed() {
        var box: org.json.JSONObject? = null // the Discovery box as the catalogue's answer gives it
        withShopRefusing({ null }, rewrite = { body, answer -> answer.replace(Regex("(\"title\":\"Second sleeve\"[^{}\\[]*?\"type\":)\"radio\""), "$1\"multi\"").let {
            if ("amMostviewedGroups" in body && box != null) org.json.JSONObject(it).apply { getJSONObject("data").getJSONObject("amMostviewedGroups")
                .getJSONArray("items").getJSONObject(0).getJSONArray("items").put(1, box) }.toString()
            else it.also { if (box == null && "AO-DISCOVERY" in it) box = org.json.JSONObject(it).getJSONObject("data").getJSONObject("products")
                .getJSONArray("items").let { items -> (0 until items.length()).map(items::getJSONObject).single { p -> p.getString("sku") == "AO-DISCOVERY" } } } } }) {
            koin.get<RefreshCatalogInteractor>().execute().await()
            val activity = accessoriesPage()
            val info = { find(activity.window.decorView) { it.id == R.id.info && it.isShown } }
            val shown = { ShadowDialog.getShownDialogs().filter { it.isShowing } }
            idle { info() != null }
            info()!!.performClick()
            idle { shown().isNotEmpty() }
            assertEquals(2, (shown().single() as AlertDialog).listView.adapter.count)
            shown().single().cancel()
            toTheBackgroundAndBack(activity)
            assertEquals(0, shown().size)
            koin.get<RefreshCartInteractor>().execute().await() // the basket tab loads the (guest) cart at the start
            val (capsule, _) = onScreen(ProductDetailFragment2(Bundle().apply {
                putInt("product_id_arg", 101); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
            val boxInfo = { find(capsule.window.decorView) { it.id == R.id.info && it.isShown } }
            // the screen's list and the products' row, each at its end
            idle { boxInfo() != null || false.also { views(capsule.window.decorView).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) } } }
            boxInfo()!!.performClick()
            idle { shown().isNotEmpty() }
            // its OK in the accent colour, as the app's dialogs show their positive button
            assertEquals(capsule.getColor(R.color.colorAccent), views(shown().single().window!!.decorView).filterIsInstance<TextView>().single { it.text.toString() == "OK" }.currentTextColor)
            assertEquals("Second sleeve\nLight blend\nCocoa blend", shown().single().findViewById<TextView>(R.id.custom_dialog_message)?.text.toString())
            shown().single().cancel()
            toTheBackgroundAndBack(capsule)
            assertEquals(0, shown().size)
        }
    }

    // Job 7: the typed quantity ("Other" picked in the quantity choice of a row of the accessories page, and of the capsule
    // screen's "Add to basket") shows again when the app comes back from the background, as the quantity choice does, and
    // takes the quantity typed; it was gone for good, the choice lost. Its box carries its hint (it was blank).
    @Test
    fun typedQuantityShowsAgainAfterTheBackground() {
        koin.get<RefreshCartInteractor>().execute().await() // the basket tab loads the (guest) cart at the start
        val typed = { ShadowDialog.getShownDialogs().filterIsInstance<app.cart.rx.QuantityDialog>().filter { it.isShowing } }
        /** On [activity], [button] tapped once it takes taps, "Other" picked, the app to the background and back: how many typed quantities show. */
        fun shownAfterTheBackground(activity: android.app.Activity, button: () -> View?): Int {
            idle { button()?.isShown == true && button()!!.isEnabled }
            button()!!.performClick()
            pickInQuantityChoice(10)
            idle { typed().isNotEmpty() }
            toTheBackgroundAndBack(activity)
            idle { typed().isNotEmpty() }
            return typed().size
        }
        val page = accessoriesPage()
        assertEquals(1, shownAfterTheBackground(page) { find(page.window.decorView) { it.id == R.id.addQuantityButton } })
        assertEquals("Quantity", typed().single().safe().quantityEdit.hint?.toString())
        typed().single().safe().run { quantityEdit.editText!!.setText("3"); done.performClick() }
        idle { lines().isNotEmpty() }
        assertEquals(listOf("9301" to 3), lines())
        val (capsule, _) = onScreen(ProductDetailFragment2(Bundle().apply {
            putInt("product_id_arg", 101); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
        assertEquals(1, shownAfterTheBackground(capsule) { find(capsule.window.decorView) { it.id == R.id.addToBasketButton }?.findViewById(R.id.button) })
    }

    /** On [activity]'s accessories page, the Discovery box's row: [button] tapped and quantity 1 picked in the choice it opens. */
    private fun pickOneOnTheDiscoveryBoxRow(activity: android.app.Activity, button: Int) {
        val title = { find(activity.window.decorView) { it is TextView && it.text.toString() == "Discovery box" } }
        idle { title() != null }
        var row = title()!!
        while (find(row) { it.id == button } == null) row = row.parent as View
        find(row) { it.id == button }!!.performClick()
        pickInQuantityChoice(0)
    }

    // Job 7: the Discovery box's row added as it first shows (each sleeve's first choice), quantity 1, puts that box in the basket.
    @Test
    fun bundleRowAddsEachSleevesFirstChoice() {
        koin.get<RefreshCartInteractor>().execute().await() // the basket tab loads the (guest) cart at the start
        val activity = accessoriesPage()
        pickOneOnTheDiscoveryBoxRow(activity, R.id.addQuantityButton)
        idle { koin.cart().items.isNotEmpty() }
        assertEquals(listOf(listOf("Ristretto", "Light blend")),
            koin.cart().items.flatMap { it.cartItemsInfo }.map { line -> line.selectedBundleOptions.orEmpty().flatMap { option -> option.values.map { it.label } } })
    }

    // Job 7: with two Discovery boxes in the basket (Ristretto and Light blend: 2, then Cocoa blend and Light blend: 3), the
    // quantity choice of its row, where Cocoa blend is picked as the first sleeve, ticks that box's 3, the line a pick changes.
    @Test
    fun bundleRowsQuantityChoiceTicksItsSelectionsQuantity() {
        koin.get<RefreshCartInteractor>().execute().await() // the basket tab loads the (guest) cart at the start
        listOf("11" to 2L, "12" to 3L).forEach { (firstSleeve, quantity) ->
            basket.submitCartChange(quantity, product(302).apply { bundleOptionsInput = listOf(BundleOptionInput(1, 1.0, listOf(firstSleeve)), BundleOptionInput(2, 1.0, listOf("21"))) }).await()
        }
        val activity = accessoriesPage()
        val count = { (find(activity.window.decorView) { it is QuantityButton && find(it.parent as View) { v -> v is TextView && v.text.toString() == "Discovery box" } != null } as QuantityButton?)?.quantity }
        idle { count() == 2 }
        var sleeve = find(activity.window.decorView) { it is TextView && it.text.toString() == "First sleeve" }!!
        while (find(sleeve) { it is RadioButton && it.text.toString() == "Cocoa blend" } == null) sleeve = sleeve.parent as View
        find(sleeve) { it is RadioButton && it.text.toString() == "Cocoa blend" }!!.performClick()
        idle { count() == 3 }
        var row = find(activity.window.decorView) { it is TextView && it.text.toString() == "Discovery box" }!!
        while (find(row) { it.id == R.id.quantityButton } == null) row = row.parent as View
        find(row) { it.id == R.id.quantityButton }!!.performClick()
        val choice = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && (it.listView?.adapter?.count ?: 0) > 1 } }
        idle { choice() != null }
        assertEquals("3", choice()!!.listView.run { adapter.getItem(checkedItemPosition) })
    }

    // Job 7: with two Discovery boxes in the basket (Ristretto and Light blend: 2, Cocoa blend and Light blend: 3), a
    // quantity the shop refuses on a box's row leaves each box's row as it was: the basket showed four rows of the first
    // box ("Accessories (4)"), the change having marked that line in the place of every line of the product.
    @Test
    fun bundleRowRefusedQuantityKeepsEachBoxsRow() {
        withShopRefusing({ body -> if ("updateCartItems" in body) "The requested qty is not available" else null }) {
            koin.get<RefreshCartInteractor>().execute().await() // the shop started again: a new guest basket
            listOf("11" to 2L, "12" to 3L).forEach { (firstSleeve, quantity) ->
                basket.submitCartChange(quantity, product(302).apply { bundleOptionsInput = listOf(BundleOptionInput(1, 1.0, listOf(firstSleeve)), BundleOptionInput(2, 1.0, listOf("21"))) }).await()
            }
            val screen = CartFragment2()
            val (activity, _) = onScreen(screen)
            val rows = { screen.cartAdapter.items.filterIsInstance<ProductItem>().map { it.selectedBundleOptions to it.count } }
            idle { rows().size == 2 }
            val before = rows()
            views(activity.window.decorView).last { it.id == R.id.quantityButton }.performClick()
            pickInQuantityChoice(5)
            val answered = System.currentTimeMillis() + 2000 // the refusal has reached the rows by then
            idle { System.currentTimeMillis() > answered }
            assertEquals(before, rows())
        }
    }

    // Job 7: a Discovery box whose sleeve holds two choices (the shop answers one option with both values, Cocoa blend before
    // Ristretto, as a multi-select option comes) takes a quantity picked on its basket row: the row's quantity button opened
    // no choice, the row's box not found among the basket's lines.
    @Test
    fun bundleRowWithTwoValuesInAnOptionTakesItsQuantity() {
        fun merged(options: org.json.JSONArray) = org.json.JSONArray().also { out ->
            val byId = LinkedHashMap<Int, org.json.JSONObject>()
            for (i in 0 until options.length()) options.getJSONObject(i).let { o ->
                byId[o.getInt("id")]?.getJSONArray("values")?.put(o.getJSONArray("values").getJSONObject(0)) ?: run { byId[o.getInt("id")] = o }
            }
            byId.values.forEach { out.put(it) }
        }
        fun rewritten(node: Any?): Unit = when (node) {
            is org.json.JSONObject -> node.keys().asSequence().toList().forEach { key ->
                if (key == "bundle_options" && node.get(key) is org.json.JSONArray) node.put(key, merged(node.getJSONArray(key))) else rewritten(node.get(key)) }
            is org.json.JSONArray -> (0 until node.length()).forEach { rewritten(node.get(it)) }
            else -> Unit
        }
        withShopRefusing({ null }, rewrite = { _, answer -> if ("bundle_options" in answer) org.json.JSONObject(answer).also(::rewritten).toString() else answer }) {
            koin.get<RefreshCartInteractor>().execute().await() // the shop started again: a new guest basket
            basket.submitCartChange(1, product(302).apply { bundleOptionsInput = listOf(BundleOptionInput(1, 1.0, listOf("12", "11")), BundleOptionInput(2, 1.0, listOf("21"))) }).await()
            val screen = CartFragment2()
            val (activity, _) = onScreen(screen)
            idle { screen.cartAdapter.items.filterIsInstance<ProductItem>().size == 1 }
            views(activity.window.decorView).last { it.id == R.id.quantityButton }.performClick()
            pickInQuantityChoice(2)
            idle { koin.get<CartInfoInteractor>().execute().blockingFirst().items.any { it.quantity == 3 } } // the change's answer in the app's basket
            assertEquals(listOf(3), koin.cart().items.flatMap { it.cartItemsInfo }.map { it.quantity })
        }
    }

    // Job 10: a wrong password fails and keeps the guest; the right one logs in and keeps the guest's basket.
    @Test
    fun logInKeepsTheGuestBasket() {
        basket.submitCartChange(10, product(101)).await()
        val login = koin.get<LoginInteractor>()
        val credentials = koin.get<CredentialsGateway>()
        assertNotNull(login.execute(customer.copy(password = "Wrong123!"), false).failure())
        assertEquals(GuestCredentials, credentials.currentCredentials())
        login.execute(customer, true).await()
        assertEquals(customer, credentials.currentCredentials())
        assertEquals(listOf("CO-RISTRETTO" to 10), lines())
    }

    /** The customer logged in and Light blend's capsule screen shown with its price and its heart. */
    private fun lightBlendOfTheCustomer(): Pair<AppCompatActivity, Router> {
        koin.get<LoginInteractor>().execute(customer, true).await()
        return onScreen(ProductDetailFragment2(Bundle().apply {
            putInt("product_id_arg", 103); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") })).also { (activity, _) ->
            idle { heartOf(activity) != null && find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == 20f.toPrice() } != null }
        }
    }

    /** The shown quantity button of the row or screen whose texts include [name]. */
    private fun quantityButtonShownBeside(activity: android.app.Activity, name: String) = find(activity.window.decorView) {
        it is QuantityButton && it.isShown && find(it.parent as View) { v -> v is TextView && v.text.toString() == name } != null } as QuantityButton?
    private fun heartOf(activity: AppCompatActivity) = find(activity.window.decorView) { it.id == R.id.wishlistButton && it.isShown } as CompoundButton?

    // Job 23: logged in, the heart on Light blend's screen puts it on the shop's wishlist; the basket's wishlist strip shows
    // it at the price paid (23.00, now 20.00). The heart tapped again takes it off,
    // and once more puts it back: the wishlist screen lists it at its price, the old one crossed as on the catalogue's
    // rows (it showed none). Tapped on and at once off again, it leaves the shop's too.
    @Test
    fun wishlistAddAndRemove() {
        fun skus(): List<String?> { koin.get<RefreshCustomerWishlistInteractor>().execute().await(); return koin.get<CustomerWishlistInteractor>().execute().await().map { it.sku } }
        val (activity, router) = lightBlendOfTheCustomer()
        fun shown(id: Int) = find(activity.window.decorView) { it.id == id && it.isShown }
        val heart = { heartOf(activity) }
        /** The wishlist screen, pushed: its rows (name, a capsule's aroma, price, the crossed price if shown, "red" for a price in the discount's red, readable on white), or null while it shows its empty state. */
        fun wishlistScreen(): List<List<String>>? {
            router.pushController(RouterTransaction.with(WishlistFragment2()))
            val list = { shown(R.id.wishlistList) as RecyclerView? }
            idle { shown(R.id.emptyWishlist) != null || list()?.let { find(it) { v -> v.id == R.id.price } } != null }
            val rows = list()?.layoutManager?.let { l -> (0 until l.childCount).map { l.getChildAt(it)!! }.filter { it.findViewById<View>(R.id.price) != null } }
                ?.map { listOf(R.id.title, R.id.description, R.id.price, R.id.crossedPrice).mapNotNull { id -> it.findViewById<TextView>(id)?.takeIf { v -> v.isShown }?.text?.toString() } +
                    listOfNotNull("red".takeIf { _ -> it.findViewById<TextView>(R.id.price)!!.currentTextColor.let { c -> c == activity.getColor(R.color.lightRed) && androidx.core.graphics.ColorUtils.calculateContrast(c, android.graphics.Color.WHITE) >= 4.5 } }) }
            router.popCurrentController()
            return rows
        }
        /** The shop's wishlist once it holds [held] (or what it holds after the wait's 30 s). */
        fun shop(vararg held: String): List<String?> { idle { skus() == held.toList() }; return skus() }
        heart()!!.performClick()
        assertEquals(listOf("CO-LIGHT"), shop("CO-LIGHT"))
        val strip = koin.get<CartPresenter>().shown().filterItems
        idle { strip.valueOrNull.orEmpty().isNotEmpty() }
        assertEquals(listOf(20f.toPrice() to 20f.toPrice()), strip.value.filterIsInstance<ProductItem>().map { it.totalPrice to it.pricePerCount })
        heart()!!.performClick()
        assertEquals(emptyList<Any>(), shop())
        heart()!!.performClick()
        assertEquals(listOf("CO-LIGHT"), shop("CO-LIGHT"))
        assertEquals(listOf(listOf("Light blend", "Balanced", 20f.toPrice(), 23f.toPrice(), "red")), wishlistScreen())
        // Back on the product screen (bound again, its checked state not yet shown), a tap is the one change sent.
        val changes = mutableListOf<Boolean>()
        ((router.backstack.single().controller as ProductDetailFragment2).presentationModel as ProductCharacteristicsPm)
            .wishlistFlag.checkedChanges.observable.subscribe { changes += it }
        heart()!!.performClick()
        repeat(200) { if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(listOf(false), changes)
        assertEquals(emptyList<Any>(), shop())
        // On and at once off again, the wishlist not read between (seen in kw_ar): the shop kept it, as the off sent no item id.
        val held = { koin.get<CustomerWishlistInteractor>().execute().blockingFirst().map { it.sku } }
        heart()!!.performClick()
        idle { held() == listOf("CO-LIGHT") }
        heart()!!.performClick()
        idle { held().isEmpty() }
        assertEquals(emptyList<Any>(), shop())
        // The wishlist screen, empty: its button opens the Large-cup capsules.
        val empty = WishlistFragment2()
        router.pushController(RouterTransaction.with(empty))
        idle { shown(R.id.emptyWishlistBtn) != null && empty.presentationModel.categoryIds.valueOrNull != null }
        val sent = empty.presentationModel.emojiHolder.observable.test()
        shown(R.id.emptyWishlistBtn)!!.performClick()
        idle { sent.valueCount() > 0 }
        assertEquals(listOf(11), sent.values().map { (it as app.config.CatalogOpen).categoryId })
    }

    // Job 23: the heart tapped on and at once off before the shop answered the on (a slow network; here held 1 s) showed
    // off, but the shop kept the product: the off found nothing to take off yet, and the on's answer came after it.
    @Test
    fun wishlistHeartTappedOffBeforeTheOnsAnswerLeavesTheShopsWishlist() {
        val adds = java.util.concurrent.atomic.AtomicInteger()
        val removes = java.util.concurrent.atomic.AtomicInteger()
        withShopRefusing({ null }, rewrite = { body, answer ->
            if (body.contains("addProductsToWishlist(")) { Thread.sleep(1000); adds.incrementAndGet() }
            if (body.contains("removeProductsFromWishlist(")) removes.incrementAndGet()
            answer
        }) {
            val (activity, _) = lightBlendOfTheCustomer()
            val heart = { heartOf(activity) }
            heart()!!.performClick()
            heart()!!.performClick()
            val held = { koin.get<CustomerWishlistInteractor>().execute().blockingFirst().map { it.sku } }
            // the on answered and then the off's removal (the kept wishlist is empty before the on's answer lands, too)
            idle { adds.get() == 1 && removes.get() == 1 && held().isEmpty() }
            koin.get<RefreshCustomerWishlistInteractor>().execute().await()
            assertEquals(listOf(false, emptyList<String>()), listOf(heart()!!.isChecked, held()))
        }
    }

    // Job 23: Light blend's heart tapped on a second screen of it (pushed over the first, then closed), the first's heart
    // (not showing it) tapped on and off sends no second add: the product is on the wishlist already.
    @Test
    fun wishlistHeartOfAnEarlierScreenSendsNoSecondAdd() {
        val adds = java.util.concurrent.atomic.AtomicInteger()
        withShopRefusing({ null }, rewrite = { body, answer -> if ("addProductsToWishlist(" in body) adds.incrementAndGet(); answer }) {
            val (activity, router) = lightBlendOfTheCustomer()
            val held = { koin.get<CustomerWishlistInteractor>().execute().blockingFirst().map { it.sku } }
            router.pushController(RouterTransaction.with(ProductDetailFragment2(Bundle().apply {
                putInt("product_id_arg", 103); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") })))
            idle { router.backstack.size == 2 && heartOf(activity) != null }
            heartOf(activity)!!.performClick()
            idle { held() == listOf("CO-LIGHT") }
            router.popCurrentController()
            idle { router.backstack.size == 1 && heartOf(activity) != null }
            heartOf(activity)!!.performClick()
            heartOf(activity)!!.performClick() // the off goes after the on's change (one at a time)
            idle { held().isEmpty() }
            assertEquals(listOf(1, emptyList<String>()), listOf(adds.get(), held()))
        }
    }

    // Job 23: a heart whose on the shop refused (seen offline) did nothing at the next taps: off and on again sent no
    // request, so the heart showed on while the shop's wishlist stayed empty.
    @Test
    fun wishlistHeartWorksAgainAfterOneRefusal() {
        val adds = java.util.concurrent.atomic.AtomicInteger()
        withShopRefusing({ body -> if ("addProductsToWishlist(" in body && adds.incrementAndGet() == 1) "Internal error" else null }) {
            val (activity, _) = lightBlendOfTheCustomer()
            val heart = { heartOf(activity) }
            heart()!!.performClick()
            idle { adds.get() == 1 }
            heart()!!.performClick()
            heart()!!.performClick()
            // the second add's answer stored before the read (an answer after the read adds its item to the read list)
            idle { adds.get() == 2 && koin.get<CustomerWishlistInteractor>().execute().blockingFirst().isNotEmpty() }
            koin.get<RefreshCustomerWishlistInteractor>().execute().await()
            assertEquals(listOf(true, listOf("CO-LIGHT")), listOf(heart()!!.isChecked, koin.get<CustomerWishlistInteractor>().execute().blockingFirst().map { it.sku }))
        }
    }

    // Job 23: after a log-out, a product screen opened by the guest (heart hidden) shows its heart checked once the
    // customer logs in again, the product being on their wishlist; it showed unchecked (seen in ae_en: a tap then added
    // it again, and only a second tap took it off).
    @Test
    fun wishlistHeartOfAScreenOpenedAfterALogOutFollowsTheNextLogIn() {
        koin.get<LoginInteractor>().execute(customer, true).await()
        koin.get<AddProductToWishlistInteractor>().execute(product(102).catalogItemInfo).await()
        koin.get<LogoutInteractor>().execute().await()
        val (activity, _) = onScreen(ProductDetailFragment2(Bundle().apply {
            putInt("product_id_arg", 102); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
        val heart = { find(activity.window.decorView) { it.id == R.id.wishlistButton } as CompoundButton? }
        idle { heart() != null && find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == 25f.toPrice() } != null }
        koin.get<LoginInteractor>().execute(customer, true).await()
        idle { heart()?.isShown == true && heart()?.isChecked == true }
        assertEquals(listOf(true, true), listOf(heart()?.isShown, heart()?.isChecked))
    }

    // Job 23: on the wishlist screen, a machine row's + opens the machine's screen, where its colour is picked (as the
    // catalogue's machine row does); it put the machine in the basket with no colour, which the shop refused (seen in
    // ae_en: "Could not find a product with SKU \"\""). In the basket in two colours (Red 2, Black 3), the row counts 5, as
    // the catalogue's machine row: it counted Red's 2.
    @Test
    fun wishlistMachineRowsPlusOpensTheMachine() {
        koin.get<LoginInteractor>().execute(customer, true).await()
        val machine = product(201)
        listOf(2011 to 2L, 2012 to 3L).forEach { (id, quantity) -> basket.submitCartChange(quantity, machine.withModel(machine.catalogItemInfo.sameModelLinks!!.single { it.variantId == id })).await() }
        koin.get<AddProductToWishlistInteractor>().execute(machine.catalogItemInfo).await()
        val wishlist = WishlistFragment2()
        val (activity, _) = onScreen(wishlist)
        val plus = { find(activity.window.decorView) { it.id == R.id.addQuantityButton } }
        val count = { (find(activity.window.decorView) { it is QuantityButton && it.isShown } as QuantityButton?)?.quantity }
        idle { plus() != null && count() == 5 }
        assertEquals(5, count())
        val sent = wishlist.presentationModel.emojiHolder.observable.test()
        plus()!!.performClick()
        idle { sent.valueCount() > 0 }
        assertEquals(listOf(201), sent.values().map { (it as app.config.ProductListOpen).categoryId })
        assertEquals(listOf("MO-COMPACT" to 2, "MO-COMPACT" to 3), lines())
    }

    // Job 23: on the wishlist screen, the Discovery box row's + (quantity 1 picked) puts the box in the basket with each
    // sleeve's first choice, as its catalogue row does; it sent every choice of both sleeves (seen in kw_en: Ristretto,
    // Cocoa blend, Light blend and Cocoa blend in one box, KD 86 instead of 42). With a second box in the basket (Cocoa
    // blend first, 3), the row counts the box that its quantity choice changes, as the catalogue's row does: 2 picked
    // there showed 3, both boxes counted. The row's sleeves are chosen on it, as on the catalogue's row: the second
    // sleeve's Cocoa blend picked, + adds that box.
    @Test
    fun wishlistBundleRowsPlusAddsEachSleevesFirstChoice() {
        koin.get<LoginInteractor>().execute(customer, true).await()
        koin.get<AddProductToWishlistInteractor>().execute(product(302).catalogItemInfo).await()
        val wishlist = WishlistFragment2()
        val (activity, _) = onScreen(wishlist)
        val plus = { find(activity.window.decorView) { it.id == R.id.addQuantityButton } }
        idle { plus() != null }
        plus()!!.performClick()
        pickInQuantityChoice(0)
        idle { koin.cart().items.isNotEmpty() }
        assertEquals(listOf(listOf("Ristretto", "Light blend")),
            koin.cart().items.flatMap { it.cartItemsInfo }.map { line -> line.selectedBundleOptions.orEmpty().flatMap { option -> option.values.map { it.label } } })
        basket.submitCartChange(3, product(302).apply { bundleOptionsInput = listOf(BundleOptionInput(1, 1.0, listOf("12")), BundleOptionInput(2, 1.0, listOf("21"))) }).await()
        val boxes = { wishlist.presentationModel.items.valueOrNull.orEmpty().filterIsInstance<bundle.BundleProductItem>().singleOrNull()?.productInfo?.cartItemsInfo?.size }
        val count = { (find(activity.window.decorView) { it is QuantityButton && it.isShown } as QuantityButton?)?.takeIf { !it.inProgress }?.quantity }
        idle { boxes() == 2 && count() != null && count() != 1 } // the row bound again with both boxes
        find(activity.window.decorView) { it.id == R.id.quantityButton && it.isShown }!!.performClick()
        pickInQuantityChoice(1)
        idle { koin.cart().items.flatMap { it.cartItemsInfo }.any { it.quantity == 2 } && count() == 2 }
        assertEquals(2, count())
        views(activity.window.decorView).last { it is RadioButton && it.isShown && it.text.toString() == "Cocoa blend" }.performClick()
        idle { count() == 0 }
        find(activity.window.decorView) { it.id == R.id.addQuantityButton && it.isShown }!!.performClick()
        pickInQuantityChoice(0)
        val sleeves = { koin.cart().items.flatMap { it.cartItemsInfo }.map { line -> line.selectedBundleOptions.orEmpty().flatMap { option -> option.values.map { it.label } } } }
        idle { sleeves().any { it.last() == "Cocoa blend" } }
        assertEquals(listOf("Cocoa blend", "Light blend", "Light blend"), sleeves().map { it.last() }.sorted())
    }

    // Job 23: the wishlist screen's bars ("added to your basket", and a refused quantity's error) show once; back on the
    // screen from a product opened over it, each showed again with nothing added (seen in kw_ar): the cart presenter kept
    // the messages as states.
    @Test
    fun wishlistCartMessagesShowOnce() {
        koin.get<LoginInteractor>().execute(customer, true).await()
        koin.get<AddProductToWishlistInteractor>().execute(product(101).catalogItemInfo).await()
        val (activity, router) = onScreen(WishlistFragment2())
        fun shown(id: Int) = find(activity.window.decorView) { it.id == id && it.isShown }
        val bar = com.google.android.material.R.id.snackbar_text
        /** The bar after [add] on the row's +; once it is gone, a product is opened over the screen and closed. */
        fun barShownOnce(add: () -> Unit): Boolean? {
            idle { shown(R.id.addQuantityButton) != null }
            shown(R.id.addQuantityButton)!!.performClick()
            add()
            idle { shown(bar) != null }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
            idle { shown(bar) == null }
            router.pushController(RouterTransaction.with(ProductDetailFragment2(Bundle().apply {
                putInt("product_id_arg", 101); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "wishlist") })))
            idle { shown(R.id.wishlistButton) != null }
            router.popCurrentController()
            idle { shown(R.id.addQuantityButton) != null }
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            return shown(bar) == null
        }
        assertEquals(true, barShownOnce { pickInQuantityChoice(0) })
        assertEquals(true, barShownOnce {
            pickInQuantityChoice(10)
            val typed = { ShadowDialog.getShownDialogs().filterIsInstance<app.cart.rx.QuantityDialog>().lastOrNull { it.isShowing } }
            idle { typed() != null }
            typed()!!.safe().quantityEdit.editText!!.setText("5000")
            typed()!!.safe().done.performClick()
        })
    }

    // Job 7 in Saudi Arabia: the app sends its analytics events (RetailRocketEventsApi) to the shop's host, whose server
    // answered them 404, and the machine screen's tracking (PresenterCallback) left that error to RxJava's error handler.
    // The stand-in now takes them: the machine opened (as its basket row opens it) and added to the basket in sa_en is an
    // addToBasket event with its id and the moment it was sent (its offset was the clock's hh:mm), and the screen reports
    // no error.
    @Test
    fun saudiMachineScreenSendsItsAnalyticsEventsWithoutErrors() {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val main = firstStart("sa_en")
            fun mainScreen() = main.router.backstack.map { it.controller }.filterIsInstance<MainScreenController>().firstOrNull()
            idle { mainScreen()?.view != null }
            mainScreen()!!.binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_basket
            main.handleMessage(ProductListOpen(201, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
            val basket = mainScreen()!!.adapter.routerFor(R.id.main_bottom_bar_basket)!!
            fun add() = basket.backstack.last().controller.view?.let { find(it) { v -> v.id == R.id.addToBasketButton } }?.findViewById<View>(R.id.button)
            idle { add()?.isEnabled == true && find(basket.backstack.last().controller.view!!) { it is RadioButton && it.tag == 2011 && it.isChecked } != null }
            add()!!.performClick()
            pickInQuantityChoice(0)
            idle { ShopServer.events("addToBasket").isNotEmpty() && ShopServer.events("recomBlockViewed").isNotEmpty() || errors.isNotEmpty() }
            assertEquals(emptyList<Throwable>(), errors)
            assertEquals(listOf(201), ShopServer.events("addToBasket").map { (it["productId"] as Number).toInt() })
            // its timestamp is the moment it was sent, with the device's offset from UTC
            val stamp = ShopServer.events("addToBasket").single()["timestamp"] as String
            assertTrue(stamp, java.time.Duration.between(java.time.OffsetDateTime.parse(stamp).toInstant(), java.time.Instant.now()).abs() < java.time.Duration.ofMinutes(5))
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    // Job 7 in Saudi Arabia, the analytics service failing (its recomAddToBasket call cut off): Cocoa blend, a product
    // customers also viewed, added twice from the machine screen's list goes to the basket both times. The first
    // failure ended the screen's stream of those taps (PresenterCallback kind 2), so the second offered no quantities.
    @Test
    fun saudiMachineScreenKeepsAddingAlsoViewedProductsWhenAnalyticsFail() {
        var cutOff = 0
        withShopRefusing({ if ("\"recomBlockId\":\"Recommended\"" in it) { cutOff++; throw java.io.IOException("analytics down") } else null }) {
            firstStart("sa_en")
            koin.get<RefreshCartInteractor>().execute().await()
            val (activity, _) = onScreen(ProductDetailFragment(Bundle().apply {
                putInt("product_id_arg", 201); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
            val cocoa = { quantityButtonShownBeside(activity, "Cocoa blend") }
            idle { cocoa() != null }
            cocoa()!!.findViewById<View>(R.id.quantityButton)!!.performClick()
            pickInQuantityChoice(0)
            idle { ("CO-COCOA" to 1) in lines() && cutOff > 0 }
            val failed = System.currentTimeMillis() + 2000 // the failure has reached the screen by then
            idle { System.currentTimeMillis() > failed }
            cocoa()!!.findViewById<View>(R.id.quantityButton)!!.performClick()
            val offered = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().any { it.isShowing && (it.listView?.adapter?.count ?: 0) > 1 } }
            idle { offered() }
            assertTrue("the quantities offered again", offered())
            pickInQuantityChoice(2)
            idle { ("CO-COCOA" to 3) in lines() }
            assertEquals(listOf("CO-COCOA" to 3), lines())
        }
    }

    // Job 5 on the screens (za_en): a filter applied on the coffee's Large cup page (its Large-cup capsules size ticked)
    // leaves that page shown; back from the filter screen the pager went to the Standard page (the machines and
    // accessories tabs keep their picked page the same way).
    @Test
    @RobolectricConfig(qualifiers = "h1500dp")
    fun filterAppliedOnTheLargeCupPageKeepsThatPage() = withShopRefusing({ null }, rewrite = { body, answer -> if ("sku: {in: []}" !in body) answer
        else org.json.JSONObject(answer).apply { getJSONObject("data").getJSONObject("products").getJSONArray("items").let { items -> (0 until items.length()).map(items::getJSONObject) }
            .filter { it.getString("sku") == "CV-STRONG" }.forEach { it.getJSONArray("categories").run { put(org.json.JSONObject(getJSONObject(0).toString()).put("id", 14).put("name", "Mug").put("level", 4)) } } }.toString() }) {
        val root = firstStart("za_en").window.decorView
        idle { find(root) { it is BottomNavigationView } != null }
        (find(root) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_order
        val tabs = { find(root) { it is TabLayout && it.getTabAt(1)?.text == "Large cup" } as TabLayout? } // the coffee pager's Standard / Large cup
        idle { tabs() != null }
        idle { find(root) { it is TextView && it.isShown && it.text.toString() == "Strong mug blend" } != null }
        assertEquals(true, androidx.core.graphics.ColorUtils.calculateContrast(tabs()!!.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.text)!!.currentTextColor,
            (tabs()!!.background as com.google.android.material.shape.MaterialShapeDrawable).fillColor!!.defaultColor) >= 4.5) // the tab's title readable
        assertEquals(listOf("Standard", "Large cup"), (0..1).map { tabs()!!.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text)!!.text.toString() })
        tabs()!!.getTabAt(1)!!.select()
        find(root) { it.id == app.config.ViewIds.filterButton && it.isShown }!!.performClick()
        val size = { find(root) { it is CheckBox && it.isShown && it.text.toString() == "Large-cup capsules" } }
        idle { size() != null }
        size()!!.performClick()
        find(root) { it is TextView && it.isShown && it.text.toString() == "Apply" }!!.performClick()
        val answered = System.currentTimeMillis() + 2000 // the catalogue is bound again by then
        idle { System.currentTimeMillis() > answered }
        assertEquals(1, (find(tabs()!!.parent as View) { it is ViewPager } as ViewPager).currentItem)
        // and keeps the capsules of that size alone (the shop's answer so changed: Strong mug blend in a Mug group of its own)
        val shown = { name: String -> find(root) { it is TextView && it.isShown && it.text.toString() == name } != null }
        idle { !shown("Strong mug blend") && shown("Smooth mug blend") }
        assertEquals(listOf(false, true), listOf(shown("Strong mug blend"), shown("Smooth mug blend")))
    }
}
