package com.wellarix

import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.callback.CatalogController
import app.config.ProductListOpen
import app.lastorders.LastOrdersFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import app.cart.CartPresenter
import checkout.CheckoutController
import app.product.ProductDetailFragment
import app.product.ProductDetailFragment2
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.extension.findByTag
import com.wellarix.magentographql.core.Http
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.content.TextContent
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import ui.main.MainScreenController
import ui.main.routerFor
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The start as the user meets it: MainActivity from the first start's country list, the launch screen's update
 * dialogs, the idle log-out and links that open the app.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class StartScreensTest {
    private lateinit var koin: Koin
    private val dataFile = System.getProperty("firebase.data")
    private var dialogsBefore = 0
    private fun idleCheck() = koin.get<WorkManager>().getWorkInfosForUniqueWork("check_inactivity_work").get().filter { it.state == WorkInfo.State.ENQUEUED }.map { it.initialDelayMillis }
    private fun idleCheckCancelled() = koin.get<WorkManager>().getWorkInfosForUniqueWork("check_inactivity_work").get().all { it.state == WorkInfo.State.CANCELLED }

    @Before
    fun start() {
        dialogsBefore = ShadowDialog.getShownDialogs().size
        koin = startTheApp()
        // The Application's workManagerFactory() (Koin builds the workers), on a clock that moves with Robolectric's.
        val wallClock = System.currentTimeMillis()
        val configuration = Configuration.Builder().setWorkerFactory(KoinWorkerFactory())
            .setClock(Clock { wallClock + SystemClock.elapsedRealtime() }).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration))
    }

    @After
    fun stop() {
        WorkManagerImpl.setDelegate(null)
        restoreFirebaseData(dataFile)
        stopTheApp()
        RxJavaPlugins.setFailOnNonBlockingScheduler(false)
        RxJavaPlugins.setOnBeforeBlocking(null)
    }


    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().drop(dialogsBefore).filter { it.isShowing }
    private fun shownText(text: String) =
        dialogs().firstNotNullOfOrNull { dialog -> find(dialog.window!!.decorView) { it is TextView && it.text.toString() == text } }

    /** The Firebase data with the android node's update versions above the app's 2.43.1 (or not). */
    private fun versions(must: String, recommend: String) {
        useFirebaseData(dataFile) { it.replace("\"must\": \"2.0.0\"", "\"must\": \"$must\"").replace("\"recommend\": \"2.43.1\"", "\"recommend\": \"$recommend\"") }
    }

    /** The Firebase data with the android node of the country [node] (e.g. "kwt") excluding the product [id]. */
    private fun excludes(node: String, id: Int) {
        useFirebaseData(dataFile) { org.json.JSONObject(it).apply { getJSONObject(node).getJSONObject("android").put("exclude_products", org.json.JSONArray(listOf(id))) }.toString() }
    }

    /** MainActivity started as the launcher does, once its main screen shows. */
    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        .setup().also { main -> idle { main.get().mainScreen()?.view != null } }
    private fun MainActivity.mainScreen() = router.backstack.map { it.controller }.filterIsInstance<MainScreenController>().firstOrNull()

    // Job 2: a recommended version above the app's shows the optional update; "Later" goes on to the main screen, "Update"
    // opens the app's store listing.
    @Test
    fun optionalUpdateLaterGoesOnToTheMainScreen() {
        versions(must = "2.0.0", recommend = "3.0.0")
        val activity = firstStart("ae_en")
        idle { shownText("Later") != null }
        assertNotNull(shownText("Update available"))
        assertNotNull(shownText("A new version of the app is available."))
        shownText("Later")!!.performClick()
        idle { activity.mainScreen() != null }
        assertNotNull(activity.mainScreen())
        // Opened again, the app offers it again; "Update" opens the app's store listing.
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        idle { shownText("Update") != null }
        shownText("Update")!!.performClick()
        val store = startedActivity(again) { it.action == Intent.ACTION_VIEW } // past the permission requests started before it
        assertEquals(Uri.parse("market://details?id=com.wellarix"), store?.data)
    }

    // Job 2: a required version above the app's shows the forced update, whose only button opens the app's store listing.
    @Test
    fun forcedUpdateOpensTheStoreListing() {
        versions(must = "3.0.0", recommend = "3.0.0")
        val activity = firstStart("ae_en")
        idle { shownText("Update") != null }
        assertNotNull(shownText("Update required"))
        shownText("Update")!!.performClick()
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=com.wellarix"), store.data)
    }

    // Job 2: on a phone without a store app the forced update's button opens the app's listing on the store's web page.
    @Test
    fun forcedUpdateWithoutAStoreAppOpensTheWebListing() {
        versions(must = "3.0.0", recommend = "3.0.0")
        val activity = firstStart("ae_en")
        idle { shownText("Update") != null }
        // No app takes market: links (an unanswered link fails as on a phone); a browser takes web pages.
        val browser = android.content.ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(activity.packageManager).addActivityIfNotPresent(browser)
        shadowOf(activity.packageManager).addIntentFilterForActivity(browser, android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shownText("Update")!!.performClick()
        val store = startedActivity(activity) { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.wellarix"), store?.data)
    }

    // Job 2: with the store's shop address missing in Firebase the launch shows its network error; OK tries again, and a
    // retry that fails too shows the error again (it stays up).
    @Test
    fun launchErrorOkTriesAgain() {
        useFirebaseData(dataFile) { it.replace("\"base_url\":", "\"no_base_url\":") }
        firstStart("ae_en")
        val text = "Network error. Please check your connection and try again."
        fun errors() = ShadowDialog.getShownDialogs().drop(dialogsBefore).filter { dialog -> find(dialog.window!!.decorView) { it is TextView && it.text.toString() == text } != null }
        idle { errors().any { it.isShowing } }
        (errors().single() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle { errors().size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), errors().map { it.isShowing })
    }

    // Job 32: a logged-in customer who leaves the app untouched for 20 minutes is logged out and told so.
    @Test
    fun idleCustomerIsLoggedOutAndTold() {
        val activity = firstStart("ae_en")
        idle { activity.mainScreen() != null }
        val customer = CustomerCredentials("customer@example.com", "Secret123!")
        koin.get<AuthGateway>().refresh(customer).await()
        koin.get<CredentialsGateway>().save(customer).blockingAwait()
        activity.onUserInteraction()
        idle { idleCheck() == listOf(TimeUnit.MINUTES.toMillis(20)) } // enqueued on WorkManager's thread, its start posted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21))
        idle { shownText("Session expired") != null }
        assertEquals(GuestCredentials, koin.get<CredentialsGateway>().currentCredentials())
        assertNotNull(shownText("You were logged out after a period of inactivity. Please log in again."))
    }

    // Job 32: a customer who logs out on My account (asked across the screen) leaves no idle log-out behind, nor do the
    // visitor's touches start one: 20 minutes on, the visitor is not told "Session expired" (sa_en).
    @Test
    fun logOutOnMyAccountLeavesNoIdleLogOutBehind() {
        val activity = firstStart("sa_en")
        idle { activity.mainScreen()?.view != null }
        koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        activity.onUserInteraction()
        idle { idleCheck() == listOf(TimeUnit.MINUTES.toMillis(20)) } // enqueued on WorkManager's thread, its start posted
        activity.mainScreen()!!.binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_my_account
        val logOut = { find(activity.window.decorView) { it.id == R.id.logoutTextView && it.isShown } }
        idle { logOut() != null }
        logOut()!!.performClick()
        idle { shownText("Yes") != null }
        // the question lies across the screen as alert dialogs do (their least width), not squeezed round its few words
        val question = shownText("Yes")!!.rootView
        idle { question.width * 100 >= activity.window.decorView.width * 95 }
        assertTrue("${question.width} px of ${activity.window.decorView.width}", question.width * 100 >= activity.window.decorView.width * 95)
        generateSequence(shownText("Yes")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle { logOut() == null && idleCheckCancelled() } // the log-out cancels the check once the preferences are cleared (in the background)
        activity.onUserInteraction() // the visitor goes on using the app
        idleCheck() // read after any check the touch enqueued (WorkManager's one thread), its start posted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21))
        idle { idleCheckCancelled() } // the check left would run on WorkManager's thread and then tell
        assertEquals(listOf(GuestCredentials, null), listOf(koin.get<CredentialsGateway>().currentCredentials(), shownText("Session expired")?.let { (it as TextView).text }))
    }

    // Job 32: the idle log-out's notice shows once: MainActivity made again afterwards (the screen turned, seen in sa_ar)
    // does not show it again, though the customer closed it and logged in again (its model is kept over the change).
    @Test
    fun idleLogOutNoticeIsNotShownAgainWhenTheActivityIsMadeAgain() {
        firstStart("sa_ar")
        val main = startMain()
        val customer = CustomerCredentials("customer@example.com", "Secret123!")
        koin.get<AuthGateway>().refresh(customer).await()
        koin.get<CredentialsGateway>().save(customer).blockingAwait()
        main.get().onUserInteraction()
        idle { idleCheck() == listOf(TimeUnit.MINUTES.toMillis(20)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21))
        fun notices() = dialogs().filter { dialog -> generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === main.get() } &&
            find(dialog.window!!.decorView) { it is TextView && it.text.toString() == "Session expired" } != null }
        idle { notices().isNotEmpty() }
        find(notices().single().window!!.decorView) { it is TextView && it.text.toString() == "OK" }!!.performClick()
        koin.get<LoginInteractor>().execute(customer, true).await()
        main.recreate()
        idle { main.get().mainScreen()?.view != null }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(0, notices().size)
    }

    // Job 2: a logged-in customer whose token the shop no longer takes (it expired meanwhile) opens the app again: the
    // basket's refresh logs in again with the saved credentials instead of showing the shop's refusal. The store and
    // language chosen (job 1) stay though the phone's language is Arabic by then. The start reloads the profile: an address
    // added on the shop meanwhile is among the customer's addresses (the delivery step's list).
    @Test
    fun expiredTokenIsRenewedWithoutAnErrorWhenTheAppOpensAgain() {
        val activity = firstStart("ae_en")
        idle { activity.mainScreen()?.view != null }
        koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        val token = koin.get<TokenProvider>().tokenRelay
        // An address the customer added on the shop meanwhile (the app's copy of the profile knows it not).
        (java.net.URL("http://127.0.0.1:${stubs.shopserver.ShopServer.port()}/graphql").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Authorization", "Bearer ${token.value()}"); setRequestProperty("Store", "ae_en")
            outputStream.use { it.write(("{\"query\":\"mutation A(\$input: CustomerAddressInput!) { createCustomerAddress(input: \$input) { id } }\"," +
                "\"variables\":{\"input\":{\"firstname\":\"Mona\",\"lastname\":\"Saleh\",\"city\":\"Dubai\",\"telephone\":\"501234567\",\"street\":[\"Villa 9\"]}}}").toByteArray()) }
            assertEquals(200, responseCode)
        }
        // The basket's fetches sent with the expired token, and those answered.
        val (sent, answered) = java.util.concurrent.atomic.AtomicInteger() to java.util.concurrent.atomic.AtomicInteger()
        Http.httpClient.plugin(HttpSend).intercept { request ->
            val expired = request.headers["Authorization"] == "Bearer expired" && (request.body as? TextContent)?.text?.contains("customerCart") == true
            if (expired) sent.incrementAndGet()
            execute(request).also { if (expired) answered.incrementAndGet() } }
        token.update("expired")
        java.util.Locale.setDefault(java.util.Locale("ar"))
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        assertEquals("ae_en", koin.get<BaseUrlProvider>().storeHeader)
        idle { token.value() != "expired" }
        val addresses = { koin.get<com.wellarix.data.gateway.CustomerAddressesGateway>().addressesValue().orEmpty().flatMap { it.street } }
        idle { "Villa 9" in addresses() }
        assertEquals(listOf("Villa 9"), addresses().filter { it == "Villa 9" })
        // The refused fetch handled: each basket's refresh has ended (retried after the new log-in, or its error given)
        // and what it posted to the screen has run.
        val baskets = { listOf(activity, again).mapNotNull { (it.router.findByTag(app.cart.CartFragment2::class.java.name) as app.cart.CartFragment2?)?.presentationModel } }
        val handled = { sent.get() == answered.get() && baskets().size == 2 && baskets().none { it.isBusy.valueOrNull != false } && shadowOf(Looper.getMainLooper()).isIdle }
        idle(handled)
        assertTrue(handled())
        assertEquals(emptyList<String>(), dialogs().flatMap { dialog -> views(dialog.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() } })
    }

    // Job 2: a remembered customer whose saved password the shop no longer takes (changed elsewhere, sa_en) opens the
    // app again: the start's renewal is refused, the customer stays logged in, and the main screen shows. Its screen
    // event waited on the main thread for a profile that nothing loads; such a wait fails at once here (no hang).
    @Test
    fun refusedRenewalAtTheStartStillShowsTheMainScreen() {
        firstStart("sa_en")
        koin.get<CredentialsGateway>().save(CustomerCredentials("customer@example.com", "OldSecret1!")).blockingAwait()
        RxJavaPlugins.setOnBeforeBlocking { Looper.getMainLooper().isCurrentThread }
        RxJavaPlugins.setFailOnNonBlockingScheduler(true)
        val main = startMain()
        assertEquals(listOf(true, CustomerCredentials::class.java, ""), listOf(main.get().mainScreen()?.view != null,
            koin.get<CredentialsGateway>().currentCredentials().javaClass, koin.get<TokenProvider>().tokenRelay.value()))
    }

    // Job 33: Android hands the app's links to MainActivity; a link to a category opens the order tab on that category's
    // page; a link to the orders opens the history, one to home the home tab; a link with another store restarts the app
    // in that store.
    @Test
    fun linksOpenTheirScreens() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("brandapp://?more=orders")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)
        assertEquals(MainActivity::class.java.name, handler?.activityInfo?.name)
        val main = firstStart("ae_en")
        idle { main.mainScreen() != null }
        fun open(link: String): MainActivity {
            val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
            idle { activity.mainScreen() != null }
            return activity
        }
        val machines = open("brandapp://?category=20")
        val tabs = find(machines.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        idle { tabs.selectedItemId == R.id.main_bottom_bar_order }
        assertEquals(R.id.main_bottom_bar_order, tabs.selectedItemId)
        val catalog = find(machines.router.findByTag(CatalogController::class.java.name)!!.view!!) { it is TabLayout } as TabLayout
        idle { catalog.selectedTabPosition == 1 }
        assertEquals("Machines", catalog.getTabAt(catalog.selectedTabPosition)!!.text)
        val orders = open("brandapp://?more=orders")
        idle { orders.router.backstack.last().controller is LastOrdersFragment }
        assertEquals(LastOrdersFragment::class.java, orders.router.backstack.last().controller.javaClass)
        // A link to home shows the home tab once followed (the navigator holds no link, its message handled).
        val home = open("brandapp://?more=home")
        idle { !koin.get<com.wellarix.domain.navscheme.WellarixSchemeNavigator>().isDirty && shadowOf(Looper.getMainLooper()).isIdle }
        assertEquals(R.id.main_bottom_bar_home, home.mainScreen()!!.binding.bottomNavigation.selectedItemId)
        // A link naming another store restarts the app in that store, and the restarted app follows the link.
        val storeLink = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("brandapp://?store=kw&more=orders"))).setup().get()
        val kuwait = Robolectric.buildActivity(MainActivity::class.java, shadowOf(storeLink).nextStartedActivity).setup().get()
        idle { kuwait.router.backstack.last().controller is LastOrdersFragment }
        assertEquals(LastOrdersFragment::class.java, kuwait.router.backstack.last().controller.javaClass)
        assertEquals("kw_en", koin.get<BaseUrlProvider>().storeHeader)
    }

    // Job 33: MainActivity opened by a link and made again (the screen turned, kw_en) after the user left the link's screen
    // comes back to its main screen: its intent's link was followed again before the launch that the new activity shows
    // had ended, which left the orders over the launch screen for good.
    @Test
    fun linkIsNotFollowedAgainWhenTheActivityIsMadeAgain() {
        firstStartOf("kw_en").pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("brandapp://?more=orders"))).setup()
        idle { main.get().router.backstack.last().controller is LastOrdersFragment }
        assertEquals(LastOrdersFragment::class.java, main.get().router.backstack.last().controller.javaClass)
        main.get().onBackPressed()
        main.recreate()
        idle { main.get().mainScreen()?.view != null }
        assertEquals(listOf(MainScreenController::class.java), main.get().router.backstack.map { it.controller.javaClass })
    }

    // Job 33: a link to a product of another store (Kuwait's 111, which the Saudi store leaves out) restarts the app in
    // that store and opens the product on the order tab; it was looked up in the old store's product list.
    @Test
    fun linkToAProductOfAnotherStoreOpensItThere() {
        excludes("ksa", 111)
        firstStart("sa_en")
        koin.get<ProductInfoByIdInteractor>().execute(101).await()
        val link = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("brandapp://?store=kw&product=111"))).setup().get()
        val kuwait = Robolectric.buildActivity(MainActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
        idle { kuwait.mainScreen()?.binding?.bottomNavigation?.selectedItemId == R.id.main_bottom_bar_order }
        assertEquals(R.id.main_bottom_bar_order, kuwait.mainScreen()!!.binding.bottomNavigation.selectedItemId)
    }

    // Job 33: a link to a product of a category (ae_en, ?category=10&subproduct=103, Light blend) opened while the shop
    // refuses the catalogue opens the product's screen and the app still answers: the product's analytics waited on the
    // main thread for a catalogue that never came, which froze the app (such a wait fails at once here, no hang).
    @Test
    fun linkToAProductWhileTheCatalogueIsRefusedLeavesTheAppAnswering() = withShopRefusing({ body -> "Service unavailable".takeIf { "sku: {in: []}" in body } }) {
        firstStartOf("ae_en").pause().stop().destroy()
        var waits = 0
        RxJavaPlugins.setOnBeforeBlocking { Looper.getMainLooper().isCurrentThread.also { if (it) waits++ } }
        RxJavaPlugins.setFailOnNonBlockingScheduler(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("brandapp://?category=10&subproduct=103"))).setup().get()
        val shown = { (main.router.findByTag(app.callback.OrderController::class.java.name) as app.callback.OrderController?)?.orderRouter?.backstack?.lastOrNull()?.controller }
        idle { shown() is ProductDetailFragment2 }
        assertEquals(listOf(ProductDetailFragment2::class.java, 0), listOf(shown()?.javaClass, waits))
    }

    // Job 1: the country icon on Home picks another store and language: the app restarts in it (right to left for Arabic),
    // without the basket and the log-in; both shop clients send the new store and Home shows that store's delivery block.
    // The customer's idle log-out (job 32) goes with the log-in: 20 minutes on, no "Session expired" tells the visitor of it.
    // The catalogue leaves out the products that the new store's Firebase settings exclude (android.exclude_products).
    // The change's analytics event (Adjust's CHANGE_REGION) names the store left and the store chosen.
    @Test
    fun storeChosenOnHomeRestartsTheAppInIt() {
        excludes("kwt", 111)
        val saudi = firstStart("sa_en")
        idle { saudi.findViewById<View>(R.id.chooseLanguageImageView) != null }
        koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        saudi.onUserInteraction()
        idle { idleCheck() == listOf(TimeUnit.MINUTES.toMillis(20)) }
        koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
        val kuwait = storeChosenOnHome(saudi, "kw_ar")
        fun block() = (kuwait.findViewById<View>(R.id.headerWebView) as? WebView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
        idle { block() != null }
        assertEquals(View.LAYOUT_DIRECTION_RTL, kuwait.window.decorView.layoutDirection)
        assertEquals("kw_ar", koin.get<BaseUrlProvider>().storeHeader)
        assertEquals("kw_ar", com.wellarix.magentographql.core.Config.store)
        assertEquals(listOf("old_region=SA, new_region=KW"), ShadowLog.getLogsForTag("Adjust").mapNotNull { Regex("ros75i.*(old_region=.*KW)").find(it.msg)?.groupValues?.get(1) })
        assertEquals(GuestCredentials, koin.get<CredentialsGateway>().currentCredentials())
        assertEquals(0, koin.cart().totalItemCount)
        assertTrue(block()!!, block()!!.contains("Free delivery from 300 on every order."))
        kuwait.mainScreen()!!.binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_order
        fun capsules() = listOf("Ristretto", "Strong mug blend").filter { name -> find(kuwait.window.decorView) { it is TextView && it.isShown && it.text.toString() == name } != null }
        idle { capsules() == listOf("Ristretto") }
        assertEquals(listOf("Ristretto"), capsules())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21))
        idle { idleCheckCancelled() }
        assertEquals(null, shownText("Session expired"))
    }

    // The frame (jobs 6, 8): a machine opened on the basket tab (its basket row sends ProductListOpen to MainActivity)
    // stays on the machine screen, which re-opens itself on its first colour as the order tab's does (ProductDetailOpen).
    @Test
    fun machineOpenedOnTheBasketTabShowsItsColour() {
        val main = firstStart("ae_en")
        idle { main.mainScreen()?.view != null }
        main.mainScreen()!!.binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_basket
        main.handleMessage(ProductListOpen(201, OpenedFrom.ProductInfoOpenedFrom.Basket.text))
        val basket = main.mainScreen()!!.adapter.routerFor(R.id.main_bottom_bar_basket)!!
        fun colours() = (basket.backstack.last().controller.view?.let { view -> find(view) { it is RadioGroup && it.childCount > 0 } } as? RadioGroup)
            ?.let { group -> (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.filter { it.isChecked }.map { it.tag } }
        idle { colours() == listOf(2011) }
        assertEquals(ProductDetailFragment::class.java, basket.backstack.last().controller.javaClass)
        assertEquals(listOf(2011), colours())
    }

    // The frame: MainActivity made again by the system (the screen turned, a setting changed) builds its main screen
    // again from the saved views, the basket tab's included (its coupon and recycling bag rows share ids).
    @Test
    fun mainScreenIsRestoredWhenTheActivityIsMadeAgain() {
        firstStart("ae_en")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        idle { main.get().mainScreen()?.adapter?.routerFor(R.id.main_bottom_bar_basket)?.backstack?.lastOrNull()?.controller?.view != null }
        main.recreate()
        idle { main.get().mainScreen()?.view != null }
        assertEquals(CheckoutController::class.java, main.get().mainScreen()!!.adapter.routerFor(R.id.main_bottom_bar_basket)!!.backstack.single().controller.javaClass)
    }

    // The frame (job 3): made again with the log-in sheet open, MainActivity comes back to its main screen with the
    // sheet again on it (Android makes the sheet again from its saved state, with no argument).
    @Test
    fun logInSheetIsRestoredWhenTheActivityIsMadeAgain() {
        firstStart("sa_en")
        val main = startMain()
        main.get().handleMessage(app.config.LoginOpen(com.wellarix.data.analytics.OpenedFrom.LoginOpenFrom.Settings))
        fun sheet() = main.get().supportFragmentManager.fragments.filterIsInstance<app.login.LoginDialog>().firstOrNull()
        idle { sheet()?.dialog != null }
        main.recreate()
        idle { main.get().mainScreen()?.view != null }
        assertNotNull(main.get().mainScreen()?.view)
        assertNotNull(sheet())
    }

    // The frame (job 25): made again with the club screen open on My account (sa_en), MainActivity comes back to its
    // main screen (the club's spinner and My account's loading cover shared an id on views of different classes).
    @Test
    fun clubScreenOnMyAccountIsRestoredWhenTheActivityIsMadeAgain() {
        val first = firstStart("sa_en")
        idle { first.mainScreen()?.view != null }
        koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        val main = startMain()
        main.get().mainScreen()!!.binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_my_account
        val account = { main.get().router.findByTag(app.account.MyAccountController::class.java.name) as app.account.MyAccountController? }
        idle { account()?.view != null }
        account()!!.handleMessage(app.config.ClubNavigationMarker)
        idle { account()!!.myAccountRouter.backstack.last().controller.let { it is app.defaultscreen.ClubScreen && it.view != null } }
        main.recreate()
        idle { main.get().mainScreen()?.view != null }
        assertNotNull(main.get().mainScreen()?.view)
    }

    // The frame (job 3): the basket promo pop-up closed switches to the basket tab once; back from a screen over the main
    // screen (the order history, opened on Home) shows Home again (the closing was kept and replayed at each binding).
    @Test
    fun closedPromoPopUpSwitchesToTheBasketOnlyOnce() {
        val main = firstStart("ae_en")
        idle { main.mainScreen()?.view != null }
        koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
        fun popUp() = dialogs().firstOrNull { find(it.window!!.decorView) { v -> v is WebView } != null } as AlertDialog?
        idle { popUp() != null }
        popUp()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        fun tab() = main.mainScreen()!!.binding.bottomNavigation.selectedItemId
        idle { tab() == R.id.main_bottom_bar_basket }
        assertEquals(R.id.main_bottom_bar_basket, tab())
        main.mainScreen()!!.binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_home
        main.handleMessage(app.config.MyOrdersOpen)
        idle { main.router.backstack.last().controller.let { it is LastOrdersFragment && it.view != null } }
        main.onBackPressed()
        idle { main.router.backstack.size == 1 }
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(R.id.main_bottom_bar_home, tab())
    }

    // The frame (job 3): a link tapped in the basket promo pop-up (ae_ar; the web view hands it to its client) opens its
    // page, the order tab on that category; the dialog's dismissal counted as a closing, which switched to the basket tab.
    @Test
    fun promoPopUpLinkOpensItsPage() {
        val main = firstStart("ae_ar")
        idle { main.mainScreen()?.view != null }
        koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
        fun popUp() = dialogs().firstOrNull { find(it.window!!.decorView) { v -> v is WebView } != null }
        idle { popUp() != null }
        val web = find(popUp()!!.window!!.decorView) { it is WebView } as WebView
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = Uri.parse("brandapp://?category=20"); override fun isForMainFrame() = true
            override fun isRedirect() = false; override fun hasGesture() = true; override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>() })
        val catalog = { find(main.router.findByTag(CatalogController::class.java.name)!!.view!!) { it is TabLayout } as TabLayout }
        idle { catalog().selectedTabPosition == 1 }
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(listOf(R.id.main_bottom_bar_order, "Machines", null),
            listOf(main.mainScreen()!!.binding.bottomNavigation.selectedItemId, catalog().getTabAt(catalog().selectedTabPosition)!!.text, popUp()))
    }

    // The frame (jobs 3, 22): the basket promo pop-up left open while the main screen is away (the app sent to the
    // background, or a screen such as an order's details over it) is no closing: back, it shows again and the tab stays.
    // Its block's "deeplink" element (the page's script hands window.deeplinks.android to the "android" bridge) opens
    // the link's page, the order tab on that category.
    @Test
    fun promoPopUpLeftOpenIsNoClosing() = withShopRefusing({ null }, rewrite = { _, it -> it.replace("Orders over 200 get a free sleeve of Light blend.",
        "<a class='deeplink'>Machines</a><script>window.deeplinks = {android: 'brandapp://?category=20'}</script>") }) {
        val app = firstStartOf("ae_en")
        val main = app.get()
        idle { main.mainScreen()?.view != null }
        koin.get<CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(101).await()).await()
        fun popUp() = dialogs().firstOrNull { find(it.window!!.decorView) { v -> v is WebView } != null }
        idle { popUp() != null }
        app.pause().stop().restart().start().resume()
        idle { popUp() != null }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(R.id.main_bottom_bar_home, main.mainScreen()!!.binding.bottomNavigation.selectedItemId)
        val web = find(popUp()!!.window!!.decorView) { it is WebView } as WebView
        val bridge = shadowOf(web).getJavascriptInterface("android")
        assertEquals(listOf(true, true, true), listOf(shadowOf(web).lastLoadDataWithBaseURL.data.let { it.contains("class='deeplink'") &&
            it.contains("android.passDeepLink(window.deeplinks.android)") }, web.settings.javaScriptEnabled, bridge != null))
        bridge.javaClass.getMethod("passDeepLink", String::class.java).apply { isAccessible = true }.invoke(bridge, "brandapp://?category=20")
        idle { popUp() == null && main.mainScreen()!!.binding.bottomNavigation.selectedItemId == R.id.main_bottom_bar_order }
        assertEquals(R.id.main_bottom_bar_order, main.mainScreen()!!.binding.bottomNavigation.selectedItemId)
    }

    // The frame (job 3): made again with the Find us tab open, no unhandled Rx error (the kept map screen's view, made
    // again but never bound, got its map and bound it unbound, so state values reached it after that view was gone).
    @Test
    fun findUsTabLeavesNoErrorWhenTheActivityIsMadeAgain() {
        firstStart("sa_en")
        val main = startMain()
        main.get().mainScreen()!!.binding.bottomNavigation.selectedItemId = R.id.main_bottom_bar_find_us
        idle { main.get().mainScreen()!!.currentScreen()?.view != null }
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            main.recreate()
            idle { main.get().mainScreen()?.view != null }
            repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(listOf<Throwable>(), errors)
    }
}
