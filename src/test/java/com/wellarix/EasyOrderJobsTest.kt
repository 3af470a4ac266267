package com.wellarix

import android.app.Application
import android.os.Bundle
import app.base.ErrorEvent
import app.belrinor.postpone.PostponeNextShipmentPm
import app.belrinor.postpone.BelriNorViewModel as PostponeViewModel
import app.belrinor.ui.BelriNorListPresentationModel
import app.shipment.BelriNorViewModel as BelriNorDetailsViewModel
import app.cart.CartPresenter
import app.config.CatalogMarker
import app.config.FlagHolder
import checkout.CheckoutController
import app.config.BasketMarker
import app.config.FilterMarker
import app.config.GiftMarker
import app.config.NextStepMessage
import app.config.InfoMarker
import belrinor.BelriNorCreationPresenter
import belrinor.BelriNorEdit
import belrinor.SELECTION
import belrinor.FREQUENCY
import belrinor.BelriNorSharedPm
import belrinor2.BelriNorNameFragment
import belrinor2.BelriNorNameViewModel
import com.wellarix.domain.LaunchInteractor
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.magentographql.core.Http
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.content.TextContent
import kotlinx.coroutines.delay
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorListInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.models.BelriNor
import com.wellarix.domain.models.BelriNorFrequency
import com.wellarix.domain.models.BelriNorProduct
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.interactors.AddCustomerAddressInteractor
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor
import app.checkout2.CardPaymentMethod
import com.wellarix.domain.product.ProductInfoByIdInteractor
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.MyAccountController
import app.belrinor.ui.BelriNorListController
import app.login.LoginDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellarix.extension.findByTag
import com.wellarix.extension.toPrice
import app.belrinor.postpone.BelriNorFrequencyFragment
import app.catalog.pager.GiftController
import app.catalog.pager.GiftPresentationModel
import app.catalog.pager.GiftProductSelectionPresentationModel
import app.shipment.SubscriptionDetailsFragment
import belrinor.BelriNorController
import com.bluelinelabs.conductor.Controller
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.widget.DialogControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import quaretia.BelriNorPresentationModel
import quaretia.GiftCategory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Job 24, the Easy Order: made in the creation screen's steps (each step's model as its screen gets it, in the scope
 * that BelriNorController opens), then listed, postponed and deleted, against the local shop server.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class EasyOrderJobsTest {
    private lateinit var koin: Koin
    private val messages = mutableListOf<ErrorEvent>()
    private val shownErrors = mutableListOf<Any?>()

    @Before
    fun start() {
        koin = startTheApp()
        koin.get<LaunchInteractor>().execute().await()
        koin.get<RefreshCatalogInteractor>().execute().await()
        koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
    }

    @After
    fun stop() {
        stopTheApp()
    }

    /** Opens a screen's model as its view would, and records the messages it sends up. */
    private fun <P : PresentationModel> P.opened(): P {
        val model = this as app.address.BasePresentationModel
        model.emojiHolder.observable.subscribe { messages += it }
        model.displayed.displayed.observable.subscribe { if (it is DialogControl.Display.Displayed<*>) shownErrors += it.data }
        return shown()
    }

    private fun day(daysFromToday: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DATE, daysFromToday) }
    private fun Calendar.triple() = Triple(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE))
    private fun Date.day() = Calendar.getInstance().apply { time = this@day }.triple()
    private fun <T> DialogControl<T, *>.shown(): T {
        idle { displayed.valueOrNull is DialogControl.Display.Displayed<*> }
        @Suppress("UNCHECKED_CAST")
        return (displayed.value as DialogControl.Display.Displayed<T>).data
    }
    private fun easyOrders() = koin.get<GetBelriNorListInteractor>()().await().map { it.belriNor }

    // Job 24: name, capsules, the gift, frequency and first date, then the delivery step's HomeMarker saves it
    // (BelriNorController: submitBelriNor); it is listed; its next shipment is postponed; deleted, it leaves the list.
    // The capsules step's Continue, the postpone and the delete each refused once by the shop (its message shown), then
    // tapped again: each went on. Each did nothing at the second tap: the refusal had ended its chain.
    @Test
    fun easyOrderIsCreatedInStepsPostponedAndDeleted() = withShopRefusing({ body ->
        "Connection lost".takeIf { ("saveBelriNor" in body || "checkQty(" in body) && refusing.getAndSet(false) } }) {
        koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
        val scope = koin.createScope("BelriNorScopeID", named("BelriNorScope"))
        val creation = scope.get<BelriNorCreationPresenter> { parametersOf(null) }.opened()
        val shared = scope.get<BelriNorSharedPm>()
        // the creation starts by emptying the basket (once the store config has loaded) and reading it back as the
        // order's quote: the capsules go in after that read (one answered before the add could land after it)
        idle { runCatching { shared.storeConfig }.isSuccess && koin.cart().items.isEmpty() && !shared.getOrder().quoteId.isNullOrEmpty() }

        scope.get<BelriNorNameViewModel>().opened().apply {
            nameChanges.consumer.accept("Weekly Cocoa blend")
            nextClicks.consumer.accept(Unit)
        }
        // the capsule step's catalogue puts the capsules in the basket
        koin.get<CartPresenter>().router.submitCartChange(20, koin.get<ProductInfoByIdInteractor>().execute(102).await()).await()
        scope.get<BelriNorPresentationModel>().opened().apply {
            idle { koin.cart().items.isNotEmpty() && shared.getOrder().products.isNotEmpty() }
            tappedAgainAfterARefusal { checkQtyAction.consumer.accept(Unit) }
            idle { messages.any { it is CatalogMarker } }
        }
        // the store offers a gift: the capsules went on to the gift step, which shows its label and its gift products
        // (listed by the store by SKU) on their category's page, none chosen; the tapped one goes into the order
        val gift = koin.get<GiftPresentationModel>().opened()
        val pages = GiftCategory.values().map { koin.get<GiftProductSelectionPresentationModel> { parametersOf(it.categoryType) }.opened() }
        idle { gift.complementaryCoffeeLabel.valueOrNull != null && pages.all { it.products.valueOrNull != null } }
        assertEquals("errors shown: $shownErrors", "Choose a free gift", gift.complementaryCoffeeLabel.value)
        fun offered() = pages.map { page -> page.products.value.map { (product, chosen) -> product.name to chosen } }
        assertEquals(listOf(emptyList(), listOf("Espresso cups, set of 2" to false)), offered())
        val accessories = pages[GiftCategory.ACCESSORIES.index]
        accessories.selectedProductId.consumer.accept(accessories.products.value.single().first.id)
        assertEquals(listOf(emptyList(), listOf("Espresso cups, set of 2" to true)), offered())
        gift.confirmClicks.consumer.accept(Unit)
        val first = day(10)
        koin.get<PostponeNextShipmentPm>().opened().apply {
            frequencyClicks.consumer.accept(Unit)
            // the store's frequencies, shortest first
            val offered = frequencyOptions.shown()
            assertEquals(listOf(BelriNorFrequency.OneWeek, BelriNorFrequency.TwoWeek, BelriNorFrequency.FourWeek, BelriNorFrequency.OneMonth), offered)
            frequencyOptions.sendResult(offered.first())
            dateClicks.consumer.accept(Unit)
            dateTripleSubject.sendResult(first.triple())
            confirmClicks.consumer.accept(Unit)
        }
        creation.submitBelriNor()
        idle { messages.any { it is FilterMarker } || shownErrors.isNotEmpty() }

        assertEquals("errors shown: $shownErrors", listOf(GiftMarker::class, CatalogMarker::class, BasketMarker::class, NextStepMessage::class, FilterMarker::class),
            messages.filter { it !is app.config.BooleanHolder }.map { it::class })
        val created = easyOrders().single { it.name == "Weekly Cocoa blend" }
        assertEquals(BelriNorFrequency.OneWeek, created.frequency)
        assertEquals(first.triple(), created.nextOrderDate!!.day())
        assertEquals(listOf(102 to 20), created.products.map { it.product_id to it.qty })
        assertEquals(301, koin.get<GetBelriNorInteractor>()(created.subscriptionId!!).await().giftSku)

        // postpone: the details screen passes the id under "subscriptionId"
        val later = day(17)
        koin.get<PostponeViewModel> { parametersOf(Bundle().apply { putInt("subscriptionId", created.subscriptionId!!) }) }.opened().apply {
            idle { resultState.valueOrNull != null }
            dateClicks.consumer.accept(Unit)
            // the picker opens on the current next shipment
            assertEquals(first.triple(), pickDate.shown())
            pickDate.sendResult(later.triple())
            tappedAgainAfterARefusal { confirmClicks.consumer.accept(Unit) }
            idle { updateOrderResultState.valueOrNull != null }
        }
        assertEquals(later.triple(), koin.get<GetBelriNorInteractor>()(created.subscriptionId!!).await().nextOrderDate!!.day())

        koin.get<BelriNorListPresentationModel>().opened().apply {
            idle { orders.valueOrNull != null }
            tappedAgainAfterARefusal {
                deleteOrderRequests.consumer.accept(created.subscriptionId!!)
                confirmDialog.sendResult(confirmDialog.shown().first)
            }
            idle { reloadRequests.valueOrNull != null }
        }
        assertEquals(listOf("Monthly Ristretto"), easyOrders().map { it.name })
    }

    private val refusing = java.util.concurrent.atomic.AtomicBoolean()

    /** [tap] with the shop refusing its request once (the refusal's message shown), then [tap] again. */
    private fun tappedAgainAfterARefusal(tap: () -> Unit) {
        refusing.set(true)
        tap()
        idle { shownErrors.isNotEmpty() }
        assertEquals(listOf(false, 1), listOf(refusing.get(), shownErrors.size))
        shownErrors.clear()
        tap()
    }

    // Job 24 edit: the details screen's name edit opens the creation screen for the order (BelriNorEdit) on its name
    // step; an empty name goes nowhere, a new one is saved onto the same order (InfoMarker: BelriNorController submits).
    @Test
    fun editedNameIsSavedOntoTheSameOrder() {
        val id = easyOrders().single().subscriptionId!!
        val scope = koin.createScope("BelriNorScopeID", named("BelriNorScope"))
        val creation = scope.get<BelriNorCreationPresenter> { parametersOf(BelriNorEdit(id, SELECTION)) }.opened()
        val shared = scope.get<BelriNorSharedPm>()
        idle { shared.orderSubject.value?.subscriptionId == id }
        // the edit puts the order's capsules in the basket (the shop reorders the order's own order)
        idle { shownErrors.isNotEmpty() || koin.cart().items.isNotEmpty() }
        assertEquals(emptyList<Any?>(), shownErrors)
        assertEquals(listOf("Ristretto" to 50, "Cocoa blend" to 30), koin.cart().items.map { it.catalogItemInfo.name to it.cartItemsInfo.sumOf { line -> line.quantity } })
        scope.get<BelriNorNameViewModel>().opened().apply {
            nameChanges.consumer.accept("")
            nextClicks.consumer.accept(Unit)
            assertTrue(messages.none { it is InfoMarker })
            nameChanges.consumer.accept("Ristretto every month")
            nextClicks.consumer.accept(Unit)
        }
        assertTrue(messages.any { it is InfoMarker })
        creation.submitBelriNor()
        idle { messages.any { it is FilterMarker } }

        val orders = easyOrders()
        assertEquals(listOf(id to "Ristretto every month"), orders.map { it.subscriptionId to it.name })
        assertEquals(2, orders.single().products.size)
    }

    // Job 24 edit after an earlier saved edit (which leaves the order's capsules in the basket): the edit puts the
    // order's capsules in the basket once, so its products step shows and saves the order's own quantities (seen in
    // sa_ar: frequency saved, then the products edit showed and saved 100 x Ristretto and 60 x Cocoa blend).
    @Test
    fun secondEditPutsTheOrdersCapsulesInTheBasketOnce() {
        val id = easyOrders().single().subscriptionId!!
        repeat(2) {
            val scope = koin.createScope("BelriNorScopeID", named("BelriNorScope"))
            val baskets = koin.get<CartInfoInteractor>().execute().map { it.items.size }.test()
            scope.get<BelriNorCreationPresenter> { parametersOf(BelriNorEdit(id, FREQUENCY)) }.opened()
            // the edit has ended: the basket it emptied stored again with the reordered capsules
            idle { baskets.values().dropWhile { it > 0 }.any { it > 0 } }
            scope.close()
        }
        assertEquals(listOf("Ristretto" to 50, "Cocoa blend" to 30), koin.cart().items.map { it.catalogItemInfo.name to it.cartItemsInfo.sumOf { line -> line.quantity } })
    }

    // The frequency step's dates: with no date yet the picker opens on today (null); the second shipment is one period
    // after the first, a month from the 31st ending on the month's last day; changes stay allowed until the store's
    // number of days (2) before that second shipment.
    @Test
    fun frequencyStepDatesFollowTheChosenFrequency() {
        val scope = koin.createScope("BelriNorScopeID", named("BelriNorScope"))
        scope.get<BelriNorCreationPresenter> { parametersOf(null) }.opened()
        val shared = scope.get<BelriNorSharedPm>()
        idle { runCatching { shared.storeConfig }.isSuccess }
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        val lastOfFebruary = Calendar.getInstance().apply { set(year, Calendar.FEBRUARY, 1) }.getActualMaximum(Calendar.DATE)
        koin.get<PostponeNextShipmentPm>().opened().apply {
            frequencyClicks.consumer.accept(Unit)
            frequencyOptions.sendResult(BelriNorFrequency.OneMonth)
            dateClicks.consumer.accept(Unit)
            assertNull(dateTripleSubject.shown())
            dateTripleSubject.sendResult(Triple(year, Calendar.JANUARY, 31))
            assertEquals(listOf(Triple(year, Calendar.JANUARY, 31), Triple(year, Calendar.FEBRUARY, lastOfFebruary)),
                shipmentDates.value.map { it.day() })
            confirmClicks.consumer.accept(Unit)
        }
        val order = shared.getOrder()
        assertEquals(BelriNorFrequency.OneMonth, order.frequency)
        assertEquals(Triple(year, Calendar.FEBRUARY, lastOfFebruary - 2), order.changesAllowedDate!!.day())
    }

    // The details screen's skip: confirmed, the order moves one cycle on (its next shipment becomes the following one).
    @Test
    fun skippingTheNextShipmentMovesTheOrderOneCycleOn() = withShopRefusing({ body -> "Connection lost".takeIf { "saveBelriNor" in body && refusing.getAndSet(false) } }) {
        koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        val before = easyOrders().single()
        koin.get<BelriNorDetailsViewModel> { parametersOf(Bundle().apply { putInt("id", before.subscriptionId!!) }) }.opened().apply {
            idle { orderLines.valueOrNull != null }
            // the next shipment's date shows in one format, as the list's and the postpone screen's
            val next = SimpleDateFormat("MMM dd, yyyy").format(before.nextOrderDate!!)
            assertEquals(listOf(next, next), listOf(statusDate.value, sequentialCartState.value.lines().first()))
            tappedAgainAfterARefusal {
                skipClicks()
                skipShipmentDialog.shown()
                skipShipmentDialog.sendResult(Unit)
            }
            idle { addressState.valueOrNull != null || shownErrors.isNotEmpty() }
        }
        assertEquals("errors shown: $shownErrors", before.followingOrderDate!!.day(), easyOrders().single().nextOrderDate!!.day())
    }

    // The postpone screen's new date (the details' date edit): the order goes to the shop with its next shipment on
    // that date and its following one a cycle (a month: the seeded order is monthly) after it. It went with the old
    // following date moved back by the store's allowed days, so each postpone took it earlier.
    @Test
    fun postponedOrderIsSavedWithItsFollowingShipmentACycleOn() {
        val saved = sentSaves()
        val later = day(17)
        koin.get<PostponeViewModel> { parametersOf(Bundle().apply { putInt("subscriptionId", easyOrders().single().subscriptionId!!) }) }.opened().apply {
            idle { resultState.valueOrNull != null }
            dateClicks.consumer.accept(Unit)
            pickDate.shown()
            pickDate.sendResult(later.triple())
            confirmClicks.consumer.accept(Unit)
            idle { updateOrderResultState.valueOrNull != null || shownErrors.isNotEmpty() }
        }
        val input = com.google.gson.JsonParser.parseString(saved.single()).asJsonObject["query"].asString
        fun sent(field: String) = Regex("$field: \"([0-9-]{10})").find(input)?.groupValues?.get(1)
        val format = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
        val following = (later.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        assertEquals(listOf(later, following).map { format.format(it.time) }, listOf(sent("next_order_date"), sent("following_order_date")))
    }

    // The gift that the gift step adds to the order (GiftPresentationModel: the shared order's giftSku) is saved and
    // read back under one name: the details screen shows it apart from the order's capsules, each line at the price paid,
    // as the order's total counts it (Light blend: 23.00, now 20.00; seen in sa_ar after a products edit, SR 230.00 on
    // the line of a SR 2,200.00 order).
    @Test
    fun savedGiftShowsInTheDetails() {
        val order = koin.get<GetBelriNorInteractor>()(easyOrders().single().subscriptionId!!).await()
        koin.get<CreateBelriNorInteractor>()(order.copy(giftSku = 301, products = order.products + BelriNorProduct(10, 103))).await()
        koin.get<BelriNorDetailsViewModel> { parametersOf(Bundle().apply { putInt("id", order.subscriptionId!!) }) }.opened().apply {
            idle { product.valueOrNull != null || shownErrors.isNotEmpty() }
            assertEquals("errors shown: $shownErrors", "Espresso cups, set of 2", product.value.name)
            assertEquals(listOf("Ristretto" to "1250.00", "Cocoa blend" to "750.00", "Light blend" to "200.00").map { it.first to it.second.toBigDecimal() },
                orderLines.value.map { it.title to amount(it.totalPrice) })
            assertEquals(listOf("20.00", "2200.00").map { it.toBigDecimal() }, listOf(amount(orderLines.value.last().pricePerCount), amount(totals.value.grandTotal.toPrice())))
        }
    }

    // A new order (as the creation saves it: no payment method or address of its own) opens in the details with its
    // lines and, as payment and delivery address, those chosen on its basket: the server gives every Easy Order a
    // method (BelriNorHandler reads it as always there).
    @Test
    fun newOrderShowsInTheDetails() {
        koin.get<CartPresenter>().router.submitCartChange(20, koin.get<ProductInfoByIdInteractor>().execute(102).await()).await()
        koin.get<SetPaymentMethodOnCartInteractor>()(CardPaymentMethod.DEFAULT, Country.SAUDI_ARABIA, "", koin.cart().cartId, true).await()
        val address = koin.get<CustomerAddressesInteractor>().execute().await().first()
        koin.get<com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor>().execute(address).await()
        val new = BelriNor.createEmptyBelriNor().copy(name = "Cocoa blend weekly", frequency = BelriNorFrequency.OneWeek,
            nextOrderDate = day(10).time, products = listOf(BelriNorProduct(20, 102)))
        val id = koin.get<CreateBelriNorInteractor>()(new).await().subscriptionId!!
        koin.get<BelriNorDetailsViewModel> { parametersOf(Bundle().apply { putInt("id", id) }) }.opened().apply {
            idle { orderLines.valueOrNull != null || shownErrors.isNotEmpty() }
            assertEquals("errors shown: $shownErrors", listOf("Cocoa blend"), orderLines.value.map { it.title })
            assertEquals(listOf("checkoutcom_card_payment", "Every 1 week(s)"), listOf(payment.value.toString(), frequency.value.toString()))
            idle { shippingAddress.valueOrNull != null }
            assertEquals(address.street.first(), shippingAddress.value.lines().first())
        }
    }

    /** Taps [button] of [details] and waits for the Easy Order's creation screen that it opens, with its step. */
    private fun stepsOpenedBy(details: SubscriptionDetailsFragment, button: View): BelriNorController {
        button.performClick()
        val creation = { details.router.backstack.last().controller as? BelriNorController }
        idle { creation()?.view != null && creation()!!.belriNorCreationScreensRouter.hasRootController() }
        return creation()!!
    }

    /** The details screen of the Easy Order [id] (the seed's unless given), the root of a router on an activity of its own. */
    private fun openDetails(id: Int = easyOrders().single().subscriptionId!!): SubscriptionDetailsFragment {
        return onScreen(SubscriptionDetailsFragment(Bundle().apply { putInt("id", id) })).second.backstack.single().controller as SubscriptionDetailsFragment
    }

    // The details screen's delivery address of an address saved without a postcode (Saudi Arabia does not ask for
    // one) shows its city alone on the city line.
    @Test
    fun addressWithoutPostcodeShowsItsCityAloneInTheDetails() {
        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
            street = listOf("Tahlia Street 4"), city = "Jeddah", phone = "0551234567", phonePrefix = "+966")).await()
        val address = koin.get<CustomerAddressesInteractor>().execute().await().first { it.street == listOf("Tahlia Street 4") }
        val order = koin.get<GetBelriNorInteractor>()(easyOrders().single().subscriptionId!!).await()
        koin.get<CreateBelriNorInteractor>()(order.copy(addressId = address.id)).await()
        val shown = openDetails().binding.deliveryComment
        idle { shown.text.isNotEmpty() }
        assertEquals(listOf("Tahlia Street 4", "Jeddah", "0551234567"), shown.text.lines().map { it.trim() })
    }

    // Job 24's delivery step (sa_en): a courier method chosen, then another address picked: the methods are loaded
    // again for it with none chosen, and no method row stays checked (it did, while Proceed to payment was off).
    @Test
    fun pickedAddressLeavesNoMethodRowChecked() {
        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
            street = listOf("Tahlia Street 4"), city = "Jeddah", phone = "0551234567", phonePrefix = "+966")).await()
        koin.get<CartPresenter>().router.submitCartChange(20, koin.get<ProductInfoByIdInteractor>().execute(102).await()).await()
        val (activity, _) = onScreen(app.checkout3.DeliveryFragment(Bundle().apply { putBoolean("isCustomerKey", true); putBoolean("isForBelriNor", true) }))
        fun shown(id: Int) = find(activity.window.decorView) { it.id == id && it.isShown }
        val method = { (shown(R.id.courier_shipping_methods_list) as androidx.recyclerview.widget.RecyclerView?)?.getChildAt(0) }
        idle { method() != null }
        method()!!.performClick()
        idle { shown(R.id.proceedToPaymentButton)?.isEnabled == true }
        generateSequence(find(activity.window.decorView) { it is TextView && it.isShown && it.text.startsWith("Tahlia Street 4") }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        // Proceed goes off at the pick, the rows are drawn again once the methods come back for the address.
        val state = { listOf(shown(R.id.proceedToPaymentButton)?.isEnabled, (method()?.let { row -> find(row) { it.id == R.id.radioButton } } as android.widget.RadioButton?)?.isChecked) }
        idle { state() == listOf(false, false) }
        assertEquals(listOf(false, false), state())
    }

    // The details screen of an order with a gift shows the gift's name and edit button, without "No gift" beside it
    // (seen in sa_ar after the gift step's Save gift).
    @Test
    fun detailsOfAnOrderWithAGiftDoNotSayNoGift() {
        val order = koin.get<GetBelriNorInteractor>()(easyOrders().single().subscriptionId!!).await()
        koin.get<CreateBelriNorInteractor>()(order.copy(giftSku = 301)).await()
        val details = openDetails()
        idle { details.binding.giftName.text.isNotEmpty() && details.binding.giftEditButton.isShown }
        assertEquals(listOf("Espresso cups, set of 2", false, true),
            listOf(details.binding.giftName.text.toString(), details.binding.noGift.visibility == View.VISIBLE, details.binding.giftEditButton.isShown))
    }

    // In a store that offers no gift (its config lists no complementary coffee) the details show no gift part: no
    // "Gift", no gift edit button (it opened a gift step with nothing to choose) and no "No gift".
    @Test
    fun detailsInAStoreWithoutGiftsShowNoGiftPart() {
        koin.get<StoreConfigGateway>().clearCache()
        withShopRefusing({ null }, rewrite = { _, it -> it.replace(Regex("(\"coffee_subscription_main_complementary_coffee\":)\"[^\"]*\""), "$1\"\"") }) {
            koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
            val details = openDetails()
            idle { details.presentationModel.orderLines.valueOrNull != null }
            repeat(20) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
            assertEquals(listOf(false, false), listOf(details.binding.giftEditButton, details.binding.noGift).map { it.isShown })
        }
    }

    // Job 24 edit: the details screen's edit buttons open the creation screen on their own step (the screen index they
    // send is the step's place: 3 the gift, 4 the frequency).
    @Test
    fun detailsEditButtonsOpenTheirSteps() {
        val details = openDetails()
        val router = details.router
        fun openedBy(button: View): Controller {
            val step = stepsOpenedBy(details, button).belriNorCreationScreensRouter.backstack.single().controller
            router.popCurrentController()
            return step
        }
        assertEquals(GiftController::class, openedBy(details.binding.giftEditButton)::class)
        assertEquals(BelriNorFrequencyFragment::class, openedBy(details.binding.frequencyEditButton)::class)
        // and each shows its picture (an empty one was tappable but not seen)
        with(details.binding) { listOf(nameEditButton, nextShipmentEditButton, frequencyEditButton, productsEditButton, giftEditButton) }
            .forEach { assertNotNull(it.drawable) }
        // and the gift step's page without gifts (the capsules: the seed's gift is a cup set) says so
        val gift = stepsOpenedBy(details, details.binding.giftEditButton).view!!
        fun empty() = find(gift) { it.id == app.config.ViewIds.emptyLayoutText && it.isShown } as TextView?
        idle { empty() != null && views(gift).any { it is TextView && it.text.toString() == "Espresso cups, set of 2" } }
        assertEquals("No gifts available", empty()?.text.toString())
    }

    // Job 24 edit of the frequency (details' frequency button: the frequency step): its Save button can be used, and
    // the frequency picked there is saved onto the order, with the step's changes-allowed date (the store's 2 days
    // before the second shipment; it never reached the shop). The step's date picker, opened on the order's date,
    // offers no day before tomorrow (it offered today).
    @Test
    fun editedFrequencyIsSavedFromItsStep() {
        val saved = sentSaves()
        val next = easyOrders().single().nextOrderDate!!
        val details = openDetails()
        val creation = stepsOpenedBy(details, details.binding.frequencyEditButton)
        val step = { creation.belriNorCreationScreensRouter.backstack.single().controller as BelriNorFrequencyFragment }
        idle { step().view != null && step().binding.selectDateEditText.text.isNotEmpty() }
        // the step's picker, opened on the order's date, offers no day before tomorrow
        step().binding.selectDateEditText.performClick()
        val picker = { org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.DatePickerDialog>().lastOrNull { it.isShowing } }
        idle { picker() != null }
        val earliest = Calendar.getInstance().apply { timeInMillis = picker()!!.datePicker.minDate }.triple()
        picker()!!.dismiss()
        assertEquals(day(1).triple(), earliest)
        step()!!.binding.frequencyEditText.performClick()
        pickInQuantityChoice(1)
        val save = step()!!.binding.confirmButton
        idle { save.isEnabled }
        // with a date and a frequency, the card of the coming shipments' calendar shows (it stayed hidden)
        assertEquals(listOf(true, true), listOf(save.isEnabled, step().binding.nextShipmentCardView.isShown))
        save.performClick()
        idle { easyOrders().single().frequency == BelriNorFrequency.TwoWeek }
        assertEquals(BelriNorFrequency.TwoWeek, easyOrders().single().frequency)
        val allowed = Calendar.getInstance().apply { time = next; add(Calendar.DATE, 14 - 2) }.time
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(allowed), Regex("changes_allowed_date: \\\\?\"([0-9-]{10})").find(saved.single())?.groupValues?.get(1))
    }

    // Job 24 edit of the capsules (details' products button: the product step): the page the user sees (the selected
    // tab's selected sub-tab) lists the capsules an Easy Order offers, the order's own with its quantities; both tabs
    // show their icon, as the catalogue's (the accessories tab, the second, had none).
    @Test
    fun editedProductsShowTheOrdersCapsules() {
        val details = openDetails()
        assertEquals(listOf("Ristretto" to 50, "Cocoa blend" to 30, "Light blend" to 0), productsEditOf(details))
        val tabs = ((details.router.backstack.last().controller as BelriNorController).belriNorCreationScreensRouter.backstack.single().controller as quaretia.BelriNorFragment).binding.tabLayout
        assertEquals(listOf(true, true), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.ImageView>(R.id.icon))!!.drawable != null })
    }

    /** The capsules (name to quantity) that the products step, opened by [details]' products button, lists once one is in. */
    private fun productsEditOf(details: SubscriptionDetailsFragment): List<Pair<String, Int>> {
        val creation = stepsOpenedBy(details, details.binding.productsEditButton)
        fun selected(pager: androidx.viewpager.widget.ViewPager) =
            (pager.adapter as com.bluelinelabs.conductor.viewpager.RouterPagerAdapter).getRouter(pager.currentItem)!!.backstack.single().controller
        val step = creation.belriNorCreationScreensRouter.backstack.single().controller as quaretia.BelriNorFragment
        val capsules = selected(step.binding.pager) as app.catalog.CatalogPagerFragment
        fun listed() = (selected(capsules.binding.pager) as app.productselection.ProductSelectionFragment).adapter.items
            .filterIsInstance<bundle.SimpleProductItem>().map { it.productInfo.catalogItemInfo.name to it.productInfo.cartItemsInfo.sumOf { line -> line.quantity } }
        idle { listed().any { it.second > 0 } || shownErrors.isNotEmpty() }
        assertEquals(emptyList<Any?>(), shownErrors)
        return listed()
    }

    // Job 24: an Easy Order just made in the creation's steps (saved from its basket), the second made from it in the
    // run, opens its products edit on its own capsules: the edit puts in the basket the order that the Easy Order names
    // by its number (the stand-in shop gave both orders made from one basket one order number: the first's capsules).
    @Test
    fun newOrdersProductsEditShowsItsCapsules() {
        weeklyOrderMade(BelriNorProduct(5, 101))
        weeklyOrderMade(BelriNorProduct(20, 102))
        val id = easyOrders().filter { it.name == "Weekly" }.maxOf { it.subscriptionId!! }
        val details = openDetails(id)
        assertEquals(listOf("Ristretto" to 0, "Cocoa blend" to 20, "Light blend" to 0), productsEditOf(details))
        // and the edit is saved onto it
        koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
        val step = details.router.backstack.last().controller.view!!
        idle { find(step) { it.id == R.id.confirm_button && it.isShown && it.isEnabled } != null }
        find(step) { it.id == R.id.confirm_button }!!.performClick()
        idle { koin.get<GetBelriNorInteractor>()(id).await().products.size == 2 || shownErrors.isNotEmpty() }
        assertEquals(listOf(102 to 20, 101 to 10), koin.get<GetBelriNorInteractor>()(id).await().products.map { it.product_id to it.qty })
    }

    // Job 24 edit of the name (details' name button) when the order comes after the step opened (its answer held 1.5 s,
    // as on a slow network): the name box shows the order's name and Continue can be used (it stayed empty, with the
    // error shown and Continue off); its box has a name's outline, no longer the empty name's (it kept its plain look).
    @Test
    fun nameStepShowsTheOrdersNameWhenItComesLate() {
        val details = openDetails()
        val heldUntil = System.currentTimeMillis() + 1500
        beforeKtorRequest("belriNor(") { delay(heldUntil - System.currentTimeMillis()) }
        val step = stepsOpenedBy(details, details.binding.nameEditButton).belriNorCreationScreensRouter.backstack.single().controller as BelriNorNameFragment
        idle { step.view().nameInput.text.isNotEmpty() }
        assertEquals(listOf("Monthly Ristretto", true, R.drawable.eo_name_textinput), listOf(step.view().nameInput.text.toString(), step.view().nextButton.isEnabled, org.robolectric.Shadows.shadowOf(step.view().nameInput.background).createdFromResId))
    }

    // The same, with a new name typed before the order came (its answer held until then): Continue saves the typed name
    // (the order's old one was saved, with the saved message).
    @Test
    fun nameTypedBeforeTheOrderComesIsSaved() {
        val details = openDetails()
        val typed = kotlinx.coroutines.CompletableDeferred<Unit>()
        beforeKtorRequest("belriNor(") { kotlinx.coroutines.withTimeoutOrNull(30_000) { typed.await() } }
        val step = stepsOpenedBy(details, details.binding.nameEditButton).belriNorCreationScreensRouter.backstack.single().controller as BelriNorNameFragment
        val shared = koin.getScope("BelriNorScopeID").get<BelriNorSharedPm>()
        step.view().nameInput.setText("Ristretto every month")
        idle { shared.getOrder().name == "Ristretto every month" }
        typed.complete(Unit)
        idle { shared.getOrder().subscriptionId != null && koin.cart().items.isNotEmpty() }
        // the button of this edit step saves, as the other edit steps' do (it read Continue)
        assertEquals("Save name", step.view().nextButton.text.toString())
        step.view().nextButton.performClick()
        idle { details.router.backstack.last().controller === details }
        assertEquals("Ristretto every month", easyOrders().single().name)
    }

    // Job 24 edit: back on an edit step (its only step) makes the basket a normal one again and returns to the
    // details, with no loader left over the screen.
    @Test
    fun backOnAnEditStepReturnsToTheDetails() {
        val details = openDetails()
        val router = details.router
        // the totals' tax row is labelled as the tax
        assertEquals("VAT", details.view!!.findViewById<android.widget.TextView>(R.id.taxCostTitle)!!.text.toString())
        // its totals add up: subtotal (without tax) + shipping + VAT = the total (2,000.00 of the seed order's capsules)
        idle { details.binding.grandTotal.text.isNotEmpty() }
        fun amount(view: android.widget.TextView) = Regex("[0-9,]+\\.[0-9]+").find(view.text)!!.value.replace(",", "").toBigDecimal()
        assertEquals("2000.00", amount(details.binding.grandTotal).toPlainString())
        assertEquals(amount(details.binding.grandTotal), amount(details.binding.subtotal) + amount(details.binding.shippingPrice) + amount(details.binding.taxes))
        // the total is labelled: "Total" just over it (it stood over the totals' header, the total had no label)
        val inner = details.binding.grandTotal.parent as android.view.ViewGroup
        val shown = (0 until inner.childCount).map(inner::getChildAt).filter { it is TextView && it.isShown }.sortedBy { it.top }
        assertEquals("Total", (shown[shown.indexOf(details.binding.grandTotal) - 1] as TextView).text.toString())
        stepsOpenedBy(details, details.binding.nameEditButton)
        router.handleBack()
        idle { router.backstack.last().controller is SubscriptionDetailsFragment }
        assertEquals(SubscriptionDetailsFragment::class, router.backstack.last().controller::class)
        val loader = { details.activity!!.findViewById<android.view.ViewGroup>(android.R.id.content)!!.findViewWithTag<View>("globalLoader") }
        idle { loader() == null }
        assertNull(loader())
    }

    // Job 24 edit of the gift (details' gift button: BelriNorEdit(id, FREQUENCY), the gift step): the gift pages show
    // the order's gift chosen.
    @Test
    fun editedGiftShowsTheOrdersGift() {
        val id = easyOrders().single().subscriptionId!!
        koin.get<CreateBelriNorInteractor>()(koin.get<GetBelriNorInteractor>()(id).await().copy(giftSku = 301)).await()
        val scope = koin.createScope("BelriNorScopeID", named("BelriNorScope"))
        scope.get<BelriNorCreationPresenter> { parametersOf(BelriNorEdit(id, FREQUENCY)) }.opened()
        idle { scope.get<BelriNorSharedPm>().orderSubject.value?.subscriptionId == id }
        val pages = GiftCategory.values().map { koin.get<GiftProductSelectionPresentationModel> { parametersOf(it.categoryType) }.opened() }
        idle { pages.sumOf { it.products.valueOrNull.orEmpty().size } == 1 }
        assertEquals("errors shown: $shownErrors", listOf(emptyList(), listOf("Espresso cups, set of 2" to true)),
            pages.map { page -> page.products.value.map { (product, chosen) -> product.name to chosen } })
    }

    /** A new weekly Easy Order of [product] made in the creation's steps (10 Ristretto in the basket first) and saved. */
    private fun weeklyOrderMade(product: BelriNorProduct) {
        koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
        val scope = koin.createScope("BelriNorScopeID", named("BelriNorScope"))
        val creation = scope.get<BelriNorCreationPresenter> { parametersOf(null) }.opened()
        val shared = scope.get<BelriNorSharedPm>()
        val saved = messages.count { it is FilterMarker }
        // (the basket prepared for the order: emptied, and its id on the order)
        idle { runCatching { shared.storeConfig }.isSuccess && koin.cart().items.isEmpty() && !shared.getOrder().quoteId.isNullOrEmpty() }
        shared.orderSubject.accept(shared.getOrder().copy(name = "Weekly", frequency = BelriNorFrequency.OneWeek,
            nextOrderDate = day(10).time, products = listOf(product)))
        creation.submitBelriNor()
        idle { messages.count { it is FilterMarker } > saved || shownErrors.isNotEmpty() }
        scope.close()
    }

    // A new order is saved with its basket (the quote the creation prepared, which holds its capsules, delivery and
    // payment) and the customer's e-mail: the creation put neither on the order (the first commit's creation steps
    // BelriNorActionFunction 3 and 4, which nothing started), so it went out with quote_id "" and email "".
    @Test
    fun newOrderIsSavedWithItsBasketAndTheCustomersEmail() {
        koin.get<com.wellarix.data.gateway.CustomerInfoGateway>().profileData().await()
        val saved = sentSaves()
        weeklyOrderMade(BelriNorProduct(5, 101))
        val input = com.google.gson.JsonParser.parseString(saved.single()).asJsonObject["query"].asString.substringBefore("})")
        assertEquals(listOf(koin.cart().cartId, "customer@example.com"),
            listOf("quote_id", "email").map { Regex("$it: \"([^\"]*)\"").find(input)?.groupValues?.get(1) })
    }

    // The creation's start when the store config answers late (held here for 2 s, longer than the basket takes to be
    // prepared for the order): the step reads the config only after it has loaded, so no error is shown.
    @Test
    fun creationStartsWithoutErrorWhenTheStoreConfigAnswersLate() {
        koin.get<CartPresenter>().router.submitCartChange(20, koin.get<ProductInfoByIdInteractor>().execute(102).await()).await()
        koin.get<StoreConfigGateway>().clearCache()
        val heldUntil = System.currentTimeMillis() + 2000
        beforeKtorRequest("storeConfig") { delay(heldUntil - System.currentTimeMillis()) }
        val scope = koin.createScope("BelriNorScopeID", named("BelriNorScope"))
        scope.get<BelriNorCreationPresenter> { parametersOf(null) }.opened()
        idle { System.currentTimeMillis() > heldUntil && runCatching { scope.get<BelriNorSharedPm>().storeConfig }.isSuccess }
        // the basket prepared for the order: emptied
        idle { shownErrors.isNotEmpty() || koin.cart().items.isEmpty() }
        assertEquals(emptyList<Any?>(), shownErrors)
    }

    // The screens from the first start: MainActivity after the country list, then the My account tab.
    private lateinit var main: MainActivity
    private fun shown(text: String) = find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }

    /** The first start in [store] (South Africa, English, unless given), the My account tab; [logIn]: the customer logs in first. */
    private fun openMyAccount(logIn: Boolean, store: String = "za_en") {
        main = firstStart(store)
        idle { find(main.window.decorView) { it is BottomNavigationView } != null }
        if (logIn) koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_my_account
        idle { shown(if (logIn) "Account information" else "Contact us") != null }
    }

    // Job 24 from the start (South Africa): the customer's My account tab shows the "Easy Order" row, which opens the
    // Easy Order list with the customer's order.
    @Test
    fun myAccountEasyOrderRowOpensTheList() = withShopRefusing({ null }, rewrite = { _, answer ->
        // the shop's list also holds an order with no next shipment's date
        answer.takeIf { "\"easyOrders\"" in it }?.let { org.json.JSONObject(it) }?.apply { getJSONObject("data").getJSONObject("easyOrders").getJSONArray("items").run {
            if (length() > 0) put(org.json.JSONObject(getJSONObject(0).toString()).put("name", "Undated").put("subscription_id", 99).put("next_order_date", org.json.JSONObject.NULL)) } }?.toString() ?: answer }) {
        openMyAccount(logIn = true)
        shown("Easy Order")!!.performClick()
        idle { find(main.window.decorView) { it.id == R.id.editButton && it.isShown } != null }
        val account = main.router.findByTag(MyAccountController::class.java.name) as MyAccountController
        assertEquals(BelriNorListController::class, account.myAccountRouter.backstack.last().controller::class)
        assertTrue(find(main.window.decorView) { it.id == R.id.editButton && it.isShown } != null)
        // the undated order is left out of the list
        assertNull(shown("Undated"))
        // the row's following shipment: a month after the next one (the order is monthly)
        val following = Calendar.getInstance().apply { time = easyOrders().single().nextOrderDate!!; add(Calendar.MONTH, 1) }.time
        assertNotNull(shown("Following shipment: " + dateutil.DateUtils.formatDate(following)))
        // the row's edit and delete buttons show their pictures
        listOf(R.id.editButton, R.id.deleteButton).forEach { id -> assertNotNull((find(main.window.decorView) { it.id == id } as ImageView).drawable) }
        // its order deleted (the row's delete, OK), the empty list shows its picture
        find(main.window.decorView) { it.id == R.id.deleteButton && it.isShown }!!.performClick()
        idle { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val emptyIcon = { find(main.window.decorView) { it.id == R.id.im_standing_orders_empty_icon && it.isShown } as ImageView? }
        idle { emptyIcon() != null }
        assertNotNull(emptyIcon()!!.drawable)
    }

    // Job 24 just after the store's choice (sa_en), while its catalogue still loads (its query held): the details show
    // the order's capsules. They showed none: the product list that the restart empties was taken as the catalogue.
    @Test
    fun detailsOpenedWhileTheCatalogueLoadsShowTheOrdersCapsules() {
        val catalogue = catalogueHeld()
        main = firstStart("sa_en")
        koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        koin.get<BelriNorDetailsViewModel> { parametersOf(Bundle().apply { putInt("id", easyOrders().single().subscriptionId!!) }) }.opened().apply {
            idle { subscriptionName.valueOrNull != null }
            catalogue.complete(Unit)
            idle { orderLines.valueOrNull != null }
            assertEquals(listOf("Cocoa blend", "Ristretto"), orderLines.value.map { it.title }.sorted())
        }
    }

    // Job 24 (sa_en): an order's details opened from the Easy Order list while the network fails (its read held here,
    // then failing), left by back before the read answers: the list shows with no loader. The loader, over the whole
    // activity, stayed for good: the details' binding had gone before their load ended.
    @Test
    fun detailsLeftWhileTheirReadFailsLeaveNoLoader() {
        openMyAccount(logIn = true, store = "sa_en")
        val account = main.router.findByTag(MyAccountController::class.java.name) as MyAccountController
        account.handleMessage(app.config.BelriNorNavigationMarker)
        idle { shownView(R.id.editButton) != null }
        val reads = java.util.concurrent.atomic.AtomicInteger()
        val (left, ended) = kotlinx.coroutines.CompletableDeferred<Unit>() to java.util.concurrent.atomic.AtomicBoolean()
        // (the client outlives the test: the first read alone fails, held until the details are left)
        beforeKtorRequest("belriNor(subscription_id") { if (reads.getAndIncrement() == 0) {
            try { kotlinx.coroutines.withTimeoutOrNull(30_000) { left.await() } } finally { ended.set(true) }; throw java.io.IOException("offline") } }
        shownView(R.id.editButton)!!.performClick()
        fun loader() = main.findViewById<android.view.ViewGroup>(android.R.id.content)!!.findViewWithTag<View>("globalLoader")
        idle { loader() != null }
        val details = account.myAccountRouter.backstack.last().controller
        main.onBackPressed()
        idle { !details.isAttached && shownView(R.id.editButton) != null }
        left.complete(Unit)
        idle { ended.get() }
        assertEquals(listOf(false, true), listOf(details.isAttached, ended.get()))
        assertNull(loader())
    }

    /** The first start in [store], logged in: My account's Easy Order list (opened as its row would), its Create button. */
    private fun creationOpenedFromTheStart(store: String, basketStepOpen: Boolean = false): BelriNorController {
        openMyAccount(logIn = true, store = store)
        // [basketStepOpen]: the basket tab's own delivery step left open, as its Proceed opens it for a customer
        if (basketStepOpen) (main.router.findByTag(CheckoutController::class.java.name) as CheckoutController).handleMessage(FlagHolder(true))
        val account = main.router.findByTag(MyAccountController::class.java.name) as MyAccountController
        account.handleMessage(app.config.BelriNorNavigationMarker)
        val screen = { account.myAccountRouter.backstack.last().controller }
        idle { screen().view?.let { find(it) { v -> v.id == R.id.createBelrinorButton } } != null }
        find(screen().view!!) { it.id == R.id.createBelrinorButton }!!.performClick()
        idle { (screen() as? BelriNorController)?.view?.let { find(it) { v -> v.id == R.id.nameInput } } != null }
        return screen() as BelriNorController
    }

    /** A new Easy Order's first steps on [creation]: named [name], Next, two Ristretto in the basket, the capsules step's Confirm. */
    private fun capsulesConfirmed(creation: BelriNorController, name: String) {
        fun step() = creation.belriNorCreationScreensRouter.backstack.last().controller.view!!
        fun tap(id: Int) { idle { find(step()) { it.id == id && it.isShown && it.isEnabled } != null }; find(step()) { it.id == id }!!.performClick() }
        (find(step()) { it.id == R.id.nameInput } as android.widget.EditText).setText(name)
        tap(R.id.nextButton)
        koin.get<CartPresenter>().router.submitCartChange(2, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
        idle { step().findViewById<View>(R.id.confirm_button) != null && koin.cart().items.isNotEmpty() }
        tap(R.id.confirm_button)
    }

    // Job 24 from the start (sa_en): the creation's capsules step refreshes the catalogue as it opens; that refresh
    // failing (no network), the step's pull-to-refresh spinner ends, so a pull can try again. It spun for good, failed
    // or not, and dropped every pull: the step's loading flag waited for a ProgressHide message that nothing sends.
    @Test
    fun capsulesStepsSpinnerEndsWhenItsRefreshFails() {
        val creation = creationOpenedFromTheStart("sa_en")
        fun step() = creation.belriNorCreationScreensRouter.backstack.last().controller.view!!
        val refreshes = java.util.concurrent.atomic.AtomicInteger()
        beforeKtorRequest("sku: {in: []}") { if (refreshes.getAndIncrement() == 0) throw java.io.IOException("offline") }
        (find(step()) { it.id == R.id.nameInput } as android.widget.EditText).setText("Weekly")
        idle { find(step()) { it.id == R.id.nextButton && it.isEnabled } != null }
        find(step()) { it.id == R.id.nextButton }!!.performClick()
        fun spinner() = find(step()) { it is androidx.swiperefreshlayout.widget.SwipeRefreshLayout } as androidx.swiperefreshlayout.widget.SwipeRefreshLayout?
        idle { refreshes.get() > 0 && spinner()?.isRefreshing == false }
        assertEquals(listOf(true, false), listOf(refreshes.get() > 0, spinner()!!.isRefreshing))
    }

    // Job 24 from the start (sa_ar): the creation's steps bar shows the five steps of a Saudi order (name, capsules,
    // gift, frequency and first date, delivery; with no step count it drew none), right to left its numbers read 5 to 1
    // from the left, and the one lit is the current step's (it lit the number at the current step's place: 5 on the first).
    @Test
    fun rightToLeftStepsBarLightsTheCurrentStepsNumber() {
        val bar = creationOpenedFromTheStart("sa_ar").binding.stepsBar
        val numbers = mutableListOf<Pair<String, Int>>()
        bar.draw(object : android.graphics.Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) { numbers += text to paint.color }
        })
        assertEquals(listOf("5", "4", "3", "2", "1"), numbers.map { it.first })
        assertEquals(listOf("1"), numbers.filter { it.second == android.graphics.Color.WHITE }.map { it.first })
    }

    // Job 24 from the start in a store that offers no gift (sa_en, its config listing no complementary coffee): the
    // capsules step goes on to the frequency step (step 4 lit); back from it, the steps bar lights the step shown: 2 on
    // the capsules step, then 1 on the name step (it lit 3, the skipped gift step's, then 2).
    @Test
    fun stepsBackInAStoreWithoutGiftsLightTheShownStep() {
        koin.get<StoreConfigGateway>().clearCache()
        withShopRefusing({ null }, rewrite = { _, it -> it.replace(Regex("(\"coffee_subscription_main_complementary_coffee\":)\"[^\"]*\""), "$1\"\"") }) {
            val creation = creationOpenedFromTheStart("sa_en")
            fun step() = creation.belriNorCreationScreensRouter.backstack.last().controller.view!!
            capsulesConfirmed(creation, "Weekly")
            idle { step().findViewById<View>(R.id.frequencyEditText) != null }
            val lit = mutableListOf(creation.binding.stepsBar.currentStep)
            listOf(R.id.tabLayout, R.id.nameInput).forEach { shown ->
                creation.handleBack()
                idle { step().findViewById<View>(shown) != null }
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                lit += creation.binding.stepsBar.currentStep
            }
            assertEquals(listOf(4, 2, 1), lit)
        }
    }

    // Job 24 from the start (South Africa): the creation screen shows its toolbar's back arrow (its code binds it to the
    // step back; the layout left it hidden), which on the first step brings the Easy Order list back. That step's name
    // still empty, its error line says what is missing (it showed an empty red line beside the Continue left off). The
    // tabs the creation hid come back with the list (they stayed hidden: the app had no tabs until an order was made).
    // The device's Back pressed too while the basket is made normal again (its answers slow) leaves the list shown: each
    // answer popped the top screen, the second the list, so the customer landed on My account.
    @Test
    fun creationBackArrowReturnsToTheList() {
        val creation = creationOpenedFromTheStart("za_en")
        assertEquals("Enter a name", (find(creation.view!!) { it.id == R.id.errorText && it.isShown } as TextView?)?.text?.toString())
        val arrow = find(creation.view!!) { it.id == R.id.navButton }!!
        assertTrue(arrow.isShown)
        val (answers, sent) = kotlinx.coroutines.CompletableDeferred<Unit>() to java.util.concurrent.atomic.AtomicInteger()
        beforeKtorRequest("createEmptyCart") { if (!answers.isCompleted) { sent.incrementAndGet(); kotlinx.coroutines.withTimeoutOrNull(30_000) { answers.await() } } }
        arrow.performClick()
        idle { sent.get() == 1 }
        main.onBackPressed()
        idle { sent.get() == 2 }
        answers.complete(Unit)
        val account = main.router.findByTag(MyAccountController::class.java.name) as MyAccountController
        val tabs = find(main.window.decorView) { it is BottomNavigationView }!!
        idle { creation.isDestroyed && account.myAccountRouter.backstack.last().controller is BelriNorListController && tabs.isShown }
        assertEquals(listOf(BelriNorListController::class, true), listOf(account.myAccountRouter.backstack.last().controller::class, tabs.isShown))
    }

    // Job 24 from the start (Saudi Arabia), the basket's delivery step left open on its tab: the creation's delivery step's
    // boutique pick-up opens the boutique map over the main screen; the boutique's "Collect here" comes back to the step
    // with pick-up chosen, and Proceed to payment can be used (the creation screen, bound again once the map left, pushed
    // its kept step again, and MainActivity's answer to "Collect here" went to the first delivery step it found, not the
    // one shown: the second of the creation's two, or the basket's).
    @Test
    fun boutiqueChosenForAnEasyOrderIsItsPickUp() {
        val creation = creationOpenedFromTheStart("sa_en", basketStepOpen = true)
        fun step() = creation.belriNorCreationScreensRouter.backstack.last().controller.view!!
        fun tap(id: Int) { idle { find(step()) { it.id == id && it.isShown && it.isEnabled } != null }; find(step()) { it.id == id }!!.performClick() }
        capsulesConfirmed(creation, "Pick-up")
        idle { step().findViewById<View>(R.id.giftPager) != null }
        // the gift offer's card shows its picture
        assertNotNull((find(step().findViewById<View>(R.id.gift_info_card)!!) { it.id == R.id.icon } as ImageView).drawable)
        // the cup set's row, on the Accessories tab's page, scrolls into view whole, its picture too: on a small phone the
        // page is what the card, the tabs and Continue leave (94 px), which cut the row's bottom off and had no room for
        // a second gift
        val pager = step().findViewById<androidx.viewpager.widget.ViewPager>(R.id.giftPager)!!
        step().findViewById<com.google.android.material.tabs.TabLayout>(R.id.giftTabLayout)!!.getTabAt(GiftCategory.ACCESSORIES.index)!!.view.performClick()
        idle { views(pager).any { it is TextView && it.text.toString() == "Espresso cups, set of 2" } }
        val gift = generateSequence(views(pager).first { it is TextView && it.text.toString() == "Espresso cups, set of 2" }) { it.parent as? View }.first { it.hasOnClickListeners() }
        val page = generateSequence(gift) { it.parent as? View }.first { it.parent === pager }
        fun seen(v: View) = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }.height()
        fun whole() = scrolledInto(gift, page).let { pager.currentItem == GiftCategory.ACCESSORIES.index } &&
            listOf(gift, gift.findViewById<View>(R.id.icon)!!).all { seen(it) == it.height }
        idle { whole() }
        assertEquals("${seen(gift)} px of the ${gift.height} px row seen", true, whole())
        tap(R.id.confirm_button)
        tap(R.id.frequencyEditText)
        pickInQuantityChoice(0)
        tap(R.id.selectDateEditText)
        val picker = { org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.DatePickerDialog>().lastOrNull { it.isShowing } }
        idle { picker() != null }
        day(10).let { picker()!!.updateDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DATE)) }
        picker()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        tap(R.id.confirm_button)
        tap(R.id.boutique_pickup)
        fun over() = main.router.backstack.last().controller.view
        // the map is pushed over the main screen, whose Find us tab holds a list button too
        idle { main.router.backstack.last().controller.javaClass.simpleName == "BoutiquesMapFragment" && over()?.let { find(it) { v -> v.id == R.id.listOfBoutiquesButton && v.isShown } } != null }
        find(over()!!) { it.id == R.id.listOfBoutiquesButton }!!.performClick()
        idle { over()?.let { find(it) { v -> v is TextView && v.isShown && v.text.toString() == "Riyadh Kingdom Centre" } } != null }
        var row = find(over()!!) { it is TextView && it.isShown && it.text.toString() == "Riyadh Kingdom Centre" }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        idle { over()?.let { find(it) { v -> v.id == R.id.actionButton } } != null }
        find(over()!!) { it.id == R.id.actionButton }!!.performClick()
        idle { find(step()) { it.id == R.id.proceedToPaymentButton && it.isEnabled } != null }
        assertEquals(listOf(true, true), listOf((find(step()) { it.id == R.id.boutique_pickup } as android.widget.CompoundButton).isChecked,
            find(step()) { it.id == R.id.proceedToPaymentButton }!!.isEnabled))
    }

    // Job 24 from the start (sa_en), a new order's frequency step: its date picker, with no date yet, opens on tomorrow,
    // its first day, and sets no last day, as the first commit's (DialogEventHandler kind 23: defaultMinDate, no max
    // date). It opened on today and offered it, up to two years on.
    @Test
    fun newOrdersDatePickerStartsTomorrowWithNoLastDay() {
        val creation = creationOpenedFromTheStart("sa_en")
        fun step() = creation.belriNorCreationScreensRouter.backstack.last().controller.view!!
        fun tap(id: Int) { idle { find(step()) { it.id == id && it.isShown && it.isEnabled } != null }; find(step()) { it.id == id }!!.performClick() }
        capsulesConfirmed(creation, "Weekly")
        idle { step().findViewById<View>(R.id.giftPager) != null }
        tap(R.id.confirm_button)
        tap(R.id.selectDateEditText)
        val picker = { org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.DatePickerDialog>().lastOrNull { it.isShowing } }
        idle { picker() != null }
        val shown = picker()!!.datePicker
        fun Long.day() = Calendar.getInstance().apply { timeInMillis = this@day }.triple()
        assertEquals(listOf(day(1).triple(), day(1).triple(), 2100), listOf(shown.minDate.day(), Triple(shown.year, shown.month, shown.dayOfMonth), shown.maxDate.day().first))
    }

    // The row shows to guests too (the first start into another store leaves no one logged in): a guest's tap opens
    // the log-in sheet.
    @Test
    fun guestsEasyOrderRowOpensTheLogIn() {
        openMyAccount(logIn = false)
        shown("Easy Order")!!.performClick()
        fun sheet() = main.supportFragmentManager.fragments.filterIsInstance<LoginDialog>().firstOrNull()
        idle { sheet() != null }
        assertTrue(sheet() != null)
    }

    private fun shownView(id: Int) = find(main.window.decorView) { it.id == id && it.isShown }

    /** The bodies of the app's saveBelriNor requests from here on, as they are sent. */
    private fun sentSaves() = mutableListOf<String>().also { saved ->
        Http.httpClient.plugin(HttpSend).intercept { request ->
            (request.body as? TextContent)?.text?.takeIf { it.contains("saveBelriNor") }?.let { saved += it }
            execute(request)
        }
    }

    /** On the Easy Order's details shown, the name edited to [name] and Continue tapped. */
    private fun nameSavedOnTheDetails(name: String) {
        idle { shownView(R.id.nameEditButton) != null }
        shownView(R.id.nameEditButton)!!.performClick()
        // the box shows the order's name once the edit has read the order (a Continue before that saves a second Easy Order)
        idle { (shownView(R.id.nameInput) as TextView?)?.text?.isNotEmpty() == true }
        assertEquals("Monthly Ristretto", (shownView(R.id.nameInput) as TextView?)?.text?.toString())
        (shownView(R.id.nameInput) as android.widget.EditText).setText(name)
        idle { shownView(R.id.nextButton)?.isEnabled == true }
        shownView(R.id.nextButton)!!.performClick()
    }

    // Job 24 edit saved (details' name edit, Continue): the app goes back to the Easy Order list, which shows the new
    // name, with the saved message.
    @Test
    fun savedEditEndsOnTheListWithItsMessage() {
        openMyAccount(logIn = true)
        shown("Easy Order")!!.performClick()
        idle { shownView(R.id.editButton) != null }
        shownView(R.id.editButton)!!.performClick()
        nameSavedOnTheDetails("Ristretto every month")
        idle { shown("Your Easy Order was saved.") != null }
        val account = main.router.findByTag(MyAccountController::class.java.name) as MyAccountController
        assertEquals(BelriNorListController::class, account.myAccountRouter.backstack.last().controller::class)
        idle { shown("Ristretto every month") != null } // the list's reload may answer after the message
        assertTrue(shown("Ristretto every month") != null)
    }

    // Job 24 next shipment skipped (the list's "Edit next shipment", "Skip next shipment", Yes): the app goes back to the
    // Easy Order list with the saved message, as the first commit ends a skip (BelriNorHandler kind 6, SwitchLambda kind
    // 26). The details stayed, with no message.
    @Test
    fun skippedShipmentEndsOnTheListWithItsMessage() {
        openMyAccount(logIn = true)
        shown("Easy Order")!!.performClick()
        idle { shownView(R.id.editNextShipmentButton) != null }
        shownView(R.id.editNextShipmentButton)!!.performClick()
        val account = main.router.findByTag(MyAccountController::class.java.name) as MyAccountController
        idle { (account.myAccountRouter.backstack.last().controller as? SubscriptionDetailsFragment)?.presentationModel?.belriNor != null }
        shownView(R.id.skipShipment)!!.performClick()
        // asked in the app's dialog, under its title, with Yes and No (DialogEventHandler kind 28; it was an untitled OK/Cancel one)
        fun asked(text: String) = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }
            .firstNotNullOfOrNull { d -> find(d.window!!.decorView) { it is TextView && it.isShown && it.text.toString() == text } }
        idle { asked("Skip next shipment") != null }
        assertEquals(listOf(true, true), listOf("Skip next shipment", "No").map { asked(it) != null })
        asked("Yes")!!.performClick()
        idle { shown("Your Easy Order was saved.") != null }
        assertEquals(listOf(true, BelriNorListController::class), listOf(shown("Your Easy Order was saved.") != null, account.myAccountRouter.backstack.last().controller::class))
    }

    // Job 24 edit saved from the details that a new order's done screen links to ("here": no list behind them; za_en,
    // name edit, Continue): the app goes back to the details, which show the new name, with the saved message. It
    // showed a done screen ("Your Easy Order is set") in their place: the pop to the list found no list, so the edit
    // step stayed and took the save's done-screen message.
    @Test
    fun editSavedFromTheDoneScreensDetailsEndsOnThem() {
        openMyAccount(logIn = true)
        val account = main.router.findByTag(MyAccountController::class.java.name) as MyAccountController
        account.handleMessage(app.config.BelriNorDetailsOpen(easyOrders().single().subscriptionId!!, false))
        nameSavedOnTheDetails("Ristretto every month")
        idle { shown("Your Easy Order was saved.") != null && shown("Ristretto every month") != null }
        assertEquals(SubscriptionDetailsFragment::class, account.myAccountRouter.backstack.last().controller::class)
        assertTrue(shown("Ristretto every month") != null && shown("Your Easy Order was saved.") != null)
    }

    // Job 24 after MainActivity was made again by the system (the screen turned) with an edit step open (details'
    // frequency button): the app starts again from its launch, and the step opened again from the details opens (the
    // creation screen left behind was never destroyed, so the Koin scope it opened stayed open). Made again from its
    // saved state (dropped in the background) with the step open, it starts with no crash.
    @Test
    fun editStepOpensAgainAfterTheActivityWasMadeAgainOnIt() {
        openMyAccount(logIn = true)
        val activity = org.robolectric.Robolectric.buildActivity(MainActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        fun view(id: Int) = find(activity.get().window.decorView) { it.id == id && it.isShown }
        fun openFrequencyStep() {
            main = activity.get()
            idle { find(main.window.decorView) { it is BottomNavigationView } != null }
            (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_my_account
            idle { shown("Easy Order") != null }
            shown("Easy Order")!!.performClick()
            idle { view(R.id.editButton) != null }
            view(R.id.editButton)!!.performClick()
            idle { view(R.id.frequencyEditButton) != null }
            view(R.id.frequencyEditButton)!!.performClick()
            idle { view(R.id.frequencyEditText) != null }
        }
        openFrequencyStep()
        activity.recreate()
        openFrequencyStep()
        assertTrue(view(R.id.frequencyEditText) != null)
        // Dropped by the system in the background with the step open, the activity made again from its saved state
        // starts (the kept step screen asked its models of the scope before its presenter had opened it).
        val again = activity.madeAgainFromSavedState()
        idle { find(again.get().window.decorView) { it is BottomNavigationView } != null }
        assertTrue(find(again.get().window.decorView) { it is BottomNavigationView } != null)
    }

    private fun BelriNorDetailsViewModel.skipClicks() = belriNorSource.consumer.accept(Unit)
}
