package com.wellarix

import android.app.Application
import app.base.ErrorEvent
import app.cart.CartPresenter
import app.checkout2.CardPaymentMethod
import app.config.ProductOpen
import app.config.ReorderNavigation
import app.lastorders.LastOrdersPresentationModel
import app.orderinfo.ReorderViewModel
import config.LastOrdersClose
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.customer.interactors.LogoutInteractor
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.startup.StartUpInteractor
import com.wellarix.domain.customer.interactors.RedeemLoyaltyPointsInteractor
import com.wellarix.domain.delivery.GetDeliveryMethodsInteractor
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import com.wellarix.domain.delivery.SetDeliveryMethodInteractor
import com.wellarix.domain.order.OrderInfoByNumberInteractor
import com.wellarix.domain.payment.PlaceOrderInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.domain.versions.VersionsState
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Job 22 in the Saudi store: the order history, an order's details and its reorder, through the screens' models
 * that the Application's Koin modules build, against the local shop server. The seeded customer has no orders:
 * each test first places one as the checkout does.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class OrderJobsTest {
    private lateinit var koin: Koin
    private val customer = CustomerCredentials("customer@example.com", "Secret123!")

    @Before
    fun start() {
        Country.shared = Country.SAUDI_ARABIA
        koin = startTheApp()
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
        koin.get<RefreshCatalogInteractor>().execute().await()
        koin.get<LoginInteractor>().execute(customer, true).await()
    }

    @After
    fun stop() {
        stopTheApp()
    }

    private fun lines(): List<Pair<String?, Int>> {
        koin.get<RefreshCartInteractor>().execute().await()
        return koin.get<CartInfoInteractor>().execute().await().items.map { it.sku to it.quantity }
    }

    /**
     * Puts [quantity] of a product into the basket and orders the basket by courier (with the recycling bag when
     * [recycle]) and card (redeeming [points] as the payment step does); the order's number.
     */
    private fun placeOrder(productId: Int, quantity: Long, points: Int = 0, recycle: Boolean = false): String {
        koin.get<CartPresenter>().router
            .submitCartChange(quantity, koin.get<ProductInfoByIdInteractor>().execute(productId).await()).await()
        val address = koin.get<CustomerAddressesInteractor>().execute().await().first()
        koin.get<SetCurrentShippingAddressInteractor>().execute(address).await()
        val courier = koin.get<GetDeliveryMethodsInteractor>().execute().await().methods.first { it.type.isCourier }
        koin.get<SetDeliveryMethodInteractor>().execute(courier, recycle).await()
        if (points > 0) koin.get<RedeemLoyaltyPointsInteractor>().applyLoyaltyPoints(points.toString()).await()
        val cartId = koin.cart().cartId
        koin.get<SetPaymentMethodOnCartInteractor>()(CardPaymentMethod.DEFAULT, Country.SAUDI_ARABIA, "", cartId, true).await()
        return koin.get<PlaceOrderInteractor>()(cartId).await()
    }

    /** The details' totals add up as the screen lists them: subtotal - discount + shipping + VAT = grand total. */
    private fun ReorderViewModel.assertTotalsAddUp() {
        assertEquals(amount(grandTotal.value), amount(subtotal.value) - amount(discount.value) + amount(shipping.value) + amount(vat.value))
    }

    // Job 22: the history lists the placed order (number, date, total); its row opens the details with its lines;
    // reorder puts them back into the basket and shows the basket. The order's recycling bag, a product no catalogue
    // category lists, kept Reorder off: the stock check named it as product 0.
    @Test
    fun historyListsTheOrderAndReorderRefillsTheBasket() {
        val number = placeOrder(101, 10, recycle = true)
        assertTrue(lines().isEmpty())

        val historyMessages = TestObserver<ErrorEvent>()
        val history = koin.get<LastOrdersPresentationModel>()
        history.opened(historyMessages, history.emojiHolder.observable)
        history.onRefresh()
        idle { history.orders.valueOrNull.orEmpty().isNotEmpty() }
        val row = history.orders.valueOrNull.orEmpty().single()
        assertEquals("#$number", row.incrementalId)
        assertEquals(SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Date()), row.date)
        assertTrue(row.price, row.price.contains("275"))

        history.phoneEvent.consumer.accept(row.orderId)
        val opened = historyMessages.values().filterIsInstance<ProductOpen>().single()

        val messages = TestObserver<ErrorEvent>()
        val details = koin.get<ReorderViewModel> { parametersOf(opened.orderId) }
        details.opened(messages, details.emojiHolder.observable)
        idle { details.items.value.isNotEmpty() && details.reorderEnabled.valueOrNull != null }
        assertEquals("#$number", details.title.value)
        assertEquals(listOf("Ristretto", "Recycling bag for used capsules"), details.items.value.map { it.title })
        assertTrue(details.items.value.first().iconLink, details.items.value.first().iconLink.endsWith("/media/co-ristretto.png"))
        assertEquals(listOf("Home delivery", "Credit or debit card"), listOf(details.deliveryMethod.value, details.paymentMethod.value))
        assertEquals("Sara Haddad", details.receiverName.value)
        assertEquals(true, details.reorderEnabled.value)
        details.assertTotalsAddUp()

        details.reorderClicks.consumer.accept(Unit)
        idle { messages.values().any { it is ReorderNavigation } }
        assertTrue(messages.values().toString(), messages.values().any { it is ReorderNavigation })
        assertEquals(listOf("CO-RISTRETTO" to 10, "RECYCLE-BAG" to 1), lines())
    }

    // Job 22: the history lists an order of the afternoon's first hour (12:10) above one of the same morning (11:50): the
    // shop's order dates were read on a 12-hour clock, which took 12:10 for 00:10.
    @Test
    fun historyListsAnOrderOfTwelveOClockAboveOneOfTheMorning() {
        val times = mutableMapOf<String, String>()
        val history = withShopRefusing({ null }, rewrite = { _, answer -> answer.replace(Regex("\"number\":\"(\\d+)\",\"order_date\":\"([0-9-]+) [0-9:]+\"")) {
            "\"number\":\"${it.groupValues[1]}\",\"order_date\":\"${it.groupValues[2]} ${times[it.groupValues[1]]}\"" } }) {
            koin.get<LoginInteractor>().execute(customer, true).await()
            times[placeOrder(101, 10)] = "11:50:00"
            koin.cart()
            times[placeOrder(102, 10)] = "12:10:00"
            koin.get<LastOrdersPresentationModel>().shown().also { idle { !it.isLoading.value && it.orders.valueOrNull.orEmpty().size == 2 } }
        }
        assertEquals(times.keys.reversed().map { "#$it" }, history.orders.value.map { it.incrementalId })
    }

    // The empty history (the seeded customer) says so with the care phone, and its button goes to the catalogue tab.
    @Test
    fun emptyHistoryOffersTheCatalogue() {
        val messages = TestObserver<ErrorEvent>()
        val history = koin.get<LastOrdersPresentationModel>()
        history.opened(messages, history.emojiHolder.observable)
        idle { history.orders.valueOrNull != null && history.emptyMessage.value.isNotEmpty() }

        assertEquals(emptyList<Any>(), history.orders.value)
        assertEquals(true, history.isEmpty.value)
        assertTrue(history.emptyMessage.value, history.emptyMessage.value.contains("+000 800 0000"))
        history.backEvent.consumer.accept(Unit)
        assertTrue(messages.values().toString(), messages.values().contains(LastOrdersClose))
    }

    // Job 22: a reorder that the shop refuses tells the customer so (the general error notice) and leaves the details
    // open; the refusal was dropped silently and the tap seemed to do nothing.
    @Test
    fun refusedReorderShowsTheErrorNotice() {
        val orderId = koin.get<OrderInfoByNumberInteractor>().execute(placeOrder(101, 10)).await().orderId
        val messages = TestObserver<ErrorEvent>()
        val details = koin.get<ReorderViewModel> { parametersOf(orderId) }
        details.opened(messages, details.emojiHolder.observable)
        idle { details.reorderEnabled.valueOrNull == true }
        withShopRefusing({ body -> "Service unavailable".takeIf { "reorderItems" in body } }, apollo = koin.get()) {
            details.reorderClicks.consumer.accept(Unit)
            idle { messages.values().any { it is app.GenericError } }
        }
        assertEquals(listOf(app.GenericError), messages.values().filter { it is app.GenericError || it is ReorderNavigation })
    }

    // An order whose product no longer has the ordered quantity in stock (Milk machine: 5, 3 ordered) cannot be reordered.
    @Test
    fun reorderIsOffOnceTheOrderedQuantityIsOutOfStock() {
        val number = placeOrder(202, 3)
        val orderId = koin.get<OrderInfoByNumberInteractor>().execute(number).await().orderId

        val details = koin.get<ReorderViewModel> { parametersOf(orderId) }
        details.opened(TestObserver(), details.emojiHolder.observable)
        idle { details.reorderEnabled.valueOrNull != null }

        assertEquals(listOf("Milk machine"), details.items.value.map { it.title })
        assertEquals(false, details.reorderEnabled.value)
    }

    // Job 22 just after the store's choice (sa_en), while its catalogue still loads (its query held): an order's details
    // offer the reorder. They said some products were not available and kept Reorder off: the stock check named the
    // order's products from the product list that the restart empties (product 0 for each).
    @Test
    fun detailsOpenedWhileTheCatalogueLoadsOfferTheReorder() {
        val orderId = koin.get<OrderInfoByNumberInteractor>().execute(placeOrder(101, 10)).await().orderId
        val catalogue = catalogueHeld()
        Country.shared = null
        firstStart("sa_en")
        koin.get<LoginInteractor>().execute(customer, true).await()
        val details = koin.get<ReorderViewModel> { parametersOf(orderId) }
        details.opened(TestObserver(), details.emojiHolder.observable)
        idle { details.items.value.isNotEmpty() }
        catalogue.complete(Unit)
        idle { details.reorderEnabled.valueOrNull != null }
        assertEquals(true, details.reorderEnabled.value)
    }

    // Job 19/22: points redeemed at the payment step (200 of the customer's 1200) show in the order's details as points
    // used, and its totals still add up with their discount.
    @Test
    fun pointsRedeemedAtPaymentShowInTheOrderDetails() {
        // the query fields of the Saudi store, as the country choice sets them (they ask an order's loyalty points)
        com.wellarix.magentographql.core.Config.setCountry(com.wellarix.magentographql.core.Country.Sa)
        val number = placeOrder(101, 10, points = 200)
        val orderId = koin.get<OrderInfoByNumberInteractor>().execute(number).await().orderId

        val details = koin.get<ReorderViewModel> { parametersOf(orderId) }
        details.opened(TestObserver(), details.emojiHolder.observable)
        idle { details.pointsUsed.valueOrNull != null }
        assertEquals(200, details.pointsUsed.value)
        assertEquals(listOf(true, true), listOf(details.discountVisible.value, details.discount.value.startsWith("- "))) // shown as taken off
        details.assertTotalsAddUp()
    }

    // Job 22 over a log-out (jobs 2, 32, 33): a remembered customer opens the app, whose start renews the token, and logs out
    // before the shop answers; a link then opens My orders for the guest. It listed the customer's orders: the renewal's
    // answer put the customer's token back after the log-out.
    @Test
    fun historyAfterALogOutDuringTheStartsRenewalListsNoOrders() {
        val answer = CountDownLatch(1)
        val renewing = AtomicBoolean(false)
        withShopRefusing({ if (it.contains("generateCustomerToken") && renewing.getAndSet(false)) answer.await(30, TimeUnit.SECONDS); null }) {
            koin.get<LoginInteractor>().execute(customer, true).await()
            placeOrder(101, 10)
            renewing.set(true)
            val start = koin.get<StartUpInteractor>().execute().test()
            idle { !renewing.get() }
            koin.get<LogoutInteractor>().execute().await()
            answer.countDown()
            start.settled()
            val history = koin.get<LastOrdersPresentationModel>().shown()
            idle { !history.isLoading.value }
            assertEquals(listOf("", null), listOf(koin.get<TokenProvider>().tokenRelay.value(), history.orders.valueOrNull))
        }
    }
}
