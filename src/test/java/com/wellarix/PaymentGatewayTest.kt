package com.wellarix

import android.app.Application
import android.os.Bundle
import app.checkout3.DeliveryPresentationModel
import me.dmdev.rxpm.widget.DialogControl
import org.koin.core.parameter.parametersOf
import stubs.shopserver.Gateways
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import app.base.ErrorEvent
import app.cart.CartPresenter
import app.checkout2.BankPaymentMethodType
import app.checkout2.CapitecPaymentMethodType
import app.checkout2.CardPaymentMethod
import app.checkout2.PaymentMethodsViewModel
import app.checkout2.PaymentMethodCode
import app.checkout2.PaymentMethodList
import app.checkout2.TamaraPaymentMethodKind
import app.checkout.OrderCompleteViewModel
import app.config.OrderCompleteOpen
import app.config.PaymentFormOpen
import app.config.StringResources2
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.data.system.Currency
import com.wellarix.data.system.ResourceProvider
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.AddCustomerAddressInteractor
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.delivery.GetDeliveryMethodsInteractor
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import com.wellarix.domain.delivery.SetDeliveryMethodInteractor
import com.wellarix.domain.guest.SetGuestEmailOnCartInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.domain.startup.StartUpInteractor
import com.wellarix.domain.versions.VersionsState
import com.wellarix.extension.toPrice
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.module.CartModule
import com.wellarix.magentographql.module.CustomerModule
import io.reactivex.observers.TestObserver
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * Job 19 (card, STC Pay, Capitec Pay, Google Pay, Tamara) and job 34 (Tabby pay later) on the payment screen's model
 * against the payment gateways' billing stand-ins of the local shop server, which decline every payment; job 20's request of
 * the web checkout's address when the shop answers it with errors only.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class PaymentGatewayTest {
    private lateinit var koin: Koin
    private val dataFile = System.getProperty("firebase.data")

    private fun start(country: Country) {
        Country.shared = country
        koin = startTheApp()
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
        koin.get<RefreshCatalogInteractor>().execute().await()
    }

    @After
    fun stop() {
        Currency.code = null
        stopTheApp()
        restoreFirebaseData(dataFile)
    }

    /** A cart of ten Ristretto with the address and courier delivery set: the payment step's start. */
    private fun cartReadyToPay(address: CustomerAddress) {
        koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
        koin.get<SetCurrentShippingAddressInteractor>().execute(address).await()
        val courier = koin.get<GetDeliveryMethodsInteractor>().execute().await().methods.first { it.type.isCourier }
        koin.get<SetDeliveryMethodInteractor>().execute(courier).await()
    }

    /** Saudi Arabia's logged-in customer with a cart ready to pay to the first saved address. */
    private fun saCustomerReadyToPay(): CustomerAddress {
        start(Country.SAUDI_ARABIA)
        return saCustomerLoggedInReadyToPay()
    }

    /** The same in the started app (the shop already behind a proxy of the test's). */
    private fun saCustomerLoggedInReadyToPay(): CustomerAddress {
        koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        val address = koin.get<CustomerAddressesInteractor>().execute().await().first()
        cartReadyToPay(address)
        return address
    }

    /** The customer's second saved address (Tahlia Street 4, Jeddah), saved after the cart went to the first. */
    private fun secondSavedAddress(): CustomerAddress {
        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
            street = listOf("Tahlia Street 4"), city = "Jeddah", phone = "0551234567", phonePrefix = "+966")).await()
        return koin.get<CustomerAddressesInteractor>().execute().await().last()
    }

    /** South Africa's guest with a cart ready to pay. */
    private fun zaGuestReadyToPay(): CustomerAddress {
        start(Country.SOUTH_AFRICA)
        val address = CustomerAddress(firstName = "Thandi", lastName = "Mokoena", street = listOf("Long Street 8"),
            city = "Cape Town", postcode = "8001", phone = "821234567", phonePrefix = "+27")
        cartReadyToPay(address)
        koin.get<SetGuestEmailOnCartInteractor>().execute("thandi@example.com").await()
        return address
    }

    /** Opens the payment screen's model as its view does, presses pay with [choice], waits for [done] (of the messages). */
    private fun pay(choice: Triple<*, *, *>, done: PaymentMethodsViewModel.(List<ErrorEvent>) -> Boolean): Pair<PaymentMethodsViewModel, List<ErrorEvent>> {
        val messages = TestObserver<ErrorEvent>()
        val payment = koin.get<PaymentMethodsViewModel>()
        payment.opened(messages, payment.emojiHolder.observable)
        payment.paymentMethodsState.consumer.accept(choice)
        idle { payment.done(messages.values()) }
        return payment to messages.values()
    }

    /** The one payment form that opened, once a form or an error came. */
    private fun pay(choice: Triple<*, *, *>): Pair<PaymentMethodsViewModel, PaymentFormOpen> =
        pay(choice) { it.any { m -> m is PaymentFormOpen } || shownMessage != null }.let { (payment, messages) ->
            val forms = messages.filterIsInstance<PaymentFormOpen>()
            assertEquals(payment.shownMessage.toString(), 1, forms.size)
            payment to forms.single()
        }

    private fun List<ErrorEvent>.noPaymentGoesOn() =
        assertTrue(toString(), none { it is OrderCompleteOpen || it is PaymentFormOpen })

    // Job 19, South Africa: Peach Payments declines the guest's card checkout; the screen shows the error, no order.
    @Test
    fun cardPaymentDeclinedByPeachPlacesNoOrder() {
        val address = zaGuestReadyToPay()

        val (payment, messages) = pay(Triple(CardPaymentMethod.DEFAULT, address, null)) { shownMessage != null }

        assertEquals("HTTP 400 Bad Request", payment.shownMessage)
        messages.noPaymentGoesOn()
        assertEquals(1, koin.cart().items.size)
    }

    // Job 19, Saudi Arabia: STC Pay opens a Checkout.com payment context (the OTP input shows); the OTP that the
    // gateway does not accept shows its error, and no order is placed. A start that fails (the shop refusing STC Pay on
    // the cart) shows the general payment message, and Pay starts again; it showed "The mapper function returned a null value."
    @Test
    fun stcPayOtpNotAcceptedPlacesNoOrder() {
        val refused = java.util.concurrent.atomic.AtomicBoolean()
        val contexts = java.util.concurrent.CopyOnWriteArrayList<String>() // the amounts of Checkout.com's payment contexts asked for
        withShopRefusing({ body -> if ("\"stcpay\"" in body) contexts += Regex("\"amount\":([0-9.]+)").find(body)?.groupValues?.get(1)
            "Not available.".takeIf { body.contains("checkoutcom_stcpay") && refused.compareAndSet(false, true) } }) {
            val address = saCustomerReadyToPay()

            val (payment, messages) = pay(Triple(PaymentMethodCode, address, null)) {
                missingAddressMessageState.valueOrNull != null || shownMessage != null
            }
            assertEquals(listOf("The payment could not be completed. Please try again.", null),
                listOf(payment.missingAddressMessageState.valueOrNull, payment.shownMessage))
            payment.paymentMethodsState.consumer.accept(Triple(PaymentMethodCode, address, null))
            idle { payment.paymentTokenState.valueOrNull.orEmpty().isNotEmpty() || payment.shownMessage != null }
            assertEquals(null, payment.shownMessage)
            // the context is for the basket's grand total in halalas (275.00 riyals)
            assertEquals(listOf("27500"), contexts)
            payment.paymentMethodsState.consumer.accept(Triple(PaymentMethodCode, address, "123456"))
            idle { payment.shownMessage != null }

            assertEquals("OTP value is not correct", payment.shownMessage)
            messages.noPaymentGoesOn()
            assertEquals(1, koin.cart().items.size)
        }
    }

    // Job 19, South Africa: Capitec Pay (Peach's stand-in set to approve) opens Peach's hosted checkout for the
    // checkout id Peach gave; the shopper's return to Peach's result address counts as paid, its cancel address as failed.
    @Test
    fun capitecPayOpensPeachsHostedCheckout() {
        val address = zaGuestReadyToPay()
        Gateways.approving = true
        try {
            val (payment, form) = pay(Triple(CapitecPaymentMethodType, address, null))
            val paid = "https://preprod-za.shop.example/peach/result"
            val cancelled = "https://preprod-sa.shop.example/peach/cancel"
            assertEquals(listOf(CapitecPaymentMethodType, payment.httpRestSettings.peachPaymentCheckoutBaseUrl + "/checkout", true, true, true, false),
                listOf(form.paymentMethodType, form.url, Regex("checkoutId: \"chk_\\w+\"").containsMatchIn(form.form),
                    paid.contains(form.successPart), cancelled.contains(form.failurePart), paid.contains(form.failurePart)))
        } finally {
            Gateways.approving = false
        }
    }

    // Job 19, South Africa: Capitec Pay's hosted page reaching Peach's result address (the checkout then reloads the
    // method, as its FlaggedLabel handler does) places the paid cart's order and opens the confirmation.
    @Test
    fun paidHostedPagePlacesTheOrder() {
        val address = zaGuestReadyToPay()
        Gateways.approving = true
        try {
            val (payment, messages) = pay(Triple(CapitecPaymentMethodType, address, null)) { it.any { m -> m is PaymentFormOpen } }
            payment.loadPaymentMethod(CapitecPaymentMethodType)
            idle { messages.any { it is OrderCompleteOpen } }
            assertTrue(messages.toString(), messages.filterIsInstance<OrderCompleteOpen>().single().orderNumber.isNotEmpty())
        } finally {
            Gateways.approving = false
        }
    }

    // Job 19 in the UAE: the payment step puts the guest's address on the cart as its billing address, phone prefix
    // included, as the app reads cart addresses back (telephone_prefix), and in the country's ISO code (AE, as the
    // shipping address goes).
    @Test
    fun uaeGuestsBillingAddressKeepsItsPhonePrefix() {
        start(Country.UNITED_ARAB_EMIRATES)
        val address = CustomerAddress(firstName = "Omar", lastName = "Ali", street = listOf("Sheikh Zayed Road 1"), city = "Dubai",
            phone = "1234567", phonePrefix = "050", area = "Downtown", house = "Villa 2", landmark = "Mall")
        cartReadyToPay(address)

        koin.get<PaymentMethodsViewModel>().setBillingAddress(address).await()

        val billing = (runBlocking { CartModule.cartQuery(koin.cart().cartId) } as Result.Success).value?.billingAddress
        assertEquals(listOf("Sheikh Zayed Road 1", "050", "AE"), listOf(billing?.street?.single(), billing?.telephonePrefix, billing?.country?.code))
    }

    // Job 19, Saudi Arabia (the launch's start-up has read the store's currency): Google Pay sets the billing address
    // on the shop's cart and is asked for the cart's grand total in riyals.
    @Test
    fun googlePayIsAskedForTheGrandTotalInRiyals() {
        val address = saCustomerReadyToPay()
        koin.get<StartUpInteractor>().execute().await()

        val (payment, _) = pay(Triple(PaymentMethodList.DEFAULT, address, null)) {
            googlePayRequestState.valueOrNull != null || shownMessage != null
        }

        val total = payment.googlePayRequestState.valueOrNull?.getJSONObject("transactionInfo")
        assertEquals(listOf(String.format(java.util.Locale.US, "%.2f", koin.cart().totals.grandTotal), "SAR", address.street),
            listOf(total?.getString("totalPrice"), total?.getString("currencyCode"), koin.cart().billingAddress?.street))
    }

    // Job 19, Saudi Arabia: Tamara is set on the cart, its order is placed and the screen opens Tamara's
    // checkout page of that order, which ends on Tamara's success or failure page of the same order.
    @Test
    fun tamaraOpensItsCheckoutOfTheOrder() {
        saCustomerReadyToPay()
        val address = secondSavedAddress()

        val (_, form) = pay(Triple(TamaraPaymentMethodKind, address, null))

        val order = form.token.orEmpty()
        assertEquals(listOf(TamaraPaymentMethodKind, true, "/tamara/pay/$order", "/tamara/result/$order/success", "/tamara/result/$order/failure"),
            listOf(form.paymentMethodType, order.isNotEmpty(), URL(form.url).path, URL(form.successPart).path, URL(form.failurePart).path))
        // The order is billed to the address picked at pay, the second saved one.
        val placed = (runBlocking { CustomerModule.customer(koin.get<TokenProvider>().tokenRelay.value()) } as Result.Success).value?.orders?.items
        assertEquals(listOf("Tahlia Street 4"), placed?.single { it.number == order }?.billingAddress?.street)
    }

    // Job 19, Saudi Arabia: another shopper bought the Ristretto while the customer was at the payment step (5 left of
    // the 10 in the basket); Pay (Tamara) stops at the stock check with the out-of-stock message (it showed "Ristretto").
    @Test
    fun payingForAProductGoneOutOfStockSaysSo() {
        val address = saCustomerReadyToPay()
        anotherShopperBuys("CO-RISTRETTO", 495)

        val (payment, messages) = pay(Triple(TamaraPaymentMethodKind, address, null)) {
            missingAddressMessageState.valueOrNull != null || shownMessage != null
        }

        assertEquals(listOf("Ristretto is out of stock. Please change your basket.", null),
            listOf(payment.missingAddressMessageState.valueOrNull, payment.shownMessage))
        messages.noPaymentGoesOn()
    }

    // Job 34: Tabby rejects the pay-later session; the screen shows its general payment error and opens no Tabby page.
    @Test
    fun tabbySessionRejectedOpensNoCheckout() {
        val address = saCustomerReadyToPay()

        val (payment, messages) = pay(Triple(BankPaymentMethodType, address, null)) {
            missingAddressMessageState.valueOrNull != null || shownMessage != null
        }

        assertEquals(null, payment.shownMessage)
        assertEquals(koin.get<ResourceProvider>().getString(StringResources2.payment_general_error_dialogMessage),
            payment.missingAddressMessageState.valueOrNull)
        messages.noPaymentGoesOn()
        assertEquals(1, koin.cart().items.size)
    }

    // Job 34: Tabby rejects the pay-later session that the payment step asks for as it opens; Tabby is then not among
    // the methods offered (it was, and paying with it could only fail).
    @Test
    fun tabbyRejectingTheSessionIsNotOffered() {
        saCustomerReadyToPay()
        val payment = koin.get<PaymentMethodsViewModel>()
        payment.opened(TestObserver(), payment.emojiHolder.observable)
        idle { payment.paymentMethodsListState.valueOrNull.orEmpty().isNotEmpty() }
        val kinds = payment.paymentMethodsListState.value.map { it.first }
        assertEquals(listOf(true, false), listOf(CardPaymentMethod.DEFAULT in kinds, BankPaymentMethodType in kinds))
    }

    // Job 34 on the machine screen (job 6): the store's Firebase tabby_enable offers Tabby's instalments under the price.
    // In sa_en (on) the Compact machine's screen shows 4 payments of a quarter of 449.00; with the Saudi flag off (the
    // test's copy of the data) and in South Africa (off) it shows none, once the screen's reads were answered.
    @Test
    fun tabbyBannerFollowsTheStoresSetting() {
        start(Country.SAUDI_ARABIA)
        fun banner(): String? {
            val (activity, _) = onScreen(app.product.ProductDetailFragment(Bundle().apply {
                putInt("product_id_arg", 201); putInt("product_variant_id_arg", -1); putBoolean("openedFromEO", false); putString("openedFrom", "catalog") }))
            fun shown(id: Int) = find(activity.window.decorView) { it.id == id && it.isShown } as android.widget.TextView?
            idle { shown(R.id.tabbyBannerText)?.text?.isNotEmpty() == true || find(activity.window.decorView) { it is android.widget.TextView && it.isShown && it.text.contains("449") } != null && org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle }
            return shown(R.id.tabbyBannerText)?.text?.toString()
        }
        assertEquals("or 4 interest-free payments of " + (449f / 4).toPrice() + ".\nLearn more", banner())
        useFirebaseData(dataFile) { org.json.JSONObject(it).apply { getJSONObject("ksa").put("tabby_enable", false) }.toString() }
        assertEquals(null, banner())
        Country.shared = Country.SOUTH_AFRICA
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
        assertEquals(null, banner())
    }

    // Job 34: Tabby offers its instalments (its stand-in set to approve); the screen opens Tabby's page (the session's
    // web_url), whose end on the shop's success address counts as paid, not failed. The session's items go with their
    // unit prices, as the basket row shows them (10 x 25.00; the row's 250.0 went as the unit price).
    @Test
    fun tabbySessionCreatedOpensItsCheckout() {
        start(Country.SAUDI_ARABIA)
        val sessions = mutableListOf<String>()
        withShopRefusing({ body -> if ("merchant_urls" in body) sessions += body; null }) {
            saCustomerLoggedInReadyToPay()
            val address = secondSavedAddress()
            Gateways.approving = true
            try {
                val messages = TestObserver<ErrorEvent>()
                val payment = koin.get<PaymentMethodsViewModel>()
                payment.opened(messages, payment.emojiHolder.observable)
                payment.paymentMethodsState.consumer.accept(Triple(BankPaymentMethodType, address, null))
                idle { messages.values().any { it is PaymentFormOpen } || payment.missingAddressMessageState.valueOrNull != null }
                val form = messages.values().filterIsInstance<PaymentFormOpen>().single()
                assertEquals(listOf(BankPaymentMethodType, true, false),
                    listOf(form.paymentMethodType, form.url.contains(form.successPart), form.url.contains(form.failurePart)))
                assertEquals(listOf("Tahlia Street 4"), koin.cart().billingAddress?.street) // billed to the address picked at pay
            } finally {
                Gateways.approving = false
            }
        }
        val session = com.google.gson.JsonParser.parseString(sessions.last()).asJsonObject["payment"].asJsonObject
        val items = session["order"].asJsonObject["items"].asJsonArray
        // The session asks for the basket's grand total.
        assertEquals(listOf("275.0", "Ristretto 10 25.0"), listOf(session["amount"].asString) + items.map { it.asJsonObject.let { item -> "${item["title"].asString} ${item["quantity"].asInt} ${item["unit_price"].asString}" } })
    }

    // Job 34: no billing address is known (none chosen, no default one, no delivery address; Tabby's row has no address
    // part): Tabby (its stand-in set to approve) still opens its page; it showed "Please choose a billing address".
    @Test
    fun tabbyWithoutABillingAddressOpensItsCheckout() {
        saCustomerReadyToPay()
        Gateways.approving = true
        try {
            val (payment, messages) = pay(Triple(BankPaymentMethodType, null, null)) {
                it.any { m -> m is PaymentFormOpen } || missingAddressMessageState.valueOrNull != null || shownMessage != null
            }
            assertEquals(listOf(null, null, 1), listOf(payment.missingAddressMessageState.valueOrNull, payment.shownMessage,
                messages.filterIsInstance<PaymentFormOpen>().count { it.paymentMethodType == BankPaymentMethodType }))
        } finally {
            Gateways.approving = false
        }
    }

    // Job 1 with the payment REST clients: a change of store in the same process (the app restarts its activity and
    // launches again) reaches the one shared HTTP client, whose calls then carry the new store's code.
    @Test
    fun restClientsSendTheStoreOfTheLatestLaunch() {
        start(Country.SAUDI_ARABIA)
        val sent = mutableListOf<String?>()
        val client = koin.get<OkHttpClient>().newBuilder().addInterceptor { chain ->
            sent += chain.request().header("Store")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("").body("".toResponseBody()).build()
        }.build()
        fun call() = client.newCall(Request.Builder().url(koin.get<BaseUrlProvider>().baseUrl).build()).execute().close()
        call()
        Country.shared = Country.SOUTH_AFRICA
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
        call()
        assertEquals(listOf("sa_en", "za_en"), sent)
    }

    // Job 20 in the UAE: when the shop answers the checkout-URL request with GraphQL errors and no data, the delivery
    // step shows the shop's message (the errors' text), not the name of the app's exception.
    @Test
    fun checkoutUrlRequestAnsweredWithErrorsOnlyShowsTheShopsMessage() {
        start(Country.UNITED_ARAB_EMIRATES)
        // The app's shop address answers as the shop server does, but the checkout-URL request with errors only.
        withShopRefusing({ body -> "The checkout is closed.".takeIf { body.contains("requestCheckoutUrl") } }) {
            koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
            koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
            val step = koin.get<DeliveryPresentationModel> { parametersOf(Bundle()) }
            step.opened(TestObserver(), step.emojiHolder.observable)
            val shown = mutableListOf<Any?>()
            step.displayed.displayed.observable.subscribe { if (it is DialogControl.Display.Displayed<*>) shown += it.data }
            courierChosen(step)
            step.proceedToPayment()
            idle { shown.isNotEmpty() }
            assertEquals(listOf("The checkout is closed."), shown)
        }
    }

    // Job 19, Saudi Arabia: Tamara (its stand-in set to approve) is paid for a placed order: its payment page leads to
    // its success page, and the confirmation that this opens (the checkout's FlaggedLabel handler) shows the shop's
    // order of the basket, which is emptied.
    @Test
    fun tamarasSuccessPageConfirmsAPlacedOrder() {
        val address = saCustomerReadyToPay()
        Gateways.approving = true
        try {
            val (_, form) = pay(Triple(TamaraPaymentMethodKind, address, null))
            val page = URL(form.url).openConnection() as HttpURLConnection
            page.instanceFollowRedirects = false
            assertEquals(form.successPart, page.getHeaderField("Location"))
            val done = koin.get<OrderCompleteViewModel> { parametersOf(form.token) }
            done.opened(TestObserver(), done.emojiHolder.observable)
            idle { done.itemsState.value.isNotEmpty() }
            assertEquals(listOf(1, 0), listOf(done.itemsState.value.size, koin.cart().items.size))
        } finally {
            Gateways.approving = false
        }
    }
}
