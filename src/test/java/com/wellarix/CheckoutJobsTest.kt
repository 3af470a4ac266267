package com.wellarix

import android.app.Application
import android.os.Bundle
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import app.base.ErrorEvent
import app.cart.CartPresenter
import app.cart2.CartRepository2
import com.wellarix.extension.toPrice
import app.checkout.OrderCompleteFragment
import app.checkout.OrderCompleteViewModel
import app.checkout2.CardPaymentMethod
import app.checkout2.PaymentMethodsViewModel
import app.checkout3.DeliveryPresentationModel
import app.checkout3.DeliveryFragment
import app.config.ViewIds
import app.lastorders.LastOrdersPresentationModel
import app.config.OrderCompleteOpen
import app.config.UrlOpen
import app.config.FavouriteMarker
import app.config.ImageMarker
import app.boutique.ui.BoutiqueInfoPresenter
import app.checkout3.BoutiquePickup
import app.checkout3.NoMethodSelected
import app.checkout3.NoAddress
import config.BoutiquesMapOpen
import com.wellarix.domain.boutiques.GetCurrentBoutiquePickupInteractor
import com.wellarix.domain.boutiques.RefreshBoutiquesInteractor
import com.wellarix.domain.boutiques.AllBoutiquesInteractor
import com.wellarix.domain.boutiques.SetCurrentBoutiquePickupInteractor
import app.payment.CheckoutFragment
import app.payment.CheckoutWebViewClient
import android.view.View
import android.widget.EditText
import android.content.DialogInterface
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.widget.TextView
import android.widget.RadioButton
import com.wellarix.domain.customer.interactors.AddCustomerAddressInteractor
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.PaymentMethodFragment
import app.product.ProductDetailFragment2
import app.checkout2.WebViewFragment
import com.bluelinelabs.conductor.RouterTransaction
import app.address2.AddressFragment
import checkout.CheckoutController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.MaterialDatePicker
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.StepsBarView
import com.wellarix.extension.findByTag
import android.webkit.WebView
import com.wellarix.data.backend.BaseUrlProvider
import java.net.HttpURLConnection
import java.net.URL
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import app.config.UnitSingleton08
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.data.system.Currency
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.IndividualRegisterData
import com.wellarix.domain.customer.interactors.RegisterIndividualInteractor
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.customer.interactors.DeleteAddressInteractor
import com.wellarix.domain.customer.interactors.EditAddressInteractor
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.customer.interactors.RedeemLoyaltyPointsInteractor
import com.wellarix.domain.delivery.GetDeliveryMethodsInteractor
import com.wellarix.domain.delivery.ResetDeliveryDateOnCartInteractor
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import com.wellarix.domain.delivery.SetDeliveryMethodInteractor
import com.google.android.material.textfield.TextInputLayout
import com.wellarix.domain.order.RefreshOrdersByCustomerIdInteractor
import com.wellarix.domain.payment.PlaceOrderInteractor
import com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.graphql.common.type.BundleOptionInput
import com.wellarix.domain.versions.VersionsState
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.delay
import com.wellarix.magentographql.core.Http
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.content.TextContent
import com.wellarix.magentographql.module.CartModule
import com.wellarix.magentographql.core.Result
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.Config as RobolectricConfig
import stubs.shopserver.ShopServer

/**
 * The checkout jobs in the Saudi store (the market with the in-app payment step) through the objects
 * that the Application's Koin modules build, against the local shop server.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class CheckoutJobsTest {
    private lateinit var koin: Koin
    private val customer = CustomerCredentials("customer@example.com", "Secret123!")
    private val dataFile = System.getProperty("firebase.data")

    @Before
    fun start() {
        Country.shared = Country.SAUDI_ARABIA
        koin = startTheApp()
        launchIn(Country.SAUDI_ARABIA)
    }

    @After
    fun stop() {
        stopTheApp()
        restoreFirebaseData(dataFile)
    }

    private fun logIn() = koin.get<LoginInteractor>().execute(customer, true).await()
    private fun addRistretto() = koin.get<CartPresenter>().router
        .submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
    /** The logged-in customer's Ristretto in the basket, by courier to the first saved address; that address. */
    private fun ristrettoByCourierToTheSavedAddress(): CustomerAddress {
        logIn()
        addRistretto()
        val address = koin.get<CustomerAddressesInteractor>().execute().await().first()
        koin.get<SetCurrentShippingAddressInteractor>().execute(address).await()
        val courier = koin.get<GetDeliveryMethodsInteractor>().execute().await().methods.first { it.type.isCourier }
        koin.get<SetDeliveryMethodInteractor>().execute(courier).await()
        return address
    }
    /** The launch and the catalogue load in [country], as the app's start does. */
    private fun launchIn(country: Country) {
        Country.shared = country
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
        koin.get<RefreshCatalogInteractor>().execute().await()
    }
    /** The customer's basket of Ristretto at the delivery step, opened as its screen opens it; [messages] gets what it sends. */
    private fun deliveryStep(messages: TestObserver<ErrorEvent>): DeliveryPresentationModel {
        logIn()
        addRistretto()
        return koin.get<DeliveryPresentationModel> { parametersOf(Bundle()) }.let { it.opened(messages, it.emojiHolder.observable) }
    }
    /** The first boutique chosen for pick-up, as its screen's "Collect here" chooses one. */
    private fun firstBoutiqueChosen() {
        koin.get<RefreshBoutiquesInteractor>().execute().await()
        koin.get<SetCurrentBoutiquePickupInteractor>().execute(koin.get<AllBoutiquesInteractor>().execute().await().first()).await()
    }
    /** [step]'s boutique pick-up chosen once its methods show: whether the boutiques' map opened, and the boutique address shown. */
    private fun pickupChosen(step: DeliveryPresentationModel, messages: TestObserver<ErrorEvent>): List<Any?> {
        idle { step.pickupMethodsState.valueOrNull.orEmpty().isNotEmpty() && !step.progressState.value }
        step.choosePickup(step.pickupMethodsState.value.first())
        return listOf(BoutiquesMapOpen in messages.values(), step.boutiqueAddressText.value)
    }
    /** The delivery step (as [deliveryStep]) with the first courier picked once its methods loaded ([courierChosen]). */
    private fun courierStep(messages: TestObserver<ErrorEvent>): DeliveryPresentationModel = deliveryStep(messages).also(::courierChosen)
    /** The basket's promo pop-ups that show (the shop's text in a page). */
    private fun promoDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing && find(it.window!!.decorView) { v -> v is WebView } != null }
    /** [main]'s basket tab, chosen once its bottom bar shows; the checkout screen that the tab holds. */
    private fun basketTab(main: MainActivity): CheckoutController {
        idle { find(main.window.decorView) { it is BottomNavigationView } != null }
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_basket
        return main.router.findByTag(CheckoutController::class.java.name) as CheckoutController
    }

    /**
     * On the screens: sa_en's first start, the customer's Ristretto by courier, the basket tab's payment step (as the
     * delivery step's UnitSingleton08 pushes it) with the method [name] tapped. The app, its checkout and the method's text.
     */
    private fun paymentMethodChosen(name: String): Triple<MainActivity, CheckoutController, View> {
        Country.shared = null // the first start: the country list
        val main = firstStart("sa_en")
        ristrettoByCourierToTheSavedAddress()
        val checkout = basketTab(main)
        checkout.pushController(PaymentMethodFragment(), true)
        val method = { find(checkout.view!!) { it is TextView && it.isShown && it.text.toString() == name } }
        idle { method() != null }
        method()!!.performClick()
        return Triple(main, checkout, method()!!)
    }

    /**
     * [store]'s first start (the country list first) once its own guest basket is made and its first read has come:
     * Ristretto added while the start still makes it would go in a basket it then drops, and added while that read is on
     * its way the read's older, empty answer can come after the add's and replace the basket (no later read follows).
     */
    private fun startedWithItsBasket(store: String): MainActivity {
        Country.shared = null
        val main = firstStart(store)
        idle { koin.guestBasketRead() }
        assertTrue("basket read", koin.guestBasketRead())
        return main
    }

    /**
     * On the screens: [store]'s first start, Ristretto in the basket, the basket tab; its promo pop-up (250.00 is over
     * 200) shows and is closed with OK, then "Proceed to checkout" is tapped. The app and its checkout screen.
     */
    private fun checkoutFromTheBasket(store: String): Pair<MainActivity, CheckoutController> {
        val main = startedWithItsBasket(store)
        addRistretto()
        val checkout = basketTab(main)
        val continueButton = { find(checkout.view!!) { it.id == R.id.continueButton && it.isShown } }
        idle { continueButton()?.isEnabled == true && promoDialogs().isNotEmpty() }
        assertTrue(basketShown(checkout), continueButton()?.isEnabled == true && promoDialogs().isNotEmpty())
        (promoDialogs().single() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle { continueButton()?.isEnabled == true }
        assertNotNull(basketShown(checkout), continueButton()?.takeIf { it.isEnabled })
        continueButton()!!.performClick()
        return main to checkout
    }
    /** What [checkout]'s basket shows, for a failure's message: its empty view, its rows, Proceed to checkout, the tab's screens, the pop-ups, the running fetches. */
    private fun basketShown(checkout: CheckoutController) = checkout.view!!.let { v -> "empty view shown: ${find(v) { it.id == R.id.emptyLayout }?.isShown}; " +
        "rows: ${(find(v) { it.id == R.id.cartList } as RecyclerView?)?.adapter?.itemCount}; Proceed to checkout shown, enabled: " +
        "${find(v) { it.id == R.id.continueButton }?.let { listOf(it.isShown, it.isEnabled) }}; basket tab: ${checkout.checkoutRouter.backstack.map { it.controller.javaClass.simpleName }}; " +
        "pop-ups: ${promoDialogs().size}; basket id: ${koin.get<CartRepository2>().getCartId()}; basket fetches running (guest, customer): " +
        "${listOf(koin.get<CartRepository2>(), koin.get<app.cart2.CartRepository>()).map { it.stateSubject.blockingFirst() }}" }
    /** Taps [field] until it opens its list (a tap before the form's options have loaded opens none) and, there, the row [row]. */
    private fun pick(field: View, row: String) {
        val at = { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing }?.listView?.adapter
            ?.let { rows -> (0 until rows.count).firstOrNull { rows.getItem(it).toString() == row } } }
        idle { at() != null || run { field.performClick(); false } }
        assertNotNull(row, at())
        shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(at()!!)
    }
    private fun orderCount(): Int {
        koin.get<RefreshOrdersByCustomerIdInteractor>().execute().await()
        return koin.get<CustomerInfoGateway>().value()!!.orders.orEmpty().size
    }

    // Job 18: on the screens (sa_en), the log-in step's "checkout as guest" opens the guest address form; the e-mail
    // and address typed there (city and district from the pickers) go on the guest cart, and the delivery step that
    // follows shows the address on one line.
    @Test
    fun guestCheckoutPutsEmailAndAddressOnTheCart() {
        val (main, checkout) = checkoutFromTheBasket("sa_en")
        val label = saudiGuestContinues(checkout)
        assertEquals("Tahlia Street 4, Al Rawdah, Jeddah, Makkah Region, Saudi Arabia", label())
        val cart = koin.cart()
        assertEquals("rana@example.com", cart.email)
        assertEquals(listOf("Tahlia Street 4"), cart.shippingAddress?.street)
        firstBoutiqueChosen()
        // Job 10: the guest logs in (as the My account tab's sheet does) while the step shows, the shop's answer of the
        // customer's basket late: the customer's default address takes the typed one's place, on the step and on the
        // basket. The addresses came while the typed one was still the cart's; the new basket's refresh then cleared it
        // and the step showed none.
        withShopRefusing({ null }, rewrite = { body, answer -> answer.also { if ("customerCart" in body) Thread.sleep(1000) } }) {
            logIn()
            idle { label()?.startsWith("King Fahd Road 12") == true }
            assertEquals("King Fahd Road 12", label()?.substringBefore(","))
            assertEquals(listOf("King Fahd Road 12"), koin.cart().shippingAddress?.street)
        }
        // Job 17: the boutique the guest chose for pick-up is not the customer's (the merged basket has no shop set):
        // boutique pick-up on the open step asks for a boutique (the map opens).
        assertEquals(listOf(2, ""), pickupTapped(main, checkout))
    }



    // Job 17: a guest at the delivery step logs in as a customer with no saved address (just signed up); the guest's
    // courier row still shows: picked with "Proceed to payment", the new address form opens. The step sent
    // AddressRequired, which nothing handles: the app stopped.
    @Test
    fun courierWithoutAnAddressOpensTheNewAddressForm() = checkoutFromTheBasket("sa_en").let { (main, checkout) ->
        withShopRefusing({ body -> if ("setGuestEmailOnCart" in body) guestEmailSaved.await(30, TimeUnit.SECONDS); null }, apollo = koin.get()) {
        // Job 18: while the guest's e-mail is saved (its answer held here), the form shows its spinner.
        val spinner = { find(checkout.view!!) { it.id == R.id.progress && it.isShown && find(it.parent as View) { v -> v.id == R.id.proceedButton } != null } }
        val label = saudiGuestContinues(checkout) { idle { spinner() != null }; val saving = spinner(); guestEmailSaved.countDown(); assertNotNull(saving) }
        val data = IndividualRegisterData("Sami", "Nasser", "sami@example.com", "Welcome123!", true, false, false, phoneNumber = "0551112222")
        koin.get<RegisterIndividualInteractor>().execute(data).await()
        koin.get<LoginInteractor>().execute(CustomerCredentials(data.email, data.password), true).await()
        idle { label().isNullOrEmpty() }
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        (shown(R.id.courier_shipping_methods_list) as RecyclerView).getChildAt(0).performClick()
        shown(R.id.proceedToPaymentButton)!!.performClick()
        idle { main.router.backstack.last().controller is AddressFragment }
        assertTrue(main.router.backstack.last().controller is AddressFragment)
    } }
    /** Lets the shop answer the guest's e-mail save (held until then, at most 30 s). */
    private val guestEmailSaved = java.util.concurrent.CountDownLatch(1)

    // Job 1 then job 18: the store changed on Home from Saudi Arabia (guest checkout on) to Morocco (off): the basket's
    // log-in step offers no "Continue as a guest"; Morocco's store config is asked for, not the Saudi one kept.
    @Test
    fun storeChosenOnHomeTakesItsGuestCheckoutRule() {
        val morocco = storeChosenOnHome(startedWithItsBasket("sa_en"), "ma_fr")
        idle { koin.get<CartRepository2>().getCartId() != null }
        addRistretto()
        val checkout = basketTab(morocco)
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        idle { shown(R.id.continueButton)?.isEnabled == true } // Morocco's basket changes ask for no promo pop-up (CartRepository3's NoPopUp mutations)
        assertEquals(true, shown(R.id.continueButton)?.isEnabled)
        shown(R.id.continueButton)!!.performClick()
        idle { shown(R.id.loginButton) != null && shown(R.id.guestCheckoutButton) == null }
        assertNotNull(shown(R.id.loginButton))
        assertEquals(null, shown(R.id.guestCheckoutButton))
    }

    /**
     * On [checkout]'s log-in step: "Continue as a guest", the Saudi guest's details typed (city and district from the
     * pickers), Continue ([whileSaving] runs after it). The delivery step's guest address line, as read (once it shows).
     */
    private fun saudiGuestContinues(checkout: CheckoutController, whileSaving: () -> Unit = {}): () -> String? {
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        idle { shown(R.id.guestCheckoutButton) != null }
        // the button scrolls into the step whole on a small phone (the test's 320x470 window)
        val guest = shown(R.id.guestCheckoutButton)!!
        fun inStep() = scrolledInto(guest, checkout.view!!)
        val whole = { guest.height >= guest.minimumHeight && inStep().let { it.top >= 0 && it.bottom <= checkout.view!!.height } }
        idle { whole() }
        assertTrue(whole())
        guest.performClick()
        idle { shown(R.id.emailTextInputLayout) != null }
        // the guest's address form is the delivery step, the second of the bar's three
        assertEquals(2, (shown(R.id.stepBar) as StepsBarView).currentStep)
        fun type(id: Int, text: String) = (shown(id) as TextInputLayout).editText!!.setText(text)
        type(R.id.emailTextInputLayout, "rana@example.com"); type(R.id.firstNameTextInputLayout, "Rana")
        type(R.id.lastNameTextInputLayout, "Haddad"); type(R.id.phoneNumberTextInputLayout, "0551234567")
        type(R.id.streetFirstInputLayout, "Tahlia Street 4")
        pick(shown(R.id.cityEditText)!!, "Jeddah")
        // the district list is the picked city's once its region has filled the form's
        idle { (shown(R.id.stateProvinceInputLayout) as TextInputLayout?)?.editText?.text?.toString() == "Makkah Region" }
        pick(shown(R.id.districtEditText)!!, "Al Rawdah")
        // an e-mail without its @ is refused on the form, and nothing goes to the shop
        type(R.id.emailTextInputLayout, "rana.example.com")
        shown(R.id.proceedButton)!!.performClick()
        idle { (shown(R.id.emailTextInputLayout) as TextInputLayout?)?.error != null }
        assertEquals("Please enter a valid e-mail address.", (shown(R.id.emailTextInputLayout) as TextInputLayout).error?.toString())
        type(R.id.emailTextInputLayout, "rana@example.com")
        shown(R.id.proceedButton)!!.performClick()
        shown(R.id.proceedButton)?.performClick() // a second tap while the first saves is dropped
        whileSaving()
        val label = { (shown(ViewIds.guestAddress) as TextView?)?.text?.toString() }
        idle { !label().isNullOrEmpty() && ((shown(R.id.courier_shipping_methods_list) as RecyclerView?)?.childCount ?: 0) > 0 }
        assertEquals(1, checkout.checkoutRouter.backstack.count { it.controller is DeliveryFragment })
        assertEquals(emptyList<String>(), ShadowDialog.getShownDialogs().mapNotNull { d -> (find(d.window!!.decorView) { v -> v is TextView && "email" in v.text } as TextView?)?.text?.toString() })
        return label
    }

    // Job 18 in the UAE store (ae_en), on the screens: the street name that the guest types in the address form's
    // "Street name" field goes on the cart's address (the shop's cart, read back as the app reads it).
    @Test
    fun uaeGuestsStreetNameGoesOnTheCart() {
        val (_, checkout) = checkoutFromTheBasket("ae_en")
        uaeGuestContinues(checkout, "Al Wasl Road", prefixButtonShown = true)
        idle { !(find(checkout.view!!) { it.id == ViewIds.guestAddress && it.isShown } as TextView?)?.text.isNullOrEmpty() }
        val cart = (runBlocking { CartModule.cartQuery(koin.cart().cartId) } as Result.Success).value
        assertEquals("Al Wasl Road", cart?.billingAddress?.streetName)
    }

    /**
     * On [checkout]'s log-in step: "Continue as a guest", the UAE guest's details typed (the same each time, with
     * [streetName] in "Street name" when given), Continue.
     */
    private fun uaeGuestContinues(checkout: CheckoutController, streetName: String? = null, prefixButtonShown: Boolean = false) {
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        idle { shown(R.id.guestCheckoutButton) != null }
        shown(R.id.guestCheckoutButton)!!.performClick()
        idle { shown(R.id.emailTextInputLayout) != null }
        // the phone prefix button shows its arrow (the layout gave it no image: a blank square)
        if (prefixButtonShown) assertNotNull((shown(R.id.phoneNumberChoosePrefixView) as android.widget.ImageButton).drawable)
        fun type(id: Int, text: String) = (shown(id) as TextInputLayout).editText!!.setText(text)
        type(R.id.emailTextInputLayout, "omar@example.com"); type(R.id.firstNameTextInputLayout, "Omar")
        type(R.id.lastNameTextInputLayout, "Ali"); type(R.id.phoneNumberTextInputLayout, "1234567")
        type(R.id.streetFirstInputLayout, "Tower 9"); streetName?.let { type(R.id.streetNameInputLayout, it) }
        type(R.id.apartmentVillaInputLayout, "Apt 12"); type(R.id.areaInputLayout, "Jumeirah")
        pick(shown(R.id.cityEditText)!!, "Dubai")
        shown(R.id.proceedButton)!!.performClick()
    }
    /** [uaeGuestContinues]; the delivery step's courier rows, counted once they show (after 30 s at most). */
    private fun uaeGuestsCourierRows(checkout: CheckoutController): Int {
        uaeGuestContinues(checkout)
        val rows = { (find(checkout.view!!) { it.id == R.id.courier_shipping_methods_list && it.isShown } as RecyclerView?)?.childCount ?: 0 }
        idle { rows() > 0 }
        return rows()
    }
    /** The courier picked and "Proceed to payment": the web checkout's page, which places the cart's order (the stand-in's page leaves it unpaid); the page and the order's number. */
    private fun orderPlacedOnTheWebCheckout(checkout: CheckoutController): Pair<CheckoutFragment, String> {
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        (shown(R.id.courier_shipping_methods_list) as RecyclerView).getChildAt(0).performClick()
        shown(R.id.proceedToPaymentButton)!!.performClick()
        val page = { checkout.checkoutRouter.backstack.last().controller as? CheckoutFragment }
        idle { page() != null }
        val cartId = koin.cart().cartId
        runBlocking { CartModule.setPaymentMethodOnCart(cartId, "cashondelivery", koin.get<TokenProvider>().tokenRelay.value()?.ifEmpty { null }) }
        return page()!! to koin.get<PlaceOrderInteractor>()(cartId).await()
    }
    /** "Boutique pick-up" tapped on [checkout]'s delivery step: the screens over [main]'s (2 once the map opens) and the boutique address shown. */
    private fun pickupTapped(main: MainActivity, checkout: CheckoutController): List<Any> {
        val pickup = { find(checkout.view!!) { it.id == R.id.boutique_pickup && it.isShown } }
        idle { pickup() != null }
        pickup()!!.performClick()
        idle { main.router.backstack.size > 1 }
        return listOf(main.router.backstack.size, (find(checkout.view!!) { it.id == R.id.boutiqueLocationAddress } as TextView).text.toString())
    }
    /** Once [checkout]'s basket shows the new, empty basket: Ristretto added and "Proceed to checkout" tapped. */
    private fun checkoutAgain(checkout: CheckoutController) {
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        idle { shown(R.id.emptyLayout) != null }
        addRistretto()
        idle { shown(R.id.continueButton)?.isEnabled == true }
        shown(R.id.continueButton)!!.performClick()
    }

    // Jobs 18/20/21 on the screens (ae_en): a guest's order placed on the shop's web checkout (its page hands the number
    // over) opens the confirmation; the guest orders again with the same details, and the delivery step offers the
    // courier again. The address kept from the first order, equal to the one typed, was not sent to the new basket, which
    // had no address and so no delivery methods. The web checkout's page reached (the bank's) stays after the background
    // (the checkout's first page was loaded again over it).
    @Test
    fun guestsSecondOrderWithTheSameDetailsOffersDelivery() {
        val (main, checkout) = checkoutFromTheBasket("ae_en")
        uaeGuestsCourierRows(checkout)
        val (page, number) = orderPlacedOnTheWebCheckout(checkout)
        val web = find(page.view!!) { it is WebView } as WebView
        // the checkout's page, once loaded, gets the store's payment CSS
        idle { shadowOf(web).webViewClient is app.payment.CheckoutWebViewClient }
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.orEmpty().contains("header,footer{display:none}"))
        web.loadUrl("https://bank.example/3ds")
        toTheBackgroundAndBack(main)
        assertEquals("https://bank.example/3ds", shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("android") as app.payment.AndroidJsInterface).completeOrder(number) // the page's android.completeOrder
        idle { main.router.backstack.size > 1 }
        main.onBackPressed()
        basketTab(main)
        checkoutAgain(checkout)
        assertEquals(1, uaeGuestsCourierRows(checkout))
    }

    // Job 18 on the screens (ae_en): the guest leaves the web checkout by the back arrow once its page has placed the order
    // (unpaid; the basket is no longer active), the basket shows a new basket, and the same details typed again get the
    // courier offered. The renewed basket was taken to have the address kept from the old one, and never got it.
    // Job 17 too: the boutique chosen for pick-up on the old basket is not the new basket's (no shop set on it): boutique
    // pick-up asks for a boutique (the map opens). The step showed the old one and took it without asking.
    @Test
    fun guestBackFromAnUnpaidWebOrderIsOfferedDeliveryAgain() {
        val (main, checkout) = checkoutFromTheBasket("ae_en")
        uaeGuestsCourierRows(checkout)
        firstBoutiqueChosen()
        orderPlacedOnTheWebCheckout(checkout)
        find(checkout.view!!) { it.id == R.id.navButton }!!.performClick() // the toolbar's back arrow
        checkoutAgain(checkout)
        assertEquals(1, uaeGuestsCourierRows(checkout))
        assertEquals(listOf(2, ""), pickupTapped(main, checkout))
    }

    // Job 18 on the screens (ae_en): as above, but the guest adds Cocoa blend (from the catalogue, the web page left
    // open) first; the shop refuses the add on the old basket and the add renews it. The same details typed again get
    // the courier offered: the address sent to the old basket was taken to be on the new one, and was not sent again.
    @Test
    fun guestAddingAfterAnUnpaidWebOrderIsOfferedDeliveryAgain() {
        val (_, checkout) = checkoutFromTheBasket("ae_en")
        uaeGuestsCourierRows(checkout)
        orderPlacedOnTheWebCheckout(checkout)
        koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(102).await()).await()
        find(checkout.view!!) { it.id == R.id.navButton }!!.performClick() // the toolbar's back arrow
        val continueButton = { find(checkout.view!!) { it.id == R.id.continueButton && it.isShown && it.isEnabled } }
        idle { continueButton() != null }
        continueButton()!!.performClick()
        assertEquals(1, uaeGuestsCourierRows(checkout))
    }

    // Job 7 on the screens (ae_en): the web page placed the order (unpaid), and Ristretto's screen still counts the 10 of
    // that basket; 20 picked there renews the basket and fails in it (the line is the old basket's), and the screen shows
    // the new basket. It kept "10 in basket" (the renewal loaded no cart), and each change failed the same way.
    @Test
    fun guestsChangeAfterAnUnpaidWebOrderShowsTheNewBasket() {
        val (_, checkout) = checkoutFromTheBasket("ae_en")
        uaeGuestsCourierRows(checkout)
        orderPlacedOnTheWebCheckout(checkout)
        val (activity, _) = onScreen(ProductDetailFragment2(Bundle().apply {
            putInt("product_id_arg", 101); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
        val button = { find(activity.window.decorView) { it.id == R.id.addToBasketButton }?.findViewById<TextView>(R.id.button)?.text?.toString() }
        idle { button() == "10 in basket" }
        find(activity.window.decorView) { it.id == R.id.addToBasketButton }!!.findViewById<View>(R.id.button)!!.performClick()
        pickInQuantityChoice(1)
        idle { button() == "Add to basket" }
        assertEquals("Add to basket", button())
    }

    // Job 18 on the screens (za_en), for the logged-in customer: back from the web checkout whose page placed the order
    // (unpaid), the customer orders again and the delivery step offers the courier again. The address kept as the old
    // basket's was taken to be the new basket's, so the step sent none and the new basket had no method.
    @Test
    fun customerBackFromAnUnpaidWebOrderIsOfferedDeliveryAgain() {
        val main = startedWithItsBasket("za_en")
        logIn()
        val checkout = basketTab(main)
        val rows = { (find(checkout.view!!) { it.id == R.id.courier_shipping_methods_list && it.isShown } as RecyclerView?)?.childCount ?: 0 }
        checkoutAgain(checkout)
        idle { rows() > 0 }
        orderPlacedOnTheWebCheckout(checkout)
        find(checkout.view!!) { it.id == R.id.navButton }!!.performClick() // the toolbar's back arrow
        checkoutAgain(checkout)
        idle { rows() > 0 }
        assertEquals(1, rows())
    }

    // Job 18 on the screens (ae_en): a guest who typed the address and reached the delivery step goes back to the basket,
    // proceeds again and logs in; the delivery step offers the courier to the customer's default address. The guest's
    // address stayed kept as the cart's: the step took it as chosen (no row ticked), sent no address and showed no method.
    @Test
    fun guestWhoLogsInAfterTypingAnAddressIsOfferedDelivery() {
        val (main, checkout) = checkoutFromTheBasket("ae_en")
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        val steps = { checkout.checkoutRouter.backstack.map { it.controller.javaClass.simpleName } }
        uaeGuestsCourierRows(checkout)
        main.onBackPressed()
        // the guest's form shown again keeps one divider between fields (each return added one after each field and divider)
        idle { steps().lastOrNull() == "GuestAddressBinder" }
        shadowOf(Looper.getMainLooper()).idle()
        val common = find(checkout.view!!) { it.id == ViewIds.partAddressCommon } as android.view.ViewGroup
        assertEquals(0, (1 until common.childCount).count { common.getChildAt(it).javaClass == View::class.java && common.getChildAt(it - 1).javaClass == View::class.java })
        main.onBackPressed()
        idle { steps() == listOf("CartFragment2") && shown(R.id.continueButton)?.isEnabled == true }
        shown(R.id.continueButton)!!.performClick()
        idle { shown(R.id.emailEdit) != null }
        (shown(R.id.emailEdit) as EditText).setText(customer.email)
        (shown(R.id.passwordEdit) as EditText).setText(customer.password)
        loginButtonTapped(shown(R.id.loginButton)!!)
        val rows = { (shown(R.id.courier_shipping_methods_list) as RecyclerView?)?.childCount ?: 0 }
        idle { steps().lastOrNull() == "DeliveryFragment" && rows() > 0 }
        assertEquals(1, rows())
    }

    /** The payment screen's model opened as its view does, once it lists the methods; the messages it sends. */
    private fun openedPaymentStep(): Pair<PaymentMethodsViewModel, TestObserver<ErrorEvent>> {
        val messages = TestObserver<ErrorEvent>()
        val payment = koin.get<PaymentMethodsViewModel>()
        payment.opened(messages, payment.emojiHolder.observable)
        idle { payment.paymentMethodsListState.valueOrNull.orEmpty().isNotEmpty() }
        return payment to messages
    }

    /** Presses pay by card with the test card's details and [address] for billing. */
    private fun PaymentMethodsViewModel.payByCard(address: CustomerAddress) =
        paymentMethodsState.consumer.accept(Triple(CardPaymentMethod.DEFAULT, address, Triple("4242 4242 4242 4242", "12/30", "100")))

    // Job 19: a card payment that the gateway does not approve fails on the payment screen, and no order is placed.
    @Test
    fun unapprovedCardPaymentPlacesNoOrder() {
        val expiries = java.util.concurrent.CopyOnWriteArrayList<String>() // the card's expiry as Checkout.com is asked to tokenise it
        withShopRefusing({ body -> val sent = { field: String -> Regex("\"expiry_$field\":(\\d+)").find(body)?.groupValues?.get(1) }
            sent("month")?.let { expiries += it + "/" + sent("year") }; null }) {
            val address = ristrettoByCourierToTheSavedAddress()
            val orders = orderCount()

            val (payment, messages) = openedPaymentStep()
            // The screen lists the methods the cart offers that the market's Firebase list names (the card among them).
            assertTrue(payment.paymentMethodsListState.valueOrNull.toString(),
                CardPaymentMethod.DEFAULT in payment.paymentMethodsListState.valueOrNull.orEmpty().map { it.first })
            // The customer is in the store's loyalty club (store config loyalty_guru_enabled): the points section shows.
            idle { payment.pointsSectionVisibleState.valueOrNull == true }
            assertEquals(true, payment.pointsSectionVisibleState.valueOrNull)
            payment.payByCard(address)
            idle { payment.shownMessage != null }

            // Checkout.com's decline summary shows in the step's message dialog.
            assertEquals("Declined - Do Not Honour", payment.shownMessage)
            assertTrue(messages.values().none { it is OrderCompleteOpen })
            assertEquals(orders, orderCount())
            assertEquals(1, koin.cart().items.size)
            assertEquals(listOf("12/30"), expiries)
        }
    }

    // Jobs 19/17: a card payment declined with the second saved address for billing, then the basket read again (as its
    // refresh does): the delivery step opened again still offers the courier; the refresh put the cart's billing address
    // in the step's place, which is not the cart's shipping address, whose methods the step lists, so none showed.
    @Test
    fun deliveryAfterADeclinedPaymentBilledElsewhereStillOffersTheCourier() {
        ristrettoByCourierToTheSavedAddress()
        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
            street = listOf("Tahlia Street 4"), city = "Jeddah", phone = "0551234567", phonePrefix = "+966")).await()
        val (payment, _) = openedPaymentStep()
        payment.payByCard(koin.get<CustomerAddressesInteractor>().execute().await().last())
        idle { payment.shownMessage != null }
        assertEquals(listOf("Tahlia Street 4"), koin.cart().billingAddress?.street)
        val step = koin.get<DeliveryPresentationModel> { parametersOf(Bundle()) }.let { it.opened(TestObserver(), it.emojiHolder.observable) }
        idle { step.summaryState.valueOrNull != null && !step.progressState.value }
        assertEquals(listOf("Courier"), step.courierMethodsState.valueOrNull?.map { it.methodTitle })
    }

    // Job 19: a card payment that the gateway approves without 3-D Secure places the order: the confirmation opens
    // and the basket is emptied.
    @Test
    fun approvedCardPaymentPlacesTheOrder() {
        val address = ristrettoByCourierToTheSavedAddress()
        val orders = orderCount()
        val (payment, messages) = openedPaymentStep()
        stubs.shopserver.Gateways.approving = true
        try {
            payment.payByCard(address)
            idle { messages.values().any { it is OrderCompleteOpen } || payment.shownMessage != null }
        } finally {
            stubs.shopserver.Gateways.approving = false
        }
        assertTrue(messages.values().toString(), messages.values().any { it is OrderCompleteOpen })
        assertEquals(listOf(orders + 1, 0), listOf(orderCount(), koin.cart().items.size))
    }

    // Job 19: on the payment step the order summary's model takes the signed-in customer's loyalty status with the store
    // config (LoyaltyUpdater): the Saudi store's loyalty club takes the customer in. The two results were paired and
    // dropped, so that state stayed false.
    @Test
    fun paymentStepsOrderSummaryTakesTheCustomersLoyaltyStatus() {
        ristrettoByCourierToTheSavedAddress()
        val summary = openedPaymentStep().first.paymentMethodOrderInfoPm
        idle { summary.isDeleteLoading.value }
        assertTrue(summary.isDeleteLoading.value)
    }

    // Job 19: points redeemed on an earlier visit of the payment step (the customer went back to delivery and on again)
    // show as redeemed when the step opens again, with their remove button, not as points still to apply. A removal that
    // fails there shows them so again; the points part was left empty (the removal's progress had hidden both rows).
    @Test
    fun pointsRedeemedEarlierShowAsRedeemedWhenThePaymentStepOpensAgain() {
        // the query fields of the Saudi store, as the country choice sets them (they ask the cart's redeemed points)
        com.wellarix.magentographql.core.Config.setCountry(com.wellarix.magentographql.core.Country.Sa)
        ristrettoByCourierToTheSavedAddress()
        koin.get<RedeemLoyaltyPointsInteractor>().applyLoyaltyPoints("200").await()
        assertEquals(200, koin.cart().lgUsedPoints) // the basket read again, as the step does after its apply
        // back to the delivery step and on again: its courier set once more (the shop's answer holds the redeemed points)
        koin.get<SetDeliveryMethodInteractor>().execute(koin.get<GetDeliveryMethodsInteractor>().execute().await().methods.first { it.type.isCourier }).await()

        val screen = PaymentMethodFragment()
        val (activity, _) = onScreen(screen)
        fun shown(id: Int) = find(activity.window.decorView) { it.id == id && it.isShown }
        idle { screen.presentationModel.paymentMethodsListState.valueOrNull.orEmpty().isNotEmpty() && shown(R.id.deletePointsButton) != null }
        assertEquals(listOf("200 points redeemed", true), listOf((shown(R.id.pointsAvailableText) as TextView?)?.text?.toString(),
            shown(R.id.deletePointsButton) != null))

        // Remove with the network down (its request fails once): the points stay redeemed and show so again, with Remove.
        val offline = java.util.concurrent.atomic.AtomicBoolean(true)
        beforeKtorRequest("loyaltyRemovePoints") { if (offline.getAndSet(false)) throw java.io.IOException("offline") }
        shown(R.id.deletePointsButton)!!.performClick()
        idle { screen.presentationModel.shownMessage != null && shown(R.id.deletePointsButton) != null }
        assertEquals(listOf("200 points redeemed", 200), listOf((shown(R.id.pointsAvailableText) as TextView?)?.text?.toString(),
            koin.cart().lgUsedPoints))
    }

    // Job 19: Apply with the points field left empty is refused on the payment step (the interactor throws on a
    // number it can't read), and the button still redeems the points typed next; the empty tap ended the apply. The apply
    // and remove buttons carry their labels (the layout gave them none). With the order summary open, Remove: no summary
    // row is indented as a sub-line; the Discount row, drawn again in the view of the points' sub-line, kept its indent.
    // Each row shows its own amount, the order's line its quantity and price.
    @Test
    fun pointsApplyWorksAfterAnEmptyApply() {
        com.wellarix.magentographql.core.Config.setCountry(com.wellarix.magentographql.core.Country.Sa)
        ristrettoByCourierToTheSavedAddress()
        val screen = PaymentMethodFragment()
        val (activity, _) = onScreen(screen)
        fun shown(id: Int) = find(activity.window.decorView) { it.id == id && it.isShown }
        idle { shown(R.id.applyPointsButton)?.isEnabled == true }
        assertEquals("Apply", (shown(R.id.applyPointsButton) as TextView).text.toString()) // the button had no label
        // the summary's row (its tap opens the order's lines), the points' heading and the methods' title were blank lines
        assertEquals(listOf("Order summary", "Redeem loyalty points", "Payment methods"),
            listOf(R.id.orderSummary, R.id.LoyaltyRedeemPoints, R.id.paymentMethodsTitle).map { (shown(it) as TextView).text.toString() })
        shown(R.id.applyPointsButton)!!.performClick()
        idle { screen.presentationModel.shownMessage != null && shown(R.id.pointsRedeem) != null }
        // more points than the customer's 1200: the store's own message (the shop's refusal was shown)
        (shown(R.id.pointsRedeem) as EditText).setText("1500")
        shown(R.id.applyPointsButton)!!.performClick()
        val tooMany = "You do not have that many points available"
        idle { screen.presentationModel.shownMessage == tooMany }
        assertEquals(tooMany, screen.presentationModel.shownMessage)
        (shown(R.id.pointsRedeem) as EditText).setText("100")
        shown(R.id.applyPointsButton)!!.performClick()
        idle { shown(R.id.deletePointsButton) != null }
        assertEquals(listOf(100, "Remove"), listOf(koin.cart().lgUsedPoints, (shown(R.id.deletePointsButton) as TextView).text.toString()))
        shown(R.id.orderSummary)!!.performClick()
        val rows = { views((screen.binding as app.binding.PaymentMethodsBinding).cardsList).filter { it.id == R.id.address }.map { it as TextView } }
        val indented = { rows().filter { it.paddingLeft > 0 }.map { it.text.toString() } }
        idle { indented() == listOf("Loyalty points") }
        // the points' 10.00 off shows as a discount (amounts read without their currency, which an earlier test's start sets)
        fun amount(view: View?) = (view as TextView?)?.text?.toString()?.filter { it.isDigit() || it in ".-" }
        val amounts = { rows().map { it.text.toString() to amount((it.parent as View).findViewById(R.id.title)) } }
        val redeemed = listOf("Subtotal (incl. VAT)" to "250.00", "Discount" to "-10.00", "Loyalty points" to "-10.00", "Shipping" to "25.00", "VAT" to "34.57", "Order total" to "265.00")
        idle { amounts() == redeemed }
        assertEquals(redeemed, amounts())
        shown(R.id.deletePointsButton)!!.performClick()
        idle { shown(R.id.applyPointsButton) != null && rows().size == 5 }
        assertEquals(emptyList<String>(), indented())
        // each row's amount, and the order's line: its name, under it the quantity, its price (ten Ristretto by courier)
        val summaryAndLine = { amounts() +
            listOf(listOf((shown(R.id.subtitleText) as TextView?)?.text?.toString(), (shown(R.id.titleText) as TextView?)?.text?.toString(), amount(shown(R.id.valueText)))) }
        val summary = listOf("Subtotal (incl. VAT)" to "250.00", "Discount" to "0.00", "Shipping" to "25.00", "VAT" to "35.87", "Order total" to "275.00",
            listOf("Ristretto", "Qty: 10", "250.00"))
        idle { summaryAndLine() == summary }
        assertEquals(summary, summaryAndLine())
        // a Discovery box (Ristretto and Light blend) added: its line is named with its first sleeve's choice
        koin.get<CartPresenter>().router.submitCartChange(1, koin.get<ProductInfoByIdInteractor>().execute(302).await().apply {
            bundleOptionsInput = listOf(BundleOptionInput(1, 1.0, listOf("11")), BundleOptionInput(2, 1.0, listOf("21"))) }).await()
        val titles = { views(activity.window.decorView).filter { it.id == R.id.subtitleText && it.isShown }.map { (it as TextView).text.toString() } }
        idle { titles().size == 2 }
        assertEquals(listOf("Ristretto", "Discovery box - Ristretto"), titles())
    }

    // Job 19 (sa_en): points changed on the payment screen as soon as its button shows, while the basket read that the
    // change before started comes back late (a slow network; held 1.5 s): the step shows the points as the shop has them.
    // The late read, of the basket as it was before the next change, put its state back: points removed showed as still
    // redeemed (Remove offered, the shop having none), points applied again as not redeemed.
    @Test
    fun pointsChangedWhileTheBasketReadIsLateShowAsTheShopHasThem() {
        com.wellarix.magentographql.core.Config.setCountry(com.wellarix.magentographql.core.Country.Sa)
        ristrettoByCourierToTheSavedAddress()
        val hold = java.util.concurrent.atomic.AtomicLong()
        Http.httpClient.plugin(HttpSend).intercept { request ->
            val ms = if ((request.body as? TextContent)?.text?.contains("customerCart") == true) hold.getAndSet(0) else 0
            execute(request).also { delay(ms) }
        }
        val screen = PaymentMethodFragment()
        val (activity, _) = onScreen(screen)
        fun shown(id: Int) = find(activity.window.decorView) { it.id == id && it.isShown }
        fun tap(button: Int, readHeld: Long) {
            val other = if (button == R.id.applyPointsButton) R.id.deletePointsButton else R.id.applyPointsButton
            idle { shown(button)?.isEnabled == true && shown(other) == null }
            (shown(R.id.pointsRedeem) as EditText?)?.setText("100")
            hold.set(readHeld)
            shown(button)!!.performClick()
        }
        val text = { (shown(R.id.pointsAvailableText) as TextView?)?.text?.toString() }
        /** The points text once the late read is back (2 s on) and the last change shows; the shop's points. */
        fun settled(expected: String): List<Any?> {
            val end = System.currentTimeMillis() + 2000
            idle { System.currentTimeMillis() > end && text() == expected }
            return listOf(text(), koin.cart().lgUsedPoints)
        }
        tap(R.id.applyPointsButton, 1500)
        tap(R.id.deletePointsButton, 0)
        val removed = settled("You have 1200 points available")
        tap(R.id.applyPointsButton, 0)
        tap(R.id.deletePointsButton, 1500)
        tap(R.id.applyPointsButton, 0)
        assertEquals(listOf(listOf("You have 1200 points available", 0), listOf("100 points redeemed", 100)),
            listOf(removed, settled("100 points redeemed")))
    }

    // Job 19: STC Pay's code asked for (its input shows), then points applied: the method rows are made again for the new
    // total, and Pay (STC Pay still chosen) asks STC Pay again, whose code input shows; the new rows had no row
    // ticked and no code input, so Pay did nothing, and STC Pay again asked for a code that had nowhere to go.
    @Test
    fun stcPayAsksItsCodeAgainAfterPointsChangeTheTotal() {
        com.wellarix.magentographql.core.Config.setCountry(com.wellarix.magentographql.core.Country.Sa)
        ristrettoByCourierToTheSavedAddress()
        val screen = PaymentMethodFragment()
        val (activity, _) = onScreen(screen)
        fun shown(id: Int) = find(activity.window.decorView) { it.id == id && it.isShown }
        val stcPay = { find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == "STC Pay" } }
        val code = { find(activity.window.decorView) { it is EditText && it.isShown && it.id == R.id.editText } }
        idle { stcPay() != null && shown(R.id.applyPointsButton)?.isEnabled == true }
        stcPay()!!.performClick()
        shown(R.id.finishOrderButton)!!.performClick()
        idle { code() != null }
        (shown(R.id.pointsRedeem) as EditText).setText("100")
        shown(R.id.applyPointsButton)!!.performClick()
        idle { code() == null }
        shown(R.id.finishOrderButton)!!.performClick()
        idle { code() != null }
        assertNotNull(code())
    }

    // Job 19 on the screens (sa_en): STC Pay's code asked for, then a card tried and declined (which set the card and a
    // new order number on the cart), STC Pay chosen again: Pay asks its code again, and the code typed places the order
    // as paid by STC Pay, also when the app went to the background while the code was awaited. The code asked for before
    // stayed: it confirmed STC Pay's payment of the old order number, and the order went to the shop with the card as its
    // payment method; and the background's new binding drew the method rows again: the code input gone, the payment
    // started forgotten.
    @Test
    fun stcPayChosenAgainAfterADeclinedCardPlacesTheOrderAsStcPay() {
        val (main, checkout, stcPay) = paymentMethodChosen("STC Pay")
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        val pay = { (shown(R.id.finishOrderButton) as TextView?)?.text?.toString() }
        idle { pay() == "Pay with STC Pay" }
        assertEquals("Pay with STC Pay", pay()) // the pay button names the way chosen
        val code = { find(checkout.view!!) { it is EditText && it.isShown && it.id == R.id.editText } }
        val payment = checkout.checkoutRouter.backstack.last().controller as PaymentMethodFragment
        shown(R.id.finishOrderButton)!!.performClick()
        idle { code() != null }
        find(checkout.view!!) { it is TextView && it.isShown && it.text.toString() == "Credit or debit card" }!!.performClick()
        (shown(R.id.cardNumberEditText) as EditText).setText("4242 4242 4242 4242")
        (shown(R.id.cardMonthEditText) as EditText).setText("12/30")
        (shown(R.id.cardVerificationEditText) as EditText).setText("100")
        shown(R.id.finishOrderButton)!!.performClick()
        idle { payment.presentationModel.shownMessage != null }
        stcPay.performClick()
        stubs.shopserver.Gateways.approving = true
        try {
            shown(R.id.finishOrderButton)!!.performClick() // asks the code again (the kept one refused the empty code)
            idle { code() != null && !payment.presentationModel.loadingState.value }
            toTheBackgroundAndBack(main) // off to the messages for the code, and back
            (code() as EditText).setText("123456")
            shown(R.id.finishOrderButton)!!.performClick()
            idle { main.router.backstack.last().controller is OrderCompleteFragment }
        } finally {
            stubs.shopserver.Gateways.approving = false
        }
        // the confirmation shows the order's grand total (250.00 and the courier's 25.00, VAT included)
        val grandTotal = { (find(main.router.backstack.last().controller.view!!) { it.id == R.id.grandTotalValue } as TextView?)?.text?.toString().orEmpty() }
        idle { grandTotal().isNotEmpty() }
        assertEquals(java.math.BigDecimal("275.00"), amount(grandTotal()))
        val done = main.router.backstack.last().controller as OrderCompleteFragment
        assertTrue(done.view!!.findViewById<TextView>(R.id.orderNumber)!!.text.contains(done.bundle.getString("orderId")!!))
        assertEquals(1, orderCount())
        assertEquals(listOf("STC Pay"), koin.get<CustomerInfoGateway>().value()!!.orders.orEmpty().map { it.payment.title })
    }

    // Job 19: a payment page shown over the payment step and left again (Tamara's failure page, a 3-D Secure page, or
    // back) leaves the step's buttons working: a card payment then reaches the gateway (which declines it). The card's
    // fields carry their hints (they were blank) and show once the card is ticked (they showed under the unticked row).
    @Test
    fun payButtonStillPaysAfterAPaymentPageWasLeft() {
        ristrettoByCourierToTheSavedAddress()
        val screen = PaymentMethodFragment()
        val (activity, router) = onScreen(screen)
        fun shown(id: Int) = find(activity.window.decorView) { it.id == id && it.isShown }
        val card = { find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Credit or debit card" } }
        idle { card() != null }
        router.pushController(RouterTransaction.with(WebViewFragment(Bundle().apply { putString("url_key", "about:blank") })))
        shadowOf(Looper.getMainLooper()).idle()
        router.popCurrentController()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, shown(R.id.cardNumberEditText)) // no way ticked yet
        card()!!.performClick()
        assertEquals(listOf("Card number", "Expiry date", "CVV"), listOf(R.id.cardNumberInputLayout, R.id.cardExpiryDate,
            R.id.cardVerificationInputLayout).map { (shown(it) as TextInputLayout?)?.hint?.toString() })
        (shown(R.id.cardNumberEditText) as EditText).setText("4242 4242 4242 4242")
        (shown(R.id.cardMonthEditText) as EditText).setText("12/30")
        (shown(R.id.cardVerificationEditText) as EditText).setText("100")
        shown(R.id.finishOrderButton)!!.performClick()
        idle { screen.presentationModel.shownMessage != null }
        assertEquals("Declined - Do Not Honour", screen.presentationModel.shownMessage)
    }

    // Job 19 on the screens (sa_en): Google Pay, which can't pay here, hands its failure back to the app (its
    // onActivityResult), which shows the reason in a dialog; the stand-in's result crashed the app instead. Then the card:
    // Pay without its details, then with them (declined); each message shows once. Back on the step from a page pushed
    // over it (a 3-D Secure or Tamara page), Google Pay was asked again and both messages showed again: the step keeps
    // them in states, which give their last value to each new binding. A device that can't pay with Google Pay
    // (its readiness false) is not offered it; this one answers ready and still fails at the payment.
    @Test
    fun googlePayThatCannotPayShowsWhy() {
        val (main, checkout) = paymentMethodChosen("Credit or debit card")
        val googlePay = { find(checkout.view!!) { it is TextView && it.isShown && it.text.toString() == "Google Pay" } }
        assertEquals(null, googlePay())
        com.google.android.gms.wallet.PaymentsClient.testReadyToPay = true
        try { checkout.pushController(PaymentMethodFragment(), true); idle { googlePay() != null } }
        finally { com.google.android.gms.wallet.PaymentsClient.testReadyToPay = false }
        googlePay()!!.performClick()
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        shown(R.id.finishOrderButton)!!.performClick()
        val texts = { ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { views(it.window!!.decorView) }
            .filterIsInstance<TextView>().map { it.text.toString() } }
        idle { "Google Pay is not available on this device" in texts() }
        assertTrue(texts().toString(), "Google Pay is not available on this device" in texts())

        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        val bar = { snackbarText(main) }
        fun barShown(text: String) {
            idle { bar() == text }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
            idle { bar() == null }
        }
        find(checkout.view!!) { it is TextView && it.isShown && it.text.toString() == "Credit or debit card" }!!.performClick()
        shown(R.id.finishOrderButton)!!.performClick()
        barShown("Please fill all your card details")
        (shown(R.id.cardNumberEditText) as EditText).setText("4242 4242 4242 4242")
        (shown(R.id.cardMonthEditText) as EditText).setText("12/30")
        (shown(R.id.cardVerificationEditText) as EditText).setText("100")
        shown(R.id.finishOrderButton)!!.performClick()
        idle { "Declined - Do Not Honour" in texts() } // the decline in a dialog, as Google Pay's
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        checkout.checkoutRouter.pushController(RouterTransaction.with(WebViewFragment(Bundle().apply { putString("url_key", "about:blank") })))
        shadowOf(Looper.getMainLooper()).idle()
        checkout.checkoutRouter.popCurrentController()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(listOf(null, emptyList<String>()), listOf(bar(), texts()))
    }

    // Job 19 on the screens (sa_en): Tamara's page that ends on its failure page takes the checkout back to the payment
    // step, and the basket tab's title is that step's again ("Payment method"; it stayed the page's, empty); the steps
    // bar shows the last of the checkout's three steps (basket, delivery, payment; it had no step count and drew none).
    // The page reached stays after the background (the payment's first page was loaded again over it).
    @Test
    fun failedTamaraPageReturnsToThePaymentStepWithItsTitle() {
        val (main, checkout) = paymentMethodChosen("Tamara")
        find(checkout.view!!) { it.id == R.id.finishOrderButton && it.isShown }!!.performClick()
        val page = { checkout.checkoutRouter.backstack.last().controller as? WebViewFragment }
        idle { page() != null }
        val web = find(page()!!.view!!) { it is WebView } as WebView
        web.loadUrl("https://bank.example/approve")
        toTheBackgroundAndBack(main)
        assertEquals("https://bank.example/approve", shadowOf(web).lastLoadedUrl)
        // Tamara's payment page sends the browser on to its failure page (the stand-in declines).
        val pay = URL(page()!!.args.getString("url_key")).openConnection() as HttpURLConnection
        pay.instanceFollowRedirects = false
        assertTrue(page()!!.onPageUrl(pay.getHeaderField("Location")))
        idle { checkout.checkoutRouter.backstack.last().controller is PaymentMethodFragment }
        assertTrue(checkout.checkoutRouter.backstack.last().controller is PaymentMethodFragment)
        assertEquals("Payment method", (find(checkout.view!!) { it is AppToolbar } as AppToolbar).title)
        val steps = find(checkout.view!!) { it.id == R.id.stepBar } as StepsBarView
        assertEquals(3 to 3, steps.currentStep to steps.maxSteps)
    }

    // Job 19 on the screens (sa_en): in a payment row's billing addresses (its box ticked), "Add a new address" opens
    // the empty address form, as the delivery step's does; the tap did nothing. Tabby's row (job 34) has no billing address
    // part: ticked, it showed the box and the address.
    @Test
    fun billingAddressListOpensTheNewAddressForm() {
        stubs.shopserver.Gateways.approving = true // Tabby offers its instalments as the step opens: its row shows too
        val (main, checkout, tabby) = try { paymentMethodChosen("Pay later with Tabby") } finally { stubs.shopserver.Gateways.approving = false }
        val tabbyRow = generateSequence(tabby) { it.parent as? View }.first { it is checkout.payment.PaymentMethodView }
        val billing = { (find(tabbyRow) { it.id == R.id.billingAddress } as TextView).text.isNotEmpty() } // the rows have their billing address
        idle { billing() }
        assertEquals(listOf(true, true, emptyList<String>()), listOf(billing(), find(tabbyRow) { it.id == R.id.expandedGroup }!!.isShown,
            views(tabbyRow).filter { it.isShown && it.id in listOf(R.id.billingSameAsShipping, R.id.billingAddress) }.map { it.resources.getResourceEntryName(it.id) }))
        val tamara = find(checkout.view!!) { it is TextView && it.isShown && it.text.toString() == "Tamara" }!!
        tamara.performClick()
        assertEquals(emptyList<String>(), views(checkout.view!!).filter { it is RadioButton && it.isShown && it.compoundDrawables[2] == null }.map { (it as RadioButton).text.toString() })
        val row = generateSequence(tamara) { it.parent as? View }.first { it is checkout.payment.PaymentMethodView }
        find(row) { it.id == R.id.billingSameAsShipping }!!.performClick()
        val add = { find(row) { it is TextView && it.isShown && it.text.toString() == "Add a new address" } }
        idle { add() != null }
        generateSequence(add()!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val form = { main.router.backstack.last().controller as? AddressFragment }
        idle { form() != null }
        assertNotNull(form())
        assertEquals(null, form()?.address)
    }

    // Job 19 on the screens (sa_en): in a payment row's billing addresses, an address's edit icon opens that address in
    // the form, which saved returns to the payment step, its points part as it was; the tap opened nothing and showed
    // the points part as redeemed (its remove button), none redeemed. The same address's icon opens the form again (the
    // second time it opened nothing).
    @Test
    fun billingAddressEditIconOpensThatAddressInTheForm() {
        val (main, checkout, tamara) = paymentMethodChosen("Tamara")
        val row = generateSequence(tamara) { it.parent as? View }.first { it is checkout.payment.PaymentMethodView }
        find(row) { it.id == R.id.billingSameAsShipping }!!.performClick()
        val edit = { find(row) { it.id == R.id.editImageView && it.isShown } }
        idle { edit() != null }
        edit()!!.performClick()
        val form = { main.router.backstack.last().controller as? AddressFragment }
        idle { form() != null }
        assertEquals(listOf("King Fahd Road 12"), form()?.address?.street)
        find(form()!!.view!!) { it.id == R.id.proceedButton && it.isShown }!!.performClick()
        idle { form() == null }
        assertTrue(checkout.checkoutRouter.backstack.last().controller is PaymentMethodFragment)
        assertEquals(listOf(true, false), listOf(R.id.applyPointsButton, R.id.deletePointsButton).map { id -> find(checkout.view!!) { it.id == id && it.isShown } != null })
        idle { edit() != null } // the row as it was left: its billing addresses open
        edit()!!.performClick()
        idle { form() != null }
        assertEquals(listOf("King Fahd Road 12"), form()?.address?.street)
    }

    // Job 19 on the screens (sa_ar): the default address edited from the payment step (a payment row's edit icon) and
    // saved is the cart's address (the delivery step's choice below) and the step's billing address from then on; the
    // delivery step also put the address's old copy (the list as it stood before the saved address replaced it) on the cart.
    @Test
    fun addressEditedFromThePaymentStepStaysItsBillingAddress() {
        Country.shared = null // the first start: the country list
        val main = firstStart("sa_ar")
        ristrettoByCourierToTheSavedAddress()
        val checkout = basketTab(main)
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        checkout.pushController(DeliveryFragment(Bundle().apply { putBoolean("isCustomerKey", true) }), true)
        val delivery = (checkout.checkoutRouter.backstack.last().controller as DeliveryFragment).presentationModel as DeliveryPresentationModel
        val courierRow = { (shown(R.id.courier_shipping_methods_list) as RecyclerView?)?.getChildAt(0) }
        idle { courierRow() != null }
        courierRow()!!.performClick()
        idle { shown(R.id.proceedToPaymentButton)?.isEnabled == true }
        assertEquals(null, shown(R.id.comment)) // the delivery date's comment goes to the shop with Morocco's date only
        shown(R.id.proceedToPaymentButton)!!.performClick()
        val card = { find(checkout.view!!) { it is checkout.payment.CardPaymentMethodView && it.isShown } }
        idle { card() != null }
        find(card()!!) { it.id == R.id.radioButton }!!.performClick()
        find(card()!!) { it.id == R.id.billingSameAsShipping }!!.performClick()
        idle { find(card()!!) { it.id == R.id.editImageView && it.isShown } != null }
        find(card()!!) { it.id == R.id.editImageView && it.isShown }!!.performClick()
        val form = { main.router.backstack.last().controller as? AddressFragment }
        idle { form() != null }
        (find(form()!!.view!!) { it.id == R.id.streetFirstInputLayout } as TextInputLayout).editText!!.setText("King Fahd Road 99")
        val payment = (checkout.checkoutRouter.backstack.last().controller as PaymentMethodFragment).presentationModel
        val streets = TestObserver<List<String?>>()
        delivery.selectedAddressState.observable.skip(1).map { it.getAddress()?.street.orEmpty() }.subscribe(streets)
        find(form()!!.view!!) { it.id == R.id.proceedButton && it.isShown }!!.performClick()
        idle { listOf("King Fahd Road 99") in streets.values() && !delivery.progressState.value }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(listOf("King Fahd Road 99"), streets.values().last())
        assertTrue(streets.values().toString(), listOf("King Fahd Road 12") !in streets.values())
        assertEquals(listOf("King Fahd Road 99"), payment.billingAddressesState.value.second?.street)
    }

    // Job 19 on the screens (sa_ar): a billing address picked in a payment row's list (not the delivery address), then
    // edited from its edit icon and saved, shows as saved; the row kept showing the address as it was before the edit.
    @Test
    fun pickedBillingAddressEditedShowsAsSaved() {
        Country.shared = null // the first start: the country list
        val main = firstStart("sa_ar")
        ristrettoByCourierToTheSavedAddress()
        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
            street = listOf("Tahlia Street 4"), city = "Jeddah", phone = "0551234567", phonePrefix = "+966")).await()
        koin.get<SetCurrentShippingAddressInteractor>().execute(koin.get<CustomerAddressesInteractor>().execute().await().last()).await()
        val checkout = basketTab(main)
        checkout.pushController(PaymentMethodFragment(), true)
        val card = { find(checkout.view!!) { it is checkout.payment.CardPaymentMethodView && it.isShown } }
        idle { card() != null }
        find(card()!!) { it.id == R.id.radioButton }!!.performClick()
        find(card()!!) { it.id == R.id.billingSameAsShipping }!!.performClick()
        val kingFahd = { (find(card()!!) { it.id == R.id.addresses } as RecyclerView).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            .firstOrNull { row -> find(row) { it is TextView && it.text.contains("King Fahd") } != null } }
        idle { kingFahd() != null }
        kingFahd()!!.performClick()
        find(kingFahd()!!) { it.id == R.id.editImageView }!!.performClick()
        val form = { main.router.backstack.last().controller as? AddressFragment }
        idle { form() != null }
        (find(form()!!.view!!) { it.id == R.id.streetFirstInputLayout } as TextInputLayout).editText!!.setText("King Fahd Road 99")
        find(form()!!.view!!) { it.id == R.id.proceedButton && it.isShown }!!.performClick()
        val billing = { (find(checkout.view!!) { it.id == R.id.billingAddress && it.isShown } as TextView?)?.text?.toString().orEmpty() }
        idle { form() == null && "King Fahd Road 99" in billing() }
        assertEquals("Sara Haddad\nKing Fahd Road 99\nRiyadh 12211\nSaudi Arabia\n0501234567", billing())
    }

    /** The logged-in customer's order of Ristretto, by courier to the default address, placed; its number. */
    private fun placeOrder(): String {
        ristrettoByCourierToTheSavedAddress()
        val cartId = koin.cart().cartId
        koin.get<SetPaymentMethodOnCartInteractor>()(CardPaymentMethod.DEFAULT, Country.SAUDI_ARABIA, "", cartId, true).await()
        return koin.get<PlaceOrderInteractor>()(cartId).await()
    }

    // Job 21: the confirmation screen shows the placed order's lines and total.
    @Test
    fun orderConfirmationShowsThePlacedOrder() {
        val number = placeOrder()

        val done = koin.get<OrderCompleteViewModel> { parametersOf(number) }
        done.opened(TestObserver(), done.emojiHolder.observable)
        idle { done.itemsState.value.isNotEmpty() && done.grandTotalState.value.isNotEmpty() }

        assertEquals(1, done.itemsState.value.size)
        // The line shows its total and its unit price (10 sleeves of Ristretto at 25.00).
        assertEquals(listOf(250f.toPrice() to "10 x " + 25f.toPrice()), done.itemsState.value.map { it.totalPrice to it.pricePerCount })
        assertTrue(done.grandTotalState.value, done.grandTotalState.value.contains("275"))
        assertEquals(false, done.discountVisible.valueOrNull) // no discount: no discount row
        // Its totals add up as the screen lists them: subtotal - discount + shipping + VAT = grand total.
        assertEquals(amount(done.grandTotalState.value), amount(done.subTotalState.value) - amount(done.discountState.value) +
            amount(done.shippingState.value) + amount(done.taxesState.value))
    }

    // Job 22: the order list reloads the customer's orders when it shows: an order placed since the log-in loaded
    // them (here one the confirmation screen did not reload, as one placed on the shop's site) is listed.
    @Test
    fun orderListShowsAnOrderPlacedSinceTheLogIn() {
        val number = placeOrder()
        val list = koin.get<LastOrdersPresentationModel>().shown()
        idle { list.orders.valueOrNull.orEmpty().isNotEmpty() }
        assertEquals(listOf("#$number"), list.orders.valueOrNull.orEmpty().map { it.incrementalId })
    }

    // Job 19: the shop refusing to place the order (another shopper bought the Ristretto once the payment was set), the
    // placing fails with the shop's own message (it failed with a null value's error).
    @Test
    fun orderRefusedByTheShopFailsWithItsMessage() {
        ristrettoByCourierToTheSavedAddress()
        val cartId = koin.cart().cartId
        koin.get<SetPaymentMethodOnCartInteractor>()(CardPaymentMethod.DEFAULT, Country.SAUDI_ARABIA, "", cartId, true).await()
        anotherShopperBuys("CO-RISTRETTO", 495)
        assertEquals("Unable to place order: The requested qty of \"Ristretto\" is not available (5 left).",
            koin.get<PlaceOrderInteractor>()(cartId).failure().message)
    }

    // Jobs 8/10/17/19 on the screens: the basket's promo pop-up; a guest's "Proceed to checkout" opens one log-in step;
    // logged in there to a basket short of stock, the basket shows the shop's warning; with the line lowered, the
    // checkout goes on to delivery (its address rows open the address form; the closed pop-up
    // does not come back after the boutique map), then with the courier to the payment screen, which offers the
    // customer's loyalty points; a card payment there reaches the gateway (which declines it).
    @Test
    fun guestLogsInAtCheckoutAndPaysByCardOnTheScreens() {
        val (main, checkout) = checkoutFromTheBasket("sa_en")
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        val steps = { checkout.checkoutRouter.backstack.map { it.controller.javaClass.simpleName } }
        idle { shown(R.id.emailEdit) != null }
        assertEquals(listOf("CartFragment2", "LoginScreen"), steps())
        // The customer's basket kept on the shop holds 3 Milk machines, and another shopper bought 3 meanwhile (2 left):
        // logged in, the merged basket's stock warning shows over the basket, not the delivery step; with 2 it goes on.
        fun first(pattern: String, answer: String) = Regex(pattern).find(answer)!!.groupValues[1]
        val token = first("\"token\":\"([^\"]+)", askTheShop("mutation{generateCustomerToken(email:\"${customer.email}\",password:\"${customer.password}\"){token}}"))
        val ours = first("\"id\":\"([^\"]+)", askTheShop("{customerCart{id}}", token))
        askTheShop("mutation{addSimpleProductsToCart(input:{cart_id:\"$ours\",cart_items:[{data:{sku:\"MO-MILK\",quantity:3}}]}){cart{id}}}", token)
        anotherShopperBuys("MO-MILK", 3)
        (shown(R.id.emailEdit) as EditText).setText(customer.email)
        (shown(R.id.passwordEdit) as EditText).setText(customer.password)
        loginButtonTapped(shown(R.id.loginButton)!!)
        val warning = { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && find(it.window!!.decorView) { v -> v is TextView && v.isShown &&
            v.text.toString() == "The requested qty of \"Milk machine\" is not available (2 left)." } != null } }
        idle { warning() != null }
        assertEquals(listOf(true, listOf("CartFragment2")), listOf(warning() != null, steps()))
        warning()!!.dismiss()
        koin.get<CartPresenter>().router.submitCartChange(2, koin.get<ProductInfoByIdInteractor>().execute(202).await()).await()
        idle { shown(R.id.continueButton)?.isEnabled == true }
        shown(R.id.continueButton)!!.performClick()
        idle { steps().lastOrNull() == "DeliveryFragment" }
        assertEquals(listOf("CartFragment2", "DeliveryFragment"), steps())
        // The address rows: the edit icon opens the customer's address in the form, "Add a new address" an empty form.
        val form = { main.router.backstack.last().controller as? AddressFragment }
        idle { shown(R.id.editImageView) != null }
        shown(R.id.editImageView)!!.performClick()
        idle { form() != null }
        assertEquals(listOf("King Fahd Road 12"), form()?.address?.street)
        main.onBackPressed()
        idle { form() == null }
        generateSequence(find(checkout.view!!) { it is TextView && it.isShown && it.text.toString() == "Add a new address" }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        idle { form() != null }
        assertEquals(null, form()?.address)
        main.onBackPressed()
        idle { form() == null && shown(R.id.boutique_pickup) != null } // the step's methods loaded: pick-up offered
        assertNotNull(shown(R.id.boutique_pickup))
        // The promo pop-up, closed, stays closed when the boutique map (pushed over the main screen) is left; the map shows
        // the checkout's steps bar at its delivery step (it had no height and no steps).
        shown(R.id.boutique_pickup)!!.performClick()
        idle { main.router.backstack.size > 1 }
        val mapSteps = { main.router.backstack.last().controller.view?.let { find(it) { v -> v.id == R.id.stepBar } } as StepsBarView? }
        idle { mapSteps()?.height ?: 0 > 0 }
        assertEquals(listOf(true, 2, 3), mapSteps()!!.run { listOf(isShown && height > 0, currentStep, maxSteps) })
        main.onBackPressed()
        idle { main.router.backstack.size == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), promoDialogs())
        shown(R.id.courier_method)!!.performClick()

        val courierRow = { (shown(R.id.courier_shipping_methods_list) as RecyclerView?)?.getChildAt(0) }
        idle { courierRow() != null }
        courierRow()!!.performClick()
        idle { shown(R.id.proceedToPaymentButton)?.isEnabled == true }
        shown(R.id.proceedToPaymentButton)!!.performClick()
        idle { steps().lastOrNull() == "PaymentMethodFragment" }
        val payment = checkout.checkoutRouter.backstack.last().controller as PaymentMethodFragment
        val points = { (shown(R.id.pointsAvailableText) as TextView?)?.text?.toString() }
        idle { points() == "You have 1200 points available" }
        assertEquals("You have 1200 points available", points())
        // the currency code that the gateway requests carry (STC Pay, Google Pay) comes from the store's currency symbol
        assertEquals("SAR", Currency.currencyFormatted())
        val card = { find(checkout.view!!) { it is TextView && it.isShown && it.text.toString() == "Credit or debit card" } }
        idle { card() != null }
        card()!!.performClick()
        (shown(R.id.cardNumberEditText) as EditText).setText("4242 4242 4242 4242")
        (shown(R.id.cardMonthEditText) as EditText).setText("12/30")
        (shown(R.id.cardVerificationEditText) as EditText).setText("100")
        shown(R.id.finishOrderButton)!!.performClick()
        idle { payment.presentationModel.shownMessage != null || payment.presentationModel.missingAddressMessageState.valueOrNull != null }
        assertEquals(null, payment.presentationModel.missingAddressMessageState.valueOrNull)
        assertEquals("Declined - Do Not Honour", payment.presentationModel.shownMessage)
    }

    // Job 19: on the payment screen the card's billing address is the customer's default billing address (saved last,
    // not the delivery address); it showed the delivery address. Saved without a postcode (not asked in Saudi Arabia),
    // it shows its city alone, not followed by "null".
    @Test
    fun billingAddressWithoutPostcodeShowsItsCityAlone() {
        logIn()
        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
            street = listOf("Tahlia Street 4"), city = "Jeddah", phone = "0551234567", phonePrefix = "+966", isDefaultBilling = true)).await()
        addRistretto()
        // read again with the profile (as at the next start), the new billing address is not the delivery's default
        koin.get<com.wellarix.domain.customer.interactors.RefreshProfileInteractor>().execute().await()
        val address = koin.get<CustomerAddressesInteractor>().execute().await().first { it.isDefaultShipping }
        assertEquals(listOf("King Fahd Road 12"), address.street)
        koin.get<SetCurrentShippingAddressInteractor>().execute(address).await()
        koin.get<SetDeliveryMethodInteractor>().execute(koin.get<GetDeliveryMethodsInteractor>().execute().await().methods.first { it.type.isCourier }).await()
        val (activity, _) = onScreen(PaymentMethodFragment())
        val card = { find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Credit or debit card" } }
        idle { card() != null }
        card()!!.performClick()
        val billing = { (find(activity.window.decorView) { it.id == R.id.billingAddress && it.isShown } as TextView?)?.text?.toString() }
        idle { !billing().isNullOrEmpty() }
        assertEquals("Rana Haddad\nTahlia Street 4\nJeddah\nSaudi Arabia\n0551234567", billing())
    }

    // Job 17: the delivery step puts the default address on the cart and shows its methods; the courier the customer
    // picks is saved, then the payment step opens. The store's Firebase settings (read anew, as at a change of store)
    // block the pick-up carrier (android.blocked_shipping): no pick-up is offered.
    @Test
    fun deliveryStepSavesAddressAndCourier() {
        useFirebaseData(dataFile) { org.json.JSONObject(it).apply { getJSONObject("ksa").getJSONObject("android").put("blocked_shipping", org.json.JSONArray(listOf("pickup"))) }.toString() }
        koin.get<com.wellarix.data.gateway.BlockedGateway>().clear()
        val messages = TestObserver<ErrorEvent>()
        val step = courierStep(messages)
        assertEquals(emptyList<Any>(), step.pickupMethodsState.value)
        assertTrue(step.proceedEnabled.value)
        // The store offers the recycling bag (free): ticked, its line goes on the cart with the order.
        idle { step.recyclingBagVisible.value }
        assertTrue(step.recyclingBagVisible.value)
        step.recyclingBagChecked.checkedChanges.consumer.accept(true)
        step.proceedToPayment()
        idle { UnitSingleton08.INSTANCE in messages.values() }

        assertTrue(messages.values().toString(), UnitSingleton08.INSTANCE in messages.values())
        val cart = koin.cart()
        assertEquals(listOf("King Fahd Road 12"), cart.shippingAddress?.street)
        assertEquals(25f, cart.totals.shipping)
        assertEquals(275f, cart.totals.grandTotal)
        assertEquals(listOf("CO-RISTRETTO", "RECYCLE-BAG"), koin.get<CartInfoInteractor>().execute().await().items.map { it.sku })
        // The saved courier's analytics event (Adjust's shipping method choice) names the basket's lines and the courier.
        assertEquals(listOf("Ristretto, Recycling bag for used capsules | 10, 1 | Courier"), ShadowLog.getLogsForTag("Adjust").mapNotNull {
            Regex("l82qtw.*product_name=(.*), product_category.*quantity=(.*), variant.*shipping_method=(.*)}}").find(it.msg)?.groupValues?.drop(1)?.joinToString(" | ") })
    }

    // Job 17: the courier chosen through the cart's selectShippingMethod goes on the cart (shipping 25.00); it only read
    // the cart again, so no method was sent and no shipping was charged.
    @Test
    fun shippingMethodSelectedOnTheCartIsSent() {
        logIn()
        addRistretto()
        koin.get<SetCurrentShippingAddressInteractor>().execute(koin.get<CustomerAddressesInteractor>().execute().await().first()).await()
        val courier = koin.get<GetDeliveryMethodsInteractor>().execute().await().methods.first { it.type.isCourier }
        koin.get<app.cart2.CartRepository>().selectShippingMethod(courier).await()
        assertEquals(25f, koin.cart().totals.shipping)
    }

    // Job 17: on the delivery step's address rows the address tapped goes on the cart, and the tick moves to its row.
    // Then (a slow network) the first row is tapped and, while its methods still load with no progress shown, the
    // second row again: the first row's methods, asked of the shop once the second row was back on the cart, came last
    // and replaced the second row's, so neither courier nor pick-up was offered.
    @Test
    fun tappedAddressRowTakesTheTick() {
        val (hold, held, answered) = Triple(java.util.concurrent.atomic.AtomicBoolean(false), java.util.concurrent.CountDownLatch(1), java.util.concurrent.atomic.AtomicInteger())
        withShopRefusing({ body -> if ("GetDeliveryMethods" in body && hold.getAndSet(false)) held.await(20, TimeUnit.SECONDS); null },
            rewrite = { body, answer -> answer.also { if ("GetDeliveryMethods" in body) answered.incrementAndGet() } }) {
            logIn()
            koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
                street = listOf("Tahlia Street 4"), city = "Jeddah", phone = "0551234567", phonePrefix = "+966")).await()
            koin.get<CustomerInfoGateway>().profileData().await()
            addRistretto()
            val (activity, _) = onScreen(DeliveryFragment(Bundle().apply { putBoolean("isCustomerKey", true) }))
            val rows = { (find(activity.window.decorView) { it.id == R.id.addressesList } as RecyclerView?)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty() }
            val ticks = { rows().mapNotNull { (find(it) { v -> v is RadioButton } as RadioButton?)?.isChecked } }
            val couriers = { (find(activity.window.decorView) { it.id == R.id.courier_shipping_methods_list && it.isShown } as RecyclerView?)?.childCount ?: 0 }
            val busy = { find(activity.window.decorView) { it.id == R.id.progress && it.isShown } != null }
            idle { ticks() == listOf(true, false) && couriers() > 0 && !busy() }
            assertEquals(listOf(true, false), ticks())
            val loads = answered.get()
            rows()[1].performClick()
            idle { ticks() == listOf(false, true) && answered.get() == loads + 1 }
            assertEquals(listOf(false, true), ticks())
            hold.set(true)
            rows()[0].performClick()
            idle { ticks() == listOf(true, false) && !hold.get() && !busy() }
            assertEquals(listOf(true, false, false), ticks() + busy())
            rows()[1].performClick()
            idle { answered.get() == loads + 2 }
            held.countDown()
            idle { answered.get() == loads + 3 }
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            assertEquals(listOf(listOf(false, true), 1), listOf(ticks(), couriers()))
            // read after the ticks: reading the basket refreshes it, which keeps the cart's address without its id
            assertEquals(listOf("Tahlia Street 4"), koin.cart().shippingAddress?.street)
        }
    }

    // Job 17 (sa_en, two saved addresses): the delivery step's methods refused once by the shop (a failed network on
    // opening); the other address row then tapped takes the tick and offers its courier. The refusal ended the step's
    // following of the cart's address: the tap put the address on the cart, but the tick stayed and no method came.
    // The refusal's message, closed, showed again each time the step was bound anew (back from the background).
    @Test
    fun addressRowTappedAfterRefusedMethodsOffersItsCourier() {
        var refusals = 1
        withShopRefusing({ body -> "Connection lost".takeIf { "GetDeliveryMethods" in body && refusals-- > 0 } }) {
            logIn()
            koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
                street = listOf("Tahlia Street 4"), city = "Jeddah", phone = "0551234567", phonePrefix = "+966")).await()
            addRistretto()
            val (activity, _) = onScreen(DeliveryFragment(Bundle().apply { putBoolean("isCustomerKey", true) }))
            val rows = { (find(activity.window.decorView) { it.id == R.id.addressesList } as RecyclerView?)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty() }
            val ticks = { rows().mapNotNull { (find(it) { v -> v is RadioButton } as RadioButton?)?.isChecked } }
            val couriers = { (find(activity.window.decorView) { it.id == R.id.courier_shipping_methods_list && it.isShown } as RecyclerView?)?.childCount ?: 0 }
            idle { refusals == 0 && ticks() == listOf(true, false) }
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            assertEquals(listOf(listOf(true, false), 0), listOf(ticks(), couriers()))
            val shown = { ShadowDialog.getShownDialogs().filter { it.isShowing && find(it.window!!.decorView) { v -> v is TextView && v.text.toString() == "Connection lost" } != null } }
            idle { shown().isNotEmpty() }
            shown().single().cancel()
            toTheBackgroundAndBack(activity)
            assertEquals(0, shown().size)
            rows()[1].performClick()
            idle { ticks() == listOf(false, true) && couriers() > 0 }
            assertEquals(listOf(listOf(false, true), 1), listOf(ticks(), couriers()))
        }
    }

    // Jobs 16/17: the chosen address edited while the delivery step shows (as its form saves it) is no longer the cart's,
    // and the step puts the default address there and ticks its row; the step had stopped following the chosen address.
    // Chosen again and deleted (as its form's delete does), it gives way to the default address in the same way.
    @Test
    fun chosenAddressEditedOrDeletedAtTheDeliveryStepGivesWayToTheDefault() {
        logIn()
        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
            street = listOf("Tahlia Street 4"), city = "Jeddah", phone = "0551234567", phonePrefix = "+966")).await()
        val chosen = koin.get<CustomerAddressesInteractor>().execute().await().first { it.street == listOf("Tahlia Street 4") }
        addRistretto()
        koin.get<SetCurrentShippingAddressInteractor>().execute(chosen).await()
        val screen = DeliveryFragment(Bundle().apply { putBoolean("isCustomerKey", true) })
        val (activity, _) = onScreen(screen)
        val rows = { (find(activity.window.decorView) { it.id == R.id.addressesList } as RecyclerView?)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty() }
        val ticks = { rows().mapNotNull { (find(it) { v -> v is RadioButton } as RadioButton?)?.isChecked } }
        idle { ticks() == listOf(false, true) }
        koin.get<EditAddressInteractor>().execute(chosen.copy(street = listOf("Tahlia Street 6"))).await()
        val selected = { (screen.presentationModel as DeliveryPresentationModel).selectedAddressState.valueOrNull?.getAddress()?.street }
        idle { selected() == listOf("King Fahd Road 12") }
        assertEquals(listOf("King Fahd Road 12"), selected())
        idle { ticks() == listOf(true, false) }
        assertEquals(listOf(true, false), ticks())
        assertEquals(listOf("King Fahd Road 12"), koin.cart().shippingAddress?.street)
        koin.get<SetCurrentShippingAddressInteractor>().execute(koin.get<CustomerAddressesInteractor>().execute().await().first { it.id == chosen.id }).await()
        idle { ticks() == listOf(false, true) }
        koin.get<DeleteAddressInteractor>().execute(chosen.id!!).await()
        idle { selected() == listOf("King Fahd Road 12") && ticks() == listOf(true) }
        assertEquals(listOf(true), ticks())
        assertEquals(listOf("King Fahd Road 12"), koin.cart().shippingAddress?.street)
    }

    // Job 17: boutique pick-up first asks for a boutique; the one chosen on its screen goes on the cart, the step then
    // selects pick-up by itself, and the pick-up is saved.
    @Test
    fun boutiquePickupAsksForABoutiqueThenIsSaved() {
        val messages = TestObserver<ErrorEvent>()
        val step = deliveryStep(messages)
        idle { step.pickupMethodsState.valueOrNull.orEmpty().isNotEmpty() && !step.progressState.value }
        step.choosePickup(step.pickupMethodsState.value.first())
        assertTrue(messages.values().toString(), BoutiquesMapOpen in messages.values())

        koin.get<RefreshBoutiquesInteractor>().execute().await()
        val boutique = koin.get<BoutiqueInfoPresenter> { parametersOf("riyadh-kingdom", true) }
        val boutiqueMessages = TestObserver<ErrorEvent>()
        boutique.opened(boutiqueMessages, boutique.emojiHolder.observable)
        idle { boutique.boutiqueSelection.valueOrNull != null }
        boutique.boutiqueClicks.consumer.accept(Unit)
        idle { boutiqueMessages.values().any { it is ImageMarker } }
        step.loadingCompleted() // MainActivity's answer to ImageMarker
        idle { step.loadingState.valueOrNull is BoutiquePickup && !step.progressState.value }
        step.proceedToPayment()
        idle { UnitSingleton08.INSTANCE in messages.values() }

        assertTrue(messages.values().toString(), UnitSingleton08.INSTANCE in messages.values())
        assertEquals("Riyadh Kingdom Centre", koin.get<GetCurrentBoutiquePickupInteractor>().execute().await().get()?.name)
    }

    // Job 17 (sa_en): a customer with no saved address yet (just signed up) at the delivery step chooses a boutique on
    // the boutiques' map (the step's "Boutique location"); once an address is added, pick-up is chosen with that
    // boutique. The step's reload for the boutique asked the methods of no address, which threw: the app stopped.
    @Test
    fun boutiqueChosenBeforeAnyAddressIsPickedUpOnceOneIsAdded() {
        val data = IndividualRegisterData("Sami", "Nasser", "sami@example.com", "Welcome123!", true, false, false, phoneNumber = "0551112222")
        koin.get<RegisterIndividualInteractor>().execute(data).await()
        koin.get<LoginInteractor>().execute(CustomerCredentials(data.email, data.password), true).await()
        addRistretto()
        val messages = TestObserver<ErrorEvent>()
        val step = koin.get<DeliveryPresentationModel> { parametersOf(Bundle()) }.let { it.opened(messages, it.emojiHolder.observable) }
        idle { step.selectedAddressState.valueOrNull == NoAddress }
        firstBoutiqueChosen()
        step.loadingCompleted() // MainActivity's answer to the boutique's ImageMarker
        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Sami", lastName = "Nasser",
            street = listOf("Tahlia Street 8"), city = "Riyadh", phone = "0551112222", phonePrefix = "+966")).await()
        assertEquals(listOf(false, "Kingdom Centre, Olaya St"), pickupChosen(step, messages))
        assertTrue(step.loadingState.value is BoutiquePickup)
    }

    // Job 17 on the screens (sa_en): boutique pick-up chosen (a boutique set), then the Courier option tapped and
    // "Proceed to payment": the courier goes on the cart (shipping 25.00). The option changed only the views; pick-up
    // stayed chosen and was sent.
    @Test
    fun courierTappedAfterPickupIsSent() {
        Country.shared = null // the first start: the country list
        val main = firstStart("sa_en")
        ristrettoByCourierToTheSavedAddress()
        firstBoutiqueChosen()
        val checkout = basketTab(main)
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        checkout.pushController(DeliveryFragment(Bundle().apply { putBoolean("isCustomerKey", true) }), true)
        val step = (checkout.checkoutRouter.backstack.last().controller as DeliveryFragment).presentationModel as DeliveryPresentationModel
        idle { step.pickupMethodsState.valueOrNull.orEmpty().isNotEmpty() && !step.progressState.value && shown(R.id.boutique_pickup) != null }
        // the two options carry the store's headings (Firebase's courier_header and pickup_header)
        val headings = { listOf(R.id.courier_method, R.id.boutique_pickup).map { (shown(it) as TextView?)?.text?.toString() } }
        idle { headings() == listOf("Delivered to your door", "Collect in a boutique") }
        assertEquals(listOf("Delivered to your door", "Collect in a boutique"), headings())
        shown(R.id.boutique_pickup)!!.performClick()
        idle { step.loadingState.valueOrNull is BoutiquePickup && (shown(R.id.boutiqueLocationAddress) as TextView?)?.text?.isNotEmpty() == true }
        // the chosen boutique's row shows its picture
        assertNotNull((find(shown(R.id.boutique_selected)!!) { it.id == R.id.imageView } as android.widget.ImageView).drawable)
        shown(R.id.courier_method)!!.performClick()
        // the courier's row shows its fee
        val fee = { (shown(R.id.courier_shipping_methods_list) as RecyclerView?)?.getChildAt(0)?.let { views(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() } }
        idle { fee().isNotEmpty() }
        assertTrue(fee().toString(), 25f.toPrice() in fee())
        idle { step.recyclingBagVisible.value } // the recycling bag offered, left unticked
        shown(R.id.proceedToPaymentButton)!!.performClick()
        idle { checkout.checkoutRouter.backstack.last().controller is PaymentMethodFragment }
        assertEquals(25f, koin.cart().totals.shipping)
        assertEquals(listOf("CO-RISTRETTO"), koin.get<CartInfoInteractor>().execute().await().items.map { it.sku })
    }

    // Job 17 in Morocco: the courier needs a day and a time slot; the step offers the courier's days, then the
    // day's slots, and proceeds (to the web checkout) only with both; they go on the cart first.
    @Test
    fun moroccanCourierNeedsADayAndASlot() {
        launchIn(Country.MOROCCO)
        val messages = TestObserver<ErrorEvent>()
        val resets = ShopServer.events("removeDeliveryDateFromCart").size
        val step = courierStep(messages)
        // The step's own removal of the day on opening (sent in the background) made by the shop first, as it is long
        // before a customer has picked a day and a slot: made after the day set at Proceed, it would take that day off.
        idle { step.availableDatesListState.value.isNotEmpty() && ShopServer.events("removeDeliveryDateFromCart").size > resets }
        assertTrue(!step.proceedEnabled.value)

        val days = TestObserver<List<Long>>()
        step.shippingDatesState.observable.subscribe(days)
        step.onDateClicked()
        step.onDateSelected(days.values().single().first())
        assertEquals(2, step.availableDatesState.value.size)
        assertTrue(!step.proceedEnabled.value)
        step.dateRequestState.consumer.accept(1)
        assertTrue(step.proceedEnabled.value)
        step.proceedToPayment()
        idle { messages.values().any { it is UrlOpen } }

        assertTrue(messages.values().toString(), messages.values().any { it is UrlOpen })
        // The chosen day's price (shown as its transport cost) is the cart's shipping, in place of the courier fee.
        assertEquals(step.availableDatesListState.value.first().price?.value?.toFloat(), koin.cart().totals.shipping)
        // The step opened again (the web checkout left) takes the day off the cart, as it does on opening, and reads the
        // shop's answer (its delivery_date was null, which failed to read); the courier's fee is the shipping again.
        koin.get<ResetDeliveryDateOnCartInteractor>()().firstOrError().await()
        assertEquals(25f, koin.cart().totals.shipping)
    }

    // Job 17 in Morocco in Arabic (ma_ar): the day picked goes on the cart in the shop's date form and the step opens the
    // web checkout; it went in Arabic-Indic digits ("٢٠٢٦-١٢-١٩"), which the shop refused, so the step showed an error.
    @Test
    fun moroccanArabicDeliveryDayReachesTheWebCheckout() {
        Country.shared = null // the first start: the country list
        firstStart("ma_ar")
        val messages = TestObserver<ErrorEvent>()
        val step = courierStep(messages)
        idle { step.availableDatesListState.value.isNotEmpty() }
        val headings = listOf("التوصيل إلى بابك", "الاستلام من المتجر") // the options' Arabic headings
        idle { listOf(step.courierMethodText.value, step.pickupMethodText.value) == headings }
        assertEquals(headings, listOf(step.courierMethodText.value, step.pickupMethodText.value))
        step.onDateSelected(step.availableDatesListState.value.first().date.time)
        step.dateRequestState.consumer.accept(1)
        step.proceedToPayment()
        idle { messages.values().any { it is UrlOpen } }
        assertTrue(messages.values().toString(), messages.values().any { it is UrlOpen })
    }

    // Job 17 in Morocco on the delivery screen: once the courier and a day are picked, the day's time slots are listed,
    // also after the courier is tapped again, and a tap on one lets the step proceed. Another address tapped, then the
    // courier again: the day is asked again. The day picked shows as the shop's day on a phone west of UTC (New York).
    // The addresses, the day and the slots carry their titles (they were blank lines), the day's and the comment's
    // fields their hints (they were blank).
    @Test
    fun moroccanDeliveryScreenListsTheDaysTimeSlots() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try { moroccanDaysTimeSlots() } finally { TimeZone.setDefault(zone) }
    }

    private fun moroccanDaysTimeSlots() {
        launchIn(Country.MOROCCO)
        logIn()
        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
            street = listOf("Rue Atlas 4"), city = "Casablanca", phone = "0612345678")).await()
        addRistretto()
        val screen = DeliveryFragment(Bundle().apply { putBoolean("isCustomerKey", true) })
        val (activity, router) = onScreen(screen)
        fun shown(id: Int) = find(activity.window.decorView) { it.id == id && it.isShown }
        idle { (shown(R.id.courier_shipping_methods_list) as RecyclerView?)?.childCount == 1 }
        (shown(R.id.courier_shipping_methods_list) as RecyclerView).getChildAt(0).performClick()
        val step = screen.presentationModel as DeliveryPresentationModel
        idle { step.availableDatesListState.value.isNotEmpty() }
        step.onDateSelected(step.availableDatesListState.value.first().date.time) // the date picker's OK
        idle { (shown(R.id.time_group) as RecyclerView?)?.childCount == 2 }
        // each slot shows its hours and its extra charge (none: "Free")
        val slot = { i: Int -> (shown(R.id.time_group) as RecyclerView).getChildAt(i).let { row -> listOf(R.id.titleText, R.id.priceText).map { row.findViewById<TextView>(it)!!.text.toString() } } }
        assertEquals(listOf(listOf("09:00-13:00", "Free"), listOf("14:00-18:00", "Free")), listOf(slot(0), slot(1)))
        assertEquals(step.availableDatesListState.value.first().date.toInstant().atZone(ZoneOffset.UTC).toLocalDate() // the shop's yyyy-MM-dd
            .format(DateTimeFormatter.ofPattern("MMM dd, yyyy")), (shown(R.id.selectDateEditText) as EditText).text.toString())
        assertEquals(listOf("Delivery address", "Delivery date", "Time"),
            listOf(R.id.addresses_title, R.id.date_title, R.id.time_title).map { (shown(it) as TextView?)?.text?.toString() })
        assertEquals(listOf("Date", "Comment"), listOf(R.id.selectDateLayout, R.id.comment).map { (shown(it) as TextInputLayout?)?.hint?.toString() })
        // the courier tapped again: its slots were hidden, the day kept, and Proceed stayed off (the same day picked again changed nothing)
        (shown(R.id.courier_shipping_methods_list) as RecyclerView).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, (shown(R.id.time_group) as RecyclerView?)?.childCount)
        (shown(R.id.time_group) as RecyclerView).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, shown(R.id.proceedToPaymentButton)?.isEnabled)
        // the new address form opened over the step and left: the slot picked still shows ticked (none showed, yet Proceed sent it)
        val ticks = { (shown(R.id.time_group) as RecyclerView?)?.let { l -> (0 until l.childCount).map { (find(l.getChildAt(it)) { v -> v is RadioButton } as RadioButton).isChecked } } }
        router.pushController(RouterTransaction.with(AddressFragment()))
        router.popCurrentController()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), ticks())
        // the day stayed with its slots hidden, and Proceed sent the day's first slot, which was not the one picked
        (shown(R.id.addressesList) as RecyclerView).getChildAt(1).performClick()
        idle { step.selectedAddressState.valueOrNull?.getAddress()?.street == listOf("Rue Atlas 4") && step.loadingState.valueOrNull == NoMethodSelected && !step.progressState.value }
        shown(R.id.courier_method)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("", false), listOf((shown(R.id.selectDateEditText) as EditText).text.toString(), shown(R.id.proceedToPaymentButton)?.isEnabled))
    }

    // Job 17 in Morocco: the app left for the background with the delivery day's picker open, and its process ended by
    // the system there; back in the app, the activity made again from its saved state (parcelled, as the system keeps
    // it) stopped the app: the picker's day rule could not be read back (BadParcelableException, no CREATOR).
    @Test
    fun moroccanDayPickerLeftOpenSurvivesTheProcessEnd() {
        Country.shared = null // the first start: the country list
        val started = firstStartOf("ma_fr")
        idle { koin.get<CartRepository2>().getCartId() != null }
        logIn()
        addRistretto()
        val checkout = basketTab(started.get())
        fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
        checkout.pushController(DeliveryFragment(Bundle().apply { putBoolean("isCustomerKey", true) }), true)
        idle { (shown(R.id.courier_shipping_methods_list) as RecyclerView?)?.childCount == 1 && (shown(R.id.courier_method) as TextView?)?.text?.isNotEmpty() == true }
        assertEquals("Livré chez vous", (shown(R.id.courier_method) as TextView).text.toString()) // the courier's French heading
        (shown(R.id.courier_shipping_methods_list) as RecyclerView).getChildAt(0).performClick()
        idle { shown(R.id.selectDateEditText) != null }
        shown(R.id.selectDateEditText)!!.performClick()
        fun pickerShown(main: MainActivity) = main.supportFragmentManager.fragments.any { it is MaterialDatePicker<*> }
        idle { pickerShown(started.get()) }
        assertTrue(pickerShown(started.madeAgainFromSavedState().get()))
    }

    // Job 20: outside Saudi Arabia the delivery step opens the shop's web checkout of the cart, a page of the shop's
    // site; on its success page the screen hides the page and shows progress, and the order number the page hands
    // over opens the order confirmation. The store's Firebase whitelist_url (the test's copy: the payment pages and the
    // success pages) names the shop's pages that stay in it.
    @Test
    fun webCheckoutOpensTheCartsPageAndEndsOnItsSuccessPage() {
        launchIn(Country.UNITED_ARAB_EMIRATES)
        val listed = koin.get<BaseUrlProvider>().baseUrl + "payment/"
        useFirebaseData(dataFile) { org.json.JSONObject(it).apply { getJSONObject("uae")
            .put("whitelist_url", org.json.JSONArray(listOf(listed, "checkout/onepage/success", "cmiecom/index/success"))) }.toString() }
        val messages = TestObserver<ErrorEvent>()
        val step = courierStep(messages)
        step.proceedToPayment()
        idle { messages.values().any { it is UrlOpen } }

        val url = messages.values().filterIsInstance<UrlOpen>().single().url
        val site = koin.get<BaseUrlProvider>().baseUrl
        assertEquals(site + "checkout/" + koin.cart().cartId, url)
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)

        val screen = CheckoutFragment(Bundle().apply { putString("checkout_url_arg", url) })
        val payment = screen.presentationModel
        val paymentMessages = TestObserver<ErrorEvent>()
        payment.opened(paymentMessages, payment.emojiHolder.observable)
        idle { payment.cssSubject.valueOrNull != null }
        val page = WebView(RuntimeEnvironment.getApplication())
        CheckoutWebViewClient(screen, page, payment, payment.cssSubject.value!!).onPageFinished(page, site + "checkout/onepage/success/")
        assertTrue(payment.loadingSubject.value)
        assertEquals(View.GONE, page.visibility)

        payment.paymentRequestSubject.consumer.accept("100000007") // the page's android.completeOrder (AndroidJsInterface)
        assertEquals(listOf(OrderCompleteOpen("100000007")), paymentMessages.values())
        // a page of the shop's site that is neither a success page nor a listed one (the basket) ends the web checkout; a
        // listed one (the payment page) loads in it. The screen takes the store's list as its binding does.
        idle { payment.whiteListSubject.value.isNotEmpty() }
        screen.whiteList = payment.whiteListSubject.value
        val loaded = mutableListOf<String>()
        screen.resolveRedirect(listed + "card", { loaded += it }, null, payment)
        screen.resolveRedirect(site + "checkout/cart/", { loaded += it }, null, payment)
        idle { paymentMessages.values().size > 1 }
        assertEquals(listOf(OrderCompleteOpen("100000007"), FavouriteMarker.instance, listed + "card"), paymentMessages.values() + loaded)
        assertTrue(!payment.loadingSubject.value)
        // the checkout's #payment page loads with the app's client id (the analytics instance id) in its address
        CheckoutWebViewClient(screen, page, payment, payment.cssSubject.value!!).shouldOverrideUrlLoading(page, object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("$url#payment"); override fun isForMainFrame() = true
            override fun isRedirect() = false; override fun hasGesture() = true; override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>() })
        idle { shadowOf(page).lastLoadedUrl != null } // loaded once the client id came, off the main thread
        assertTrue(shadowOf(page).lastLoadedUrl, Regex(Regex.escape(url) + "\\?isApp=true&urlClientIDParameter=\\w+#payment").matches(shadowOf(page).lastLoadedUrl))
    }
    // Job 17 on the screens (sa_en): the boutique's "Collect here", refused once by the shop (SetShopOnCart), works
    // when tapped again: the delivery step shows again with pick-up chosen (the refusal ended the taps' stream).
    @Test
    fun collectHereWorksAgainAfterOneRefusal() = checkoutFromTheBasket("sa_en").let { (main, checkout) ->
            fun shown(id: Int) = find(checkout.view!!) { it.id == id && it.isShown }
            idle { shown(R.id.emailEdit) != null }
            (shown(R.id.emailEdit) as EditText).setText(customer.email)
            (shown(R.id.passwordEdit) as EditText).setText(customer.password)
            loginButtonTapped(shown(R.id.loginButton)!!)
            idle { shown(R.id.boutique_pickup) != null }
            shown(R.id.boutique_pickup)!!.performClick()
            fun over() = main.router.backstack.last().controller.view
            // the map is pushed over the main screen, whose Find us tab holds a list button too
            idle { main.router.backstack.last().controller.javaClass.simpleName == "BoutiquesMapFragment" && over()?.let { find(it) { v -> v.id == R.id.listOfBoutiquesButton && v.isShown } } != null }
            find(over()!!) { it.id == R.id.listOfBoutiquesButton }!!.performClick()
            val row = { over()?.let { find(it) { v -> v is TextView && v.isShown && v.text.toString() == "Riyadh Kingdom Centre" } } }
            idle { row() != null }
            generateSequence(row()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            val collect = { over()?.let { find(it) { v -> v.id == R.id.actionButton && v.isShown } } }
            idle { collect() != null }
            // The app's Apollo requests go through withShopRefusing's stand-in, which refuses the first SetShopOnCart.
            var refusals = 1
            withShopRefusing({ body -> "The shop is closed.".takeIf { body.contains("setShopOnCart") && refusals-- > 0 } }, apollo = koin.get()) {
            collect()!!.performClick()
            // the refusal's end: the pick-up's error logged (no message shows), then the second tap
            fun refused() = ShadowLog.getLogsForTag("BasePresentationModel").any { it.throwable?.message?.contains("The shop is closed.") == true }
            idle { refused() }
            assertTrue(refused())
            collect()!!.performClick()
            idle { main.router.backstack.size == 1 && (shown(R.id.boutique_pickup) as RadioButton?)?.isChecked == true }
            assertEquals(listOf(1, true), listOf(main.router.backstack.size, (shown(R.id.boutique_pickup) as RadioButton?)?.isChecked))
        }
    }
    // Job 17 after a change of store on Home (sa_en to kw_ar): the boutique chosen for pick-up in the Saudi store is not
    // the pick-up of Kuwait's basket; boutique pick-up there asks for a boutique (the map opens).
    @Test
    fun boutiqueChosenInOneStoreIsNoPickUpInAnother() {
        val saudi = startedWithItsBasket("sa_en")
        logIn()
        addRistretto()
        firstBoutiqueChosen()
        val kuwait = storeChosenOnHome(saudi, "kw_ar")
        idle { find(kuwait.window.decorView) { it is BottomNavigationView } != null && koin.get<CartRepository2>().getCartId() != null }
        val messages = TestObserver<ErrorEvent>()
        assertEquals(listOf(true, ""), pickupChosen(deliveryStep(messages), messages))
    }
    // Job 17 after a log-in (sa_en): the boutique a guest chose for pick-up is not the pick-up of the customer's basket,
    // whose cart has no shop set; boutique pick-up there asks for a boutique (the map opens).
    @Test
    fun boutiqueChosenByAGuestIsNoPickUpAfterALogIn() {
        startedWithItsBasket("sa_en")
        firstBoutiqueChosen()
        val messages = TestObserver<ErrorEvent>()
        assertEquals(listOf(true, ""), pickupChosen(deliveryStep(messages), messages))
    }
    // Job 17 after an order (sa_en): the boutique the placed order was collected from is not the pick-up of the next
    // basket, whose cart has no shop set; boutique pick-up there asks for a boutique (the map opens).
    @Test
    fun boutiqueOfAPlacedOrderIsNoPickUpOfTheNextBasket() {
        val main = startedWithItsBasket("sa_en")
        basketTab(main)
        val first = TestObserver<ErrorEvent>()
        val ordered = deliveryStep(first)
        idle { ordered.pickupMethodsState.valueOrNull.orEmpty().isNotEmpty() && !ordered.progressState.value }
        firstBoutiqueChosen()
        ordered.loadingCompleted() // MainActivity's answer to the boutique's ImageMarker
        idle { ordered.loadingState.valueOrNull is BoutiquePickup && !ordered.progressState.value }
        ordered.proceedToPayment()
        idle { UnitSingleton08.INSTANCE in first.values() }
        val cartId = koin.cart().cartId
        koin.get<SetPaymentMethodOnCartInteractor>()(CardPaymentMethod.DEFAULT, Country.SAUDI_ARABIA, "", cartId, true).await()
        main.handleMessage(OrderCompleteOpen(koin.get<PlaceOrderInteractor>()(cartId).await()))
        koin.cart()
        addRistretto()
        val messages = TestObserver<ErrorEvent>()
        assertEquals(listOf(true, ""), pickupChosen(koin.get<DeliveryPresentationModel> { parametersOf(Bundle()) }.let { it.opened(messages, it.emojiHolder.observable) }, messages))
    }

    // Job 17 after a log-out from My account (ae_en): the boutique the customer chose for pick-up is not the pick-up of
    // the guest's basket that follows, whose cart has no shop set; boutique pick-up there asks for a boutique (the map opens).
    @Test
    fun boutiqueChosenBeforeALogOutIsNoPickUpAfterIt() {
        val main = startedWithItsBasket("ae_en")
        logIn()
        firstBoutiqueChosen()
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_my_account
        idle { find(main.window.decorView) { it.id == R.id.logoutTextView && it.isShown } != null }
        find(main.window.decorView) { it.id == R.id.logoutTextView && it.isShown }!!.performClick()
        val yes = { ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { d -> find(d.window!!.decorView) { it is TextView && it.text.toString() == "Yes" } } }
        idle { yes() != null }
        generateSequence(yes()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // the log-out's new guest basket loaded first: Ristretto added while it still loads would be lost from the view
        idle { koin.get<CartRepository2>().run { getCartId() != null && cartStorage.value()?.cartId == getCartId() } }
        val checkout = basketTab(main)
        checkoutAgain(checkout)
        uaeGuestContinues(checkout)
        assertEquals(listOf(2, ""), pickupTapped(main, checkout))
    }

    // Jobs 22/17 on the screens (sa_en): a reorder from an order's details while the checkout stands at the delivery step
    // shows the basket step alone. The reorder pushed a second basket over the open steps, and the reset after the next
    // order went back to that basket only: back from the empty basket showed the ordered basket's steps (Pay now).
    @Test
    fun reorderDuringCheckoutShowsTheBasketStepAlone() {
        val main = startedWithItsBasket("sa_en")
        val number = placeOrder()
        koin.cart()
        val checkout = basketTab(main)
        val steps = { checkout.checkoutRouter.backstack.map { it.controller.javaClass.simpleName } }
        checkoutAgain(checkout)
        idle { steps().lastOrNull() == "DeliveryFragment" }
        // My orders lists the order; its row opens the order's details
        main.handleMessage(app.config.MyOrdersOpen)
        val row = { main.router.backstack.last().controller.view?.let { find(it) { v -> v is TextView && v.isShown && v.text.toString() == "#$number" } } }
        idle { row() != null }
        generateSequence(row()!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val reorder = { main.router.backstack.last().controller.view?.let { find(it) { v -> v.id == R.id.reorderButton && v.isShown && v.isEnabled } } }
        idle { reorder() != null }
        reorder()!!.performClick()
        idle { main.router.backstack.size == 1 && steps().lastOrNull() == "CartFragment2" }
        assertEquals(listOf("CartFragment2"), steps())
    }
}
