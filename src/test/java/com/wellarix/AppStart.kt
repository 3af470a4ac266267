package com.wellarix

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle.State
import androidx.test.platform.app.InstrumentationRegistry
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import androidx.work.Configuration
import androidx.work.WorkManager
import android.view.View
import android.view.ViewGroup
import app.base.ErrorEvent
import app.checkout3.CourierDelivery
import app.checkout3.DeliveryPresentationModel
import app.checkout3.NoMethodSelected
import app.cart.data.Cart2
import com.google.firebase.FirebaseApp
import com.wellarix.magentographql.core.Http
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.content.TextContent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import com.wellarix.data.system.ResourceProvider
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import com.wellarix.magentographql.core.Config
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import java.util.concurrent.TimeUnit
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.PresentationModel.Lifecycle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.keystore.AndroidKeyStore
import stubs.shopserver.ShopServer
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

/**
 * The job tests' start, in the order the app itself takes: the local shop server, the Application's Koin modules
 * and its analytics, then MainActivity's localized resources.
 */
fun startTheApp(): Koin {
    ShopServer.start(Integer.getInteger("shopserver.port", 8089))
    AndroidKeyStore.install()
    val application = RuntimeEnvironment.getApplication()
    application.registerActivityLifecycleCallbacks(openActivities)
    FirebaseApp.initializeApp(application)
    val koin = startKoin {
        androidContext(application)
        loadKoinModules(networkModule + daoModule + therapyModule + useCaseModule + repositoryModule + protocolModule + platformModule)
        loadKoinModules(startModules)
    }.koin
    com.wellarix.data.analytics.Firebase.initWith(application)
    com.wellarix.data.analytics.Facebook.initWith(application)
    koin.get<ResourceProvider>().initLocalizedResources(application)
    return koin
}

/**
 * The test's activities that are not destroyed yet. The tests leave them open, and their screens' models stay subscribed
 * to the app's statics (CategoryFilters): a later test would update and lay out their views. closeAll ends them as the
 * system does (paused, stopped, destroyed, their window removed).
 */
private object openActivities : Application.ActivityLifecycleCallbacks {
    private val open = LinkedHashSet<Activity>()
    override fun onActivityCreated(activity: Activity, state: Bundle?) { open += activity }
    override fun onActivityDestroyed(activity: Activity) { open -= activity }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}

    fun closeAll() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        open.reversed().forEach { activity ->
            val state = (activity as androidx.activity.ComponentActivity).lifecycle.currentState
            if (state == State.RESUMED) instrumentation.callActivityOnPause(activity)
            if (state.isAtLeast(State.STARTED)) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
            if (activity.window.decorView.isAttachedToWindow) activity.windowManager.removeViewImmediate(activity.window.decorView)
        }
        open.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Undoes startTheApp and the statics that tests set (the chosen country and language, the query fields' store). */
fun stopTheApp() {
    openActivities.closeAll()
    stopKoin()
    ShopServer.stop()
    Country.shared = null
    Language.shared = null
    Config.setCountry(com.wellarix.magentographql.core.Country.Ae)
}

/** [activity] sent to the background and back (paused, stopped, started, resumed): its screens bind anew. */
fun toTheBackgroundAndBack(activity: Activity) {
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run {
        callActivityOnPause(activity); callActivityOnStop(activity); callActivityOnRestart(activity); callActivityOnStart(activity); callActivityOnResume(activity) }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The text of the snackbar shown over [activity], if one shows. */
fun snackbarText(activity: Activity) =
    (find(activity.window.decorView) { it.id == com.google.android.material.R.id.snackbar_text && it.isShown } as android.widget.TextView?)?.text?.toString()

/** Waits for the snackbar shown over [activity] to go (its 5 s), then sends the app to the background and back. */
fun snackbarGoneThenBackground(activity: Activity) {
    idle { snackbarText(activity) != null }
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
    idle { snackbarText(activity) == null }
    toTheBackgroundAndBack(activity)
}

// Firebase answers on the main thread, which the tests run on: let it work while waiting (at most 30 s).
fun idle(until: () -> Boolean) {
    repeat(600) { if (until()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
}
/**
 * A log-in form's [button] tapped once the form takes the tap (its button turns off while it logs in): the form drops
 * taps until its stored attempt count and freeze time have loaded, in the background.
 */
fun loginButtonTapped(button: View) = idle { if (button.isEnabled && button.isShown) button.performClick(); !button.isEnabled || !button.isShown }
fun <T> TestObserver<T>.settled() = apply { idle { awaitTerminalEvent(1, TimeUnit.MILLISECONDS) } }
fun <T> Single<T>.await(): T = test().settled().assertNoErrors().values().single()
fun <T> Observable<T>.await(): T = firstOrError().await()
fun Completable.await() { test().settled().assertNoErrors().assertComplete() }
fun <T> Single<T>.failure(): Throwable = test().settled().errors().single()
fun Completable.failure(): Throwable = test().settled().errors().single()

/**
 * The app's catalogue query (the product list's request for every product, in its own Ktor client) held until the
 * returned signal completes (at most 60 s); other requests pass.
 */
fun catalogueHeld(): CompletableDeferred<Unit> = CompletableDeferred<Unit>().also { catalogue ->
    beforeKtorRequest("sku: {in: []}") { withTimeoutOrNull(60_000) { catalogue.await() } }
}

/**
 * [before] runs ahead of each of the app's Ktor requests whose body holds [marker] (a hold, or a failure it throws), then
 * the request goes on; for the rest of the test run, as the client outlives a test.
 */
fun beforeKtorRequest(marker: String, before: suspend () -> Unit) = Http.httpClient.plugin(HttpSend).intercept { request ->
    if ((request.body as? TextContent)?.text?.contains(marker) == true) before()
    execute(request)
}

/** Runs a screen's model through the lifecycle that its view gives it: created, bound, resumed. */
fun <P : PresentationModel> P.shown(): P = apply {
    listOf(Lifecycle.CREATED, Lifecycle.BINDED, Lifecycle.RESUMED).forEach(lifecycleConsumer::accept)
}
/** Opens a screen's model as its view would, and records the messages it sends up. */
fun <P : PresentationModel> P.opened(messages: TestObserver<ErrorEvent>, emojiHolder: Observable<ErrorEvent>): P {
    emojiHolder.subscribe(messages)
    return shown()
}
/** The basket as the shop holds it now. */
fun Koin.cart(): Cart2 {
    get<RefreshCartInteractor>().execute().await()
    return get<CartInteractor>().execute().await()
}

/** The first view under [view] (itself included, depth first) that [match] accepts. */
fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
    (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

/** [v] and every view under it, depth first. */
fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The amount that a price text shows ("SAR 1,275.00": 1275.00). */
fun amount(text: String) = Regex("[0-9,]+\\.[0-9]+").find(text)!!.value.replace(",", "").toBigDecimal()

/**
 * [step]'s first courier chosen once its methods' load has ended. The load shows the methods and then sets no method
 * chosen, with the step's progress already off (the address's setting that started the load ended it): a choice made
 * before that is undone, and one made while the load's thread still hands it on waits until it has.
 */
fun courierChosen(step: DeliveryPresentationModel) {
    idle { step.courierMethodsState.valueOrNull.orEmpty().isNotEmpty() && step.loadingState.valueOrNull == NoMethodSelected && !step.progressState.value }
    step.loadingState.consumer.accept(CourierDelivery(step.courierMethodsState.value.first()))
    idle { step.loadingState.valueOrNull is CourierDelivery }
}

/** In the quantity choice that a row's button opens (a dialog listing the quantities), the one at [index] picked. */
fun pickInQuantityChoice(index: Int) {
    val choice = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && (it.listView?.adapter?.count ?: 0) > 1 } }
    idle { choice() != null }
    choice()!!.listView.let { it.performItemClick(it.adapter.getView(index, null, it), index, 0) }
}

/**
 * The guest basket made and its first read come, no fetch running: a product added while that read is on its way can be
 * lost, the read's older, empty answer coming after the add's and replacing the basket (no later read follows).
 */
fun Koin.guestBasketRead() = get<app.cart2.CartRepository2>().run { getCartId() != null && cartStorage.value()?.cartId == getCartId() && stateSubject.blockingFirst() == 0 }

/** The app reads its Firebase data as [change] makes it from the run's own data ([base], the firebase.data property before the test). */
fun useFirebaseData(base: String?, change: (String) -> String) {
    val data = change(java.io.File(base ?: "stubs/data/firebase.json").readText())
    System.setProperty("firebase.data", java.io.File.createTempFile("firebase", ".json").apply { writeText(data); deleteOnExit() }.path)
}

/** The app reads the run's own Firebase data again ([base], the firebase.data property before the test), after [useFirebaseData]. */
fun restoreFirebaseData(base: String?) {
    if (base != null) System.setProperty("firebase.data", base) else System.clearProperty("firebase.data")
}

/**
 * The first start as the user meets it: MainActivity shows the country list, [store]'s row (its tag, e.g. "ae_en") is
 * tapped, and the app restarts itself; the restarted MainActivity is returned. WorkManager stands ready for the idle
 * log-out that MainActivity's model schedules (the Application's workManagerFactory()), unless a test set its own.
 */
fun firstStart(store: String): MainActivity = firstStartOf(store).get()

/**
 * This activity dropped by the system in the background and made again from its saved state, parcelled as the system
 * keeps it; the new activity's controller.
 */
fun ActivityController<MainActivity>.madeAgainFromSavedState(): ActivityController<MainActivity> {
    val saved = android.os.Parcel.obtain().apply { writeBundle(Bundle().also { pause().stop().saveInstanceState(it) }); setDataPosition(0) }
    destroy()
    return Robolectric.buildActivity(MainActivity::class.java, get().intent).setup(saved.readBundle(MainActivity::class.java.classLoader))
}

/** As [firstStart], the restarted MainActivity's controller (to send the app to the background and back). */
fun firstStartOf(store: String): ActivityController<MainActivity> {
    if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    val first = Robolectric.buildActivity(MainActivity::class.java).setup()
    idle { find(first.get().window.decorView) { it.tag == store } != null }
    find(first.get().window.decorView) { it.tag == store }!!.performClick()
    idle { shadowOf(first.get()).peekNextStartedActivity() != null }
    val restart = shadowOf(first.get()).nextStartedActivity
    first.pause().stop().destroy()
    return Robolectric.buildActivity(MainActivity::class.java, restart).setup()
}

/** Home's country icon on [from] tapped, then [store]'s row: the app restarts in it; the restarted MainActivity is returned. */
fun storeChosenOnHome(from: MainActivity, store: String): MainActivity {
    idle { from.findViewById<View>(R.id.chooseLanguageImageView) != null }
    from.findViewById<View>(R.id.chooseLanguageImageView)!!.performClick()
    fun row() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { d -> find(d.window!!.decorView) { it.tag == store } }
    idle { row() != null }
    row()!!.performClick()
    val restart = startedActivity(from) { it.component?.className == MainActivity::class.java.name }
    return Robolectric.buildActivity(MainActivity::class.java, restart!!).setup().get()
}

/** The next activity started from [from] that [match] accepts, waited for; those started before it are passed over. */
fun startedActivity(from: android.content.ContextWrapper, match: (android.content.Intent) -> Boolean): android.content.Intent? {
    var started: android.content.Intent? = null
    idle { started = started ?: generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull(match); started != null }
    return started
}

/** Where [view] lies in [container] once the customer has scrolled it into view. */
fun scrolledInto(view: View, container: View) = android.graphics.Rect(0, 0, view.width, view.height).also { view.requestRectangleOnScreen(it, true)
    it.set(0, 0, view.width, view.height); (container as ViewGroup).offsetDescendantRectToMyCoords(view, it) }

/** Asks the shop [query] directly (as the customer whose [token] is given): the shop changed behind the app's back. */
fun askTheShop(query: String, token: String = ""): String = (URL("http://127.0.0.1:${Integer.getInteger("shopserver.port", 8089)}/graphql?query=" +
    java.net.URLEncoder.encode(query, "UTF-8")).openConnection() as HttpURLConnection).apply { if (token.isNotEmpty()) setRequestProperty("Authorization", "Bearer $token") }
    .inputStream.reader().readText()

/** Another shopper buys [quantity] of [sku] on the shop (collected in Riyadh, cash on delivery): less is left in stock. */
fun anotherShopperBuys(sku: String, quantity: Int) {
    val theirs = "cart_id:\"" + Regex("\"createEmptyCart\":\"([^\"]+)").find(askTheShop("mutation{createEmptyCart}"))!!.groupValues[1] + "\""
    askTheShop("mutation{addSimpleProductsToCart(input:{$theirs,cart_items:[{data:{sku:\"$sku\",quantity:$quantity}}]}){cart{id}} " +
        "setShopOnCart(input:{$theirs,shop:\"riyadh-kingdom\"}){cart{id}} setGuestEmailOnCart(input:{$theirs,email:\"other@example.com\"}){cart{id}} " +
        "setPaymentMethodOnCart(input:{$theirs,payment_method:{code:\"cashondelivery\"}}){cart{id}} placeOrder(input:{$theirs}){order{order_number}}}")
}

/**
 * Runs [block] with the app's shop address answering as the shop server (moved to a free port) does, except a request
 * whose body [refusal] answers with a message: that request gets the message as GraphQL errors only (or what [answer]
 * makes of the message). The shop server's answers reach the app as [rewrite] makes them (given the request's body).
 * Given [apollo] (the app's address for its Apollo requests), the shop server stays, with its store: only those requests
 * go through, at an address of their own.
 */
fun <T> withShopRefusing(refusal: (String) -> String?, answer: (String) -> String = { "{\"errors\":[{\"message\":\"$it\"}]}" },
                         rewrite: (String, String) -> String = { _, it -> it }, apollo: BaseUrlProvider? = null, block: () -> T): T {
    if (apollo == null) { ShopServer.stop(); ShopServer.start(0) }
    val shop = HttpServer.create(InetSocketAddress("127.0.0.1", if (apollo == null) Integer.getInteger("shopserver.port", 8089) else 0), 0)
    shop.createContext("/") { ex ->
        val body = ex.requestBody.readBytes()
        val (status, answer) = refusal(String(body))?.let { 200 to answer(it).toByteArray() } ?: run {
            val call = URL("http://127.0.0.1:${ShopServer.port()}${ex.requestURI}").openConnection() as HttpURLConnection
            call.requestMethod = ex.requestMethod
            ex.requestHeaders.forEach { (name, values) -> if (name != null) call.setRequestProperty(name, values.first()) }
            if (body.isNotEmpty()) { call.doOutput = true; call.outputStream.use { it.write(body) } }
            call.responseCode to rewrite(String(body), String((if (call.responseCode < 400) call.inputStream else call.errorStream)?.readBytes() ?: ByteArray(0))).toByteArray()
        }
        ex.responseHeaders.set("Content-Type", "application/json")
        ex.sendResponseHeaders(status, answer.size.toLong())
        ex.responseBody.use { it.write(answer) }
    }
    shop.executor = java.util.concurrent.Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } } // side by side, as the shop's own
    shop.start()
    val url = apollo?.baseUrl
    apollo?.setBaseUrl(url!!.replace(":${ShopServer.port()}/", ":${shop.address.port}/"))
    try {
        return block()
    } finally {
        url?.let { apollo!!.setBaseUrl(it) }
        shop.stop(0)
    }
}

/** [root] on a themed activity of its own, the root of a Conductor router there (as MainActivity's routers hold screens). */
fun onScreen(root: Controller): Pair<AppCompatActivity, Router> {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
    val router = Conductor.attachRouter(activity, FrameLayout(activity).also(activity::setContentView), null)
    router.setRoot(RouterTransaction.with(root))
    return activity to router
}

/** The message that the model's dialog shows (what its messageSender was handed), or null. */
val app.address.BasePresentationModel.shownMessage: String?
    get() = (displayed.displayed.valueOrNull as? me.dmdev.rxpm.widget.DialogControl.Display.Displayed<*>)?.data as String?
