package com.wellarix

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.cart.CartFragment2
import app.cart.CartPresenter
import checkout.CheckoutPresentationModel
import checkout.ClearCartConfirmed
import app.cart.CartAuthState
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import org.robolectric.Robolectric
import com.wellarix.extension.toPrice
import productlist.ProductItem
import productlist.HeaderItem
import com.wellarix.domain.cart.CartItemAdd
import com.wellarix.domain.cart.interactors.CartAddItemInteractor
import com.wellarix.domain.catalog.ProductType
import app.cart.data.RawCartInfo
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.catalog.interactors.ProductByIdInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.customer.interactors.AddProductToWishlistInteractor
import com.wellarix.domain.customer.interactors.ApplyCouponInteractor
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.customer.interactors.RefreshCustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.RemoveProductFromWishlistInteractor
import com.wellarix.domain.customer.interactors.CustomerWishlistInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.domain.versions.VersionsState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

    @Before
    fun start() {
        koin = startTheApp()
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
        koin.get<RefreshCatalogInteractor>().execute().await()
    }

    @After
    fun stop() {
        stopTheApp()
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

    // Job 7: the basket screen's row follows a change of its quantity (count, unit price line, row total), on the screen too.
    @Test
    fun basketRowFollowsAQuantityChange() {
        basket.submitCartChange(10, product(101)).await()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val router = Conductor.attachRouter(activity, FrameLayout(activity).also(activity::setContentView), null)
        val screen = CartFragment2()
        router.setRoot(RouterTransaction.with(screen))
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
        // subtotal before the coupon (217.39).
        val totals = koin.cart().totals
        val totalExclVat = (totals.grandTotal - totals.taxes.sumOf { it.price.value.toDouble() }.toFloat()).toPrice()
        idle { screen.recyclingBag.valueOrNull == totalExclVat }
        assertEquals(totalExclVat, screen.recyclingBag.valueOrNull)
        screen.couponRemoval.consumer.accept(Unit)
        idle { screen.authState.value == CartAuthState.AUTHORIZED }
        assertEquals(null, cart().appliedCoupon)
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

    // Job 23: a product added to the wishlist is on the account's wishlist; removed, it is gone.
    @Test
    fun wishlistAddAndRemove() {
        koin.get<LoginInteractor>().execute(customer, true).await()
        val refresh = koin.get<RefreshCustomerWishlistInteractor>()
        val wishlist = koin.get<CustomerWishlistInteractor>()
        fun skus(): List<String?> { refresh.execute().await(); return wishlist.execute().await().map { it.sku } }
        val ristretto = koin.get<ProductByIdInteractor>().execute(101).await()
        assertEquals(emptyList<Any>(), skus())
        koin.get<AddProductToWishlistInteractor>().execute(ristretto).await()
        assertEquals(listOf("CO-RISTRETTO"), skus())
        koin.get<RemoveProductFromWishlistInteractor>().execute(ristretto).await()
        assertEquals(emptyList<Any>(), skus())
        // The basket's wishlist strip shows a wished product at the price paid (Light blend: 23.00, now 20.00).
        koin.get<AddProductToWishlistInteractor>().execute(koin.get<ProductByIdInteractor>().execute(103).await()).await()
        refresh.execute().await()
        val strip = koin.get<CartPresenter>().shown().filterItems
        idle { strip.valueOrNull.orEmpty().isNotEmpty() }
        assertEquals(listOf(20f.toPrice() to 20f.toPrice()), strip.value.filterIsInstance<ProductItem>().map { it.totalPrice to it.pricePerCount })
    }
}
