package com.wellarix

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.RadioButton
import app.account.MyAccountController
import ui.main.routerFor
import app.banner.LoyaltyPopUpDialog
import app.contact.ContactSheet
import app.config.BelriNorNavigationMarker
import app.defaultscreen.ClubScreen
import app.defaultscreen.LoyaltyScreen
import app.defaultscreen.TcScreen
import com.bluelinelabs.conductor.Controller
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.extension.findByTag
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.customer.interactors.LogoutInteractor
import com.wellarix.domain.belrinor.interactors.GetBelriNorListInteractor
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Jobs 25 and 26 through MainActivity: the More tab's club row, the club screen's links and buttons, the Find us tab; the
 * screens they open (MainActivity pushes them) and their way back, against the local shop server; job 24's screens in a
 * second country.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class MoreJobsTest {
    private lateinit var koin: Koin
    private lateinit var main: MainActivity

    @Before
    fun start() {
        koin = startTheApp()
        koin.get<LaunchInteractor>().execute().await()
    }

    @After
    fun stop() {
        stopTheApp()
    }

    private fun top(): Controller = main.router.backstack.last().controller
    /** The screen the user sees: the top of the current tab's stack. */
    private fun screen(): Controller {
        var c = top()
        if (c is ui.main.MainScreenController) c = c.currentScreen()!!
        while (true) c = c.childRouters.lastOrNull { it.hasRootController() }?.backstack?.lastOrNull()?.controller ?: return c
    }

    /** The first start's country list ([store], Saudi Arabia in English unless told), the restart into the main screen, the
     * customer logged in, the tab; the More tab's club row opens the club screen, which shows the member's balance. */
    private fun openMain(tab: Int, store: String = "sa_en") {
        main = firstStart(store)
        idle { find(main.window.decorView) { it is BottomNavigationView } != null }
        koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = tab
    }

    /** A view of the window shown to the user, by its id. */
    private fun shown(id: Int) = find(main.window.decorView) { it.id == id && it.isShown }

    /** My account's Easy Orders of the logged-in customer in [store]. */
    private fun openEasyOrderList(store: String) {
        openMain(R.id.main_bottom_bar_my_account, store)
        idle { main.router.findByTag(MyAccountController::class.java.name)?.view != null }
        (main.router.findByTag(MyAccountController::class.java.name) as MyAccountController).handleMessage(BelriNorNavigationMarker)
    }

    private fun openClub(): ClubScreen {
        openMain(R.id.main_bottom_bar_my_account)
        fun clubRow() = find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Wellarix Club" }
        idle { clubRow() != null }
        clubRow()!!.performClick()
        fun club() = screen() as? ClubScreen
        idle { club()?.binding?.points?.text?.toString() == "1200" }
        return club()!!
    }

    // Job 25: the club's explore link opens the loyalty web page (the screen of layout screen_explore_now), whose back
    // arrow goes back to the club. The page reached stays after the background (the first page was loaded again over it).
    @Test
    fun clubExploreLinkOpensTheLoyaltyPageAndComesBack() {
        val club = openClub()
        assertEquals("Explore the club", club.binding.exploreNow.text.toString())
        club.binding.exploreNow.performClick()
        idle { top() is LoyaltyScreen }
        val web = (top() as LoyaltyScreen).binding.webView
        idle { shadowOf(web).lastLoadedUrl != null }
        assertEquals("/sa_en/loyalty/loyalty/index", android.net.Uri.parse(shadowOf(web).lastLoadedUrl).path) // the store's club page
        web.loadUrl("https://club.example/rewards")
        toTheBackgroundAndBack(main)
        assertEquals("https://club.example/rewards", shadowOf(web).lastLoadedUrl)
        find((top() as LoyaltyScreen).binding.toolbar) { it is android.widget.ImageButton }!!.performClick()
        idle { top() !is LoyaltyScreen }
        assertEquals(ClubScreen::class, screen()::class)
    }

    // Job 25 (sa_en): the start's store config load failed (no network), and so did the club row's check when the
    // member logged in on My account; once the shop answers again, the member logs out and in again: the club row shows.
    // The row's check runs again on each log-in, but the failed check had ended it: the row stayed hidden until a restart.
    @Test
    fun clubRowShowsAtTheNextLogInAfterAFailedCheck() {
        val refused = java.util.concurrent.atomic.AtomicInteger()
        var refusing = true
        withShopRefusing({ body -> if (refusing && "storeConfig" in body) "Service unavailable".also { refused.incrementAndGet() } else null }) {
            openMain(R.id.main_bottom_bar_my_account)
            // the start's, Home's and the basket's loads, then the club row's at the log-in
            idle { refused.get() >= 4 }
            refusing = false
            koin.get<LogoutInteractor>().execute().await()
            koin.get<LoginInteractor>().execute(CustomerCredentials("customer@example.com", "Secret123!"), true).await()
            idle { find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Wellarix Club" } != null }
            assertNotNull(find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Wellarix Club" })
        }
    }

    // Job 25: a club text that the shop holds without content (the terms' block) comes as no text; its load failed with a
    // null-pointer error, which the terms screen showed.
    @Test
    fun clubTextBlockWithoutContentComesAsNoText() = withShopRefusing({ null }, rewrite = { body, answer ->
        if ("loyalty_terms_conditions" in body) answer.replace(Regex("\"content\":\"(\\\\.|[^\"\\\\])*\""), "\"content\":null") else answer }) {
        assertEquals("", koin.get<com.wellarix.domain.cmsblock.CmsBlocksInteractor>().execute("loyalty_terms_conditions").await())
    }

    // Job 25: leaving the club is confirmed in the club's dialog (the CMS text, "Leave the club"); then the club offers
    // to start earning points again (no pending points left over from before), which opens the terms screen; accepting
    // them opts the member in again. The shop's text is long: on a small phone it scrolls, and the buttons stay whole
    // under it (they were pushed past the window's bottom edge).
    @Test
    fun leavingTheClubAndJoiningAgainThroughTheTerms() = withShopRefusing({ null }, rewrite = { _, answer -> answer.replace("stop growing.</p>",
        "stop growing.</p>" + "<p>Points earned before you leave stay in your account until they expire; pending points are not credited.</p>".repeat(8)) }) {
        val club = openClub()
        // the member's pending points (the total less the available: here none) and status
        assertEquals(listOf("Leave the club", "0 pending points", "Ambassador"), listOf(club.binding.stopEarningPoints, club.binding.pendingPoints,
            club.binding.currentStatusType).map { it.text.toString() })
        // and the member's points
        idle { club.binding.points.isShown }
        assertEquals(listOf("1200", true), listOf(club.binding.points.text.toString(), club.binding.points.isShown))
        // on a small phone (the test's 320x470 window) Leave the club, under the points, scrolls into the screen whole
        val leave = club.binding.stopEarningPoints
        fun inScreen() = scrolledInto(leave, club.view!!)
        idle { inScreen().let { leave.height > 0 && it.top >= 0 && it.bottom <= club.view!!.height } }
        assertEquals(listOf(true, true), inScreen().let { listOf(leave.height > 0, it.top >= 0 && it.bottom <= club.view!!.height) })
        // the title is readable on its bar
        val bar = club.view!!.findViewById<View>(R.id.appBar)!!
        assertEquals(true, androidx.core.graphics.ColorUtils.calculateContrast((find(bar) { it.id == R.id.textViewTitle } as TextView).currentTextColor,
            (bar.background as com.google.android.material.shape.MaterialShapeDrawable).fillColor!!.defaultColor) >= 4.5)
        // cancelled (back), the dialog leaves the club screen as it was: no spinner left over it
        // the question (the club's pop-up may come late, over it or under it)
        fun question() = ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing &&
            find(d.window!!.decorView) { it is TextView && it.text.toString().startsWith("If you leave the club, your points stop growing.") } != null }
        club.binding.stopEarningPoints.performClick()
        idle { question() != null }
        val cancelled = question()!!
        cancelled.cancel()
        idle { !cancelled.isShowing && club.binding.content.isShown }
        assertEquals(listOf(false, true), listOf(club.binding.progress.isShown, club.binding.content.isShown))
        club.binding.stopEarningPoints.performClick()
        idle { question()?.let { it !== cancelled } == true }
        assertNotNull(question()?.takeIf { it !== cancelled })
        val texts = views(question()!!.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown }
        // the app's dialog buttons: the answer in the accent colour, Cancel in grey
        val buttons = texts.filter { it.isClickable }.associateBy { it.text.toString() }
        fun whole() = buttons.mapValues { (_, v) -> android.graphics.Rect().let { r -> v.height > 0 && v.getGlobalVisibleRect(r) && r.height() == v.height } }
        idle { whole().values.all { it } }
        assertEquals(mapOf("Leave the club" to true, "Cancel" to true), whole())
        assertEquals(mapOf("Leave the club" to main.getColor(R.color.colorAccent), "Cancel" to main.getColor(R.color.deepGrey)), buttons.mapValues { it.value.currentTextColor })
        assertEquals(true, androidx.core.graphics.ColorUtils.calculateContrast(buttons.getValue("Leave the club").currentTextColor, android.graphics.Color.WHITE) >= 4.5) // on the dialog's white
        buttons.getValue("Leave the club").performClick()
        idle { club.binding.orderNow.isShown && club.binding.orderNow.text.toString() == "Start earning points" }
        assertEquals(false, koin.get<CustomerLoyaltyInteractor>().getCustomerStatus().await().loyalty!!.optedIn)
        // the screen, rebuilt for the member who left, keeps no pending points of the member's screen before
        assertEquals("", club.binding.pendingPoints.text.toString())
        club.binding.orderNow.performClick()
        idle { top() is TcScreen }
        val terms = top() as TcScreen
        // it shows the club's terms
        val text = "Points are earned on every order and expire after 12 months."
        idle { terms.binding.explanation.text.toString().trim() == text }
        assertEquals(text, terms.binding.explanation.text.toString().trim())
        // the continue button shows once the terms are accepted
        val before = terms.binding.continueButton.visibility
        terms.binding.acceptCheckBox.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(before, terms.binding.continueButton.visibility))
        terms.binding.continueButton.performClick()
        idle { top() !is TcScreen }
        assertEquals(true, koin.get<CustomerLoyaltyInteractor>().getCustomerStatus().await().loyalty!!.optedIn)
    }

    // Job 26: the Find us tab's list button opens the boutique list; back on the map, its buttons still work (the list
    // opens again). The tab's tap is reported by its name (Firebase's menu_interaction); a boutique's row opens it, and
    // the choice is reported by the boutique's name (Adjust's BOUTIQUE_SELECTION).
    @Test
    fun findUsListButtonWorksAgainAfterComingBack() {
        openMain(R.id.main_bottom_bar_find_us)
        assertEquals("Find us", ShadowLog.getLogsForTag("FA").mapNotNull { Regex("menu_interaction.*menu_item_name=([^,}]*)").find(it.msg)?.groupValues?.get(1) }.last())
        fun button() = find(screen().view!!) { it.id == R.id.listOfBoutiquesButton }
        fun onList() = screen().javaClass.simpleName == "BoutiquesListFragment"
        idle { button()?.isShown == true }
        button()!!.performClick()
        idle { onList() }
        main.onBackPressed()
        idle { button()?.isShown == true }
        button()!!.performClick()
        idle { onList() }
        assertEquals("BoutiquesListFragment", screen().javaClass.simpleName)
        fun row() = screen().takeIf { onList() }?.view?.let { list -> find(list) { it is TextView && it.isShown && it.text.toString() == "Jeddah Red Sea Mall" } }
        idle { row() != null }
        generateSequence(row()!!) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
        idle { top().javaClass.simpleName == "BoutiqueFragment" }
        assertEquals(listOf("BoutiqueFragment", "store_name=Jeddah Red Sea Mall"), listOf(top().javaClass.simpleName) +
            ShadowLog.getLogsForTag("Adjust").mapNotNull { Regex("vzf8if.*(store_name=[^,}]*)").find(it.msg)?.groupValues?.get(1) })
        // the boutique opened shows its name and address
        fun text(id: Int) = (top().view?.let { view -> find(view) { it.id == id } } as? TextView)?.text?.toString()
        idle { text(R.id.boutiqueTitle) == "Jeddah Red Sea Mall" }
        assertEquals(listOf("Jeddah Red Sea Mall", "Red Sea Mall, King Abdulaziz Rd"), listOf(text(R.id.boutiqueTitle), text(R.id.boutiqueAddress)))
    }

    // Job 26 (Kuwait, in Arabic): the Find us tab's cities and list screens, pushed over the main screen, show their
    // toolbar's back arrow (their code binds it; the layouts left it hidden), which brings the map back.
    @Test
    fun findUsCitiesAndListBackArrowsReturnToTheMap() {
        openMain(R.id.main_bottom_bar_find_us, "kw_ar")
        for (button in listOf(R.id.listOfCitiesButton, R.id.listOfBoutiquesButton)) {
            idle { shown(button) != null }
            shown(button)!!.performClick()
            idle { top() !is ui.main.MainScreenController && top().view != null }
            val arrow = find(top().view!!) { it.id == R.id.navButton }!!
            assertEquals(true, arrow.isShown)
            arrow.performClick()
            idle { top() is ui.main.MainScreenController }
            assertEquals("BoutiquesMapFragment", screen().javaClass.simpleName)
        }
    }

    /** On the Find us tab's map: the Jeddah boutique's marker is tapped, and its dialog's open button (the arrow). */
    private fun openJeddahFromTheMap() {
        var map: GoogleMap? = null
        idle { screen().view?.let { view -> find(view) { it is MapView } } != null }
        (find(screen().view!!) { it is MapView } as MapView).getMapAsync { map = it }
        idle { map?.markers?.any { it.tag == "jeddah-red-sea" } == true }
        map!!.performMarkerClick(map!!.markers.first { it.tag == "jeddah-red-sea" })
        idle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        find(ShadowDialog.getLatestDialog().window!!.decorView) { it.id == R.id.openButton }!!.performClick()
    }

    // Job 26: a boutique tapped on the Find us map shows its dialog, whose open button (the arrow, as its more button)
    // opens that boutique's screen; its map shows the boutique's marker, centred (the map was never made: no marker).
    // Its directions without location allowed say so once (gone, it showed again after the background, nothing tapped);
    // with the map's approximate location allowed they open in Google Maps.
    @Test
    fun findUsMapDialogOpenButtonOpensTheBoutique() {
        openMain(R.id.main_bottom_bar_find_us)
        openJeddahFromTheMap()
        fun title() = (top().view?.let { view -> find(view) { it.id == R.id.boutiqueTitle } } as? TextView)?.text?.toString()
        idle { title() == "Jeddah Red Sea Mall" }
        assertEquals(listOf("BoutiqueFragment", "Jeddah Red Sea Mall", "Red Sea Mall, King Abdulaziz Rd"), listOf(top().javaClass.simpleName, title(),
            (find(top().view!!) { it.id == R.id.boutiqueAddress } as TextView).text.toString()))
        // its call button offers the boutique's phone, which dials it
        find(top().view!!) { it.id == R.id.actionButton }!!.performClick()
        idle { (ShadowDialog.getLatestDialog() as? ContactSheet)?.isShowing == true }
        find((ShadowDialog.getLatestDialog() as ContactSheet).binding.content) { it is TextView && it.text.toString() == "+966120000002" }!!.performClick()
        val dial = startedActivity(RuntimeEnvironment.getApplication()) { it.action == Intent.ACTION_DIAL }
        assertEquals(android.net.Uri.fromParts("tel", "+966120000002", null), dial?.data)
        var map: GoogleMap? = null
        (find(top().view!!) { it is MapView } as MapView).getMapAsync { map = it }
        idle { map?.markers?.isNotEmpty() == true }
        assertEquals(listOf("21.6270 39.1110", "21.6270 39.1110 14"), listOf(map?.markers.orEmpty().joinToString { "%.4f %.4f".format(Locale.US, it.position.latitude, it.position.longitude) },
            map?.cameraPosition?.let { "%.4f %.4f %.0f".format(Locale.US, it.target.latitude, it.target.longitude, it.zoom) }))
        shown(R.id.getDirectionsButton)!!.performClick()
        fun maps() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { d -> find(d.window!!.decorView) { it.id == R.id.googleMapsText } }
        idle { maps() != null }
        maps()!!.performClick()
        idle { snackbarText(main) != null }
        assertEquals("Allow location access to get directions", snackbarText(main))
        snackbarGoneThenBackground(main)
        assertEquals(listOf("BoutiqueFragment", null), listOf(top().javaClass.simpleName, snackbarText(main)))
        // location allowed as the map asks for it (approximate: on Android 12+ a precise-only ask is ignored), Google Maps
        // installed: the directions open in it, from the customer to the boutique
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val googleMaps = android.content.ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(googleMaps)
        shadowOf(app.packageManager).addIntentFilterForActivity(googleMaps, android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        val locations = shadowOf(app.getSystemService(android.location.LocationManager::class.java)).apply { setProviderEnabled("network", true) }
        shown(R.id.getDirectionsButton)!!.performClick()
        idle { maps() != null }
        maps()!!.performClick()
        var directions: Intent? = null
        idle { locations.simulateLocation(android.location.Location("network").apply { latitude = 21.5; longitude = 39.2; time = System.currentTimeMillis() })
            directions = directions ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.`package` == googleMaps.packageName }
            directions != null || snackbarText(main) != null }
        assertEquals(listOf("http://maps.google.com/maps?saddr=21.5,39.2&daddr=21.627,39.111", null), listOf(directions?.dataString, snackbarText(main)))
    }

    // Back on a screen over the main screen (a boutique of the Find us tab: its back arrow) closes that screen, also while
    // the basket tab holds a product opened from a basket row, which stays.
    @Test
    fun boutiqueBackArrowClosesItWhileTheBasketTabHoldsAProduct() {
        openMain(R.id.main_bottom_bar_home)
        koin.get<app.cart.CartPresenter>().router.submitCartChange(10, koin.get<ProductInfoByIdInteractor>().execute(103).await()).await()
        val bar = find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        bar.selectedItemId = R.id.main_bottom_bar_basket
        fun row() = find(main.window.decorView) { it is TextView && it !is RadioButton && it.isShown && it.text.toString() == "Light blend" } // not the Discovery box's sleeve choice
        idle { row() != null }
        generateSequence(row()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val basket = (main.router.backstack.first().controller as ui.main.MainScreenController).adapter.routerFor(R.id.main_bottom_bar_basket)!!
        idle { basket.backstackSize > 1 }
        bar.selectedItemId = R.id.main_bottom_bar_find_us
        openJeddahFromTheMap()
        idle { top().javaClass.simpleName == "BoutiqueFragment" && top().view != null }
        find(find(top().view!!) { it is androidx.appcompat.widget.Toolbar }!!) { it is android.widget.ImageButton }!!.performClick()
        idle { top().javaClass.simpleName != "BoutiqueFragment" }
        assertEquals(listOf("MainScreenController", "ProductDetailFragment2"),
            listOf(top().javaClass.simpleName, basket.backstack.last().controller.javaClass.simpleName))
    }

    /** On the Find us tab, the city list opened and [name] picked; back on the map. */
    private fun cityPicked(name: String) {
        shown(R.id.listOfCitiesButton)!!.performClick()
        fun city() = find(screen().view!!) { it is TextView && it.text.toString() == name }
        idle { screen().view?.let { city() } != null }
        (city()!!.parent as View).performClick()
        idle { shown(R.id.listOfCitiesButton) != null }
    }

    // Job 26 (South Africa): a city picked in the Find us tab's city list centres the map on that city's boutiques when
    // the map shows again (Cape Town: the V&A Waterfront, the closest zoom). Moved by the customer, the map stays where it
    // was put after the background (it went back to the city's framing each time it showed again); a marker tapped keeps
    // its highlight while its dialog shows again after the background (the markers were drawn again, all plain).
    @Test
    fun findUsPickedCityCentresTheMap() {
        openMain(R.id.main_bottom_bar_find_us, "za_en")
        idle { shown(R.id.listOfCitiesButton) != null }
        cityPicked("Cape Town")
        var map: GoogleMap? = null
        (find(screen().view!!) { it is MapView } as MapView).getMapAsync { map = it }
        idle { map?.cameraPosition?.zoom?.let { it > 13 } == true }
        fun camera() = map!!.cameraPosition.let { "%.4f %.4f %.2f".format(Locale.US, it.target.latitude, it.target.longitude, it.zoom) }
        assertEquals("-33.9036 18.4208 13.78", camera())
        map!!.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(com.google.android.gms.maps.model.LatLng(-33.92, 18.42), 16f))
        fun marker() = map!!.markers.first { it.tag == "cpt-waterfront" }
        val plain = marker().icon
        map!!.performMarkerClick(marker())
        idle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && marker().icon !== plain }
        val dialog = ShadowDialog.getLatestDialog()
        val focused = marker().icon
        toTheBackgroundAndBack(main)
        idle { ShadowDialog.getLatestDialog().let { it !== dialog && it.isShowing } } // the map bound again (its dialog shown again)
        assertEquals(listOf("-33.9200 18.4200 16.00", true), listOf(camera(), marker().icon === focused))
        ShadowDialog.getLatestDialog().cancel()
        idle { marker().icon === plain }
        assertEquals(plain, marker().icon)
        // the city list marks the city picked
        shown(R.id.listOfCitiesButton)!!.performClick()
        fun checked(name: String) = screen().takeIf { it.javaClass.simpleName == "CitiesFragment" }?.view?.let { list -> find(list) { it is TextView && it.text.toString() == name } }
            ?.let { (it.parent as View).findViewById<View>(R.id.checkedView)?.isShown }
        idle { checked("Cape Town") == true }
        assertEquals(listOf(true, false), listOf(checked("Cape Town"), checked("Johannesburg")))
    }

    // Job 26 with the shop refusing the boutiques (sa_en): the Find us tab shows the shop's message, and the error goes to
    // Firebase's error tracking as the first commit's error consumer of the screens' models sends it (ConsumerDispatcher
    // kind 23: Firebase.registerException); nothing sent it.
    @Test
    fun findUsRefusedBoutiquesShowTheShopsMessageAndTrackIt() = withShopRefusing({ body -> "Boutiques unavailable".takeIf { "shopFinder" in body } }) {
        openMain(R.id.main_bottom_bar_find_us)
        fun shownMessage() = ShadowDialog.getShownDialogs().any { d -> d.isShowing && find(d.window!!.decorView) { it is TextView && it.text.toString() == "Boutiques unavailable" } != null }
        fun tracked() = ShadowLog.getLogsForTag("FA").any { "event error_tracking" in it.msg && "Boutiques unavailable" in it.msg }
        idle { shownMessage() && tracked() }
        assertEquals(listOf(true, true), listOf(shownMessage(), tracked()))
    }

    // Job 26 after a change of store on Home (sa_en to kw_ar): the Find us map frames Kuwait's boutique (The Avenues), not
    // the city picked in the Saudi store (Riyadh), which matches none of Kuwait's and left the map on no place. Its
    // my-location button works (location allowed): the Saudi activity, destroyed once Kuwait's shows (as Android does,
    // while the new store's start still loads), had let go of the activity that the permission is asked through.
    @Test
    fun findUsMapAfterAStoreChangeFramesTheNewStoresBoutiques() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        openMain(R.id.main_bottom_bar_find_us)
        idle { shown(R.id.listOfCitiesButton) != null }
        cityPicked("Riyadh")
        val bar = find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        bar.selectedItemId = R.id.main_bottom_bar_home
        idle { shown(R.id.chooseLanguageImageView) != null }
        val saudi = main
        val kuwaitsStart = kotlinx.coroutines.CompletableDeferred<Unit>()
        beforeKtorRequest("storeConfig") { kotlinx.coroutines.withTimeoutOrNull(30_000) { kuwaitsStart.await() } }
        try {
            main = storeChosenOnHome(saudi, "kw_ar")
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(saudi); callActivityOnStop(saudi); callActivityOnDestroy(saudi) }
        } finally {
            kuwaitsStart.complete(Unit)
        }
        idle { find(main.window.decorView) { it is BottomNavigationView } != null }
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_find_us
        var map: GoogleMap? = null
        idle { screen().view?.let { view -> find(view) { it is MapView } } != null }
        (find(screen().view!!) { it is MapView } as MapView).getMapAsync { map = it }
        idle { map?.cameraPosition?.zoom?.let { it > 13 } == true }
        val camera = map!!.cameraPosition
        assertEquals(listOf("29.3036 47.9373 13.78", true), listOf("%.4f %.4f %.2f".format(Locale.US, camera.target.latitude, camera.target.longitude, camera.zoom),
            shown(R.id.navigateToMyLocationButton)?.isEnabled))
    }

    // Job 24 in a second country (UAE, amounts in AED): My account's Easy Orders, a row's edit opens the details; the
    // date picked on the postpone screen (written in English as in the UAE), confirmed, shows in the details on return.
    // The postpone's picker offers no day before tomorrow (it offered any past day, which went to the shop).
    @Test
    fun easyOrderPostponedDateShowsInTheDetailsOnReturn() {
        openEasyOrderList("ae_en")
        fun text(id: Int) = (shown(id) as? TextView)?.text?.toString()
        idle { shown(R.id.editButton) != null }
        // the row's postpone button is enabled while changes are still allowed (before the shop's changes_allowed_date)
        val order = koin.get<GetBelriNorListInteractor>()().await().single().belriNor
        assertEquals(order.changesAllowedDate!!.after(Date()), shown(R.id.editNextShipmentButton)!!.isEnabled)
        // the row says the date of its next shipment
        assertNotNull(find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Next shipment: " + SimpleDateFormat("MMM dd, yyyy").format(order.nextOrderDate!!) })
        // and its status (the shop's 1: active)
        assertEquals("Status: Active", text(R.id.status))
        shown(R.id.editButton)!!.performClick()
        idle { !text(R.id.grandTotalValue).isNullOrEmpty() && shown(R.id.nextShipmentEditButton) != null }
        // the details' next shipment edit is enabled as the row's postpone is
        assertEquals(order.changesAllowedDate!!.after(Date()), shown(R.id.nextShipmentEditButton)!!.isEnabled)
        assertEquals("AED 2,000.00", text(R.id.grandTotalValue))
        shown(R.id.nextShipmentEditButton)!!.performClick()
        // the postpone screen shows the order's date once it has read the order (a date picked before that is put back)
        val current = DateFormat.getDateInstance(DateFormat.LONG, Locale("en", "AE")).format(order.nextOrderDate!!)
        idle { text(R.id.selectDateEditText) == current }
        assertEquals(current, text(R.id.selectDateEditText))
        shown(R.id.selectDateEditText)!!.performClick()
        idle { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
        // the picker's date readable on its header
        val header = { name: String -> find(ShadowDialog.getLatestDialog().window!!.decorView) { it.id == android.content.res.Resources.getSystem().getIdentifier(name, "id", "android") }!! }
        assertEquals(true, androidx.core.graphics.ColorUtils.calculateContrast((header("date_picker_header_date") as TextView).currentTextColor,
            (header("date_picker_header").background as android.graphics.drawable.ColorDrawable).color) >= 4.5)
        // the picker offers no day before tomorrow: the next shipment is never moved to today or a past day
        val earliest = Calendar.getInstance().apply { timeInMillis = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.minDate }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        assertEquals(tomorrow.get(Calendar.YEAR) to tomorrow.get(Calendar.DAY_OF_YEAR), earliest.get(Calendar.YEAR) to earliest.get(Calendar.DAY_OF_YEAR))
        val later = Calendar.getInstance().apply { add(Calendar.DATE, 45) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DATE))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val picked = DateFormat.getDateInstance(DateFormat.LONG, Locale("en", "AE")).format(later.time)
        idle { text(R.id.selectDateEditText) == picked }
        assertEquals(picked, text(R.id.selectDateEditText))
        shown(R.id.confirmButton)!!.performClick()
        val postponed = SimpleDateFormat("MMM dd, yyyy").format(later.time)
        idle { text(R.id.nextShipmentDetail)?.startsWith(postponed) == true }
        assertEquals(postponed, text(R.id.nextShipmentDetail)?.lines()?.first())
    }

    // Job 24 (Kuwait): once the customer's Easy Orders are deleted on the list one after the other (the row's delete, OK),
    // the list shows its empty screen (its title and how-it-works steps) instead of no rows at all, and says the order was
    // deleted.
    @Test
    fun easyOrderListShowsItsEmptyScreenOnceTheLastIsDeleted() {
        openEasyOrderList("kw_en")
        fun text(text: String) = find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }
        fun emptyTitle() = text("You have no Easy Order yet")
        idle { shown(R.id.deleteButton) != null }
        assertEquals(null, emptyTitle())
        // a second order of the customer's (saved as its creation saves it), listed by the first delete's reload
        val first = koin.get<GetBelriNorListInteractor>()().await().single().belriNor
        koin.get<CreateBelriNorInteractor>()(first.copy(subscriptionId = null, order = null, name = "Second")).await()
        for (name in listOf(first.name!!, "Second")) {
            idle { text(name) != null }
            shown(R.id.deleteButton)!!.performClick()
            idle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // the bar, sent before the reload, is read as it shows: it need not last until the reload has ended
        idle { text("Your Easy Order was deleted.") != null }
        val bar = text("Your Easy Order was deleted.")?.isShown
        idle { shown(R.id.deleteButton) == null && emptyTitle() != null }
        assertEquals(listOf(null, true, true), listOf(shown(R.id.deleteButton), emptyTitle()?.isShown, bar))
    }

    // Job 25 (home): with the club's feature flag on for a customer group, a customer of that group who has not joined
    // yet (sa_en, the next start) is offered the club on Home, as on My account (the home's rule asked for the opt-in).
    // The banner's tap opens My account.
    @Test
    fun homeOffersTheClubToTheFlaggedGroup() = withShopRefusing({ null }, rewrite = { _, answer -> answer
        .replace("\"loyalty_guru_ff_enabled\":null,\"loyalty_guru_ff_group\":null", "\"loyalty_guru_ff_enabled\":1,\"loyalty_guru_ff_group\":4")
        .replace("\"group_id\":null", "\"group_id\":4").replace("\"opted_in\":true", "\"opted_in\":false") }) {
        openMain(R.id.main_bottom_bar_home)
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        idle { shown(R.id.loyaltyBanner) != null }
        assertNotNull(shown(R.id.loyaltyBanner))
        // its tap opens My account, where the club is offered
        shown(R.id.loyaltyBanner)!!.performClick()
        val tab = { (main.router.findByTag(ui.main.MainScreenController::class.java.name) as? ui.main.MainScreenController)?.currentScreen()?.router?.backstack?.lastOrNull()?.controller }
        idle { tab() is MyAccountController }
        org.junit.Assert.assertTrue(tab().toString(), tab() is MyAccountController)
    }

    // Job 25 (home): with the club off in the store's config (sa_en), a customer's next start offers no club on Home (the
    // home's rule asked for the feature flag only). Seen once the start's customer reads and the home's delivery block came.
    @Test
    fun homeOffersNoClubWhileTheStoreHasItOff() {
        val reads = java.util.concurrent.atomic.AtomicInteger()
        withShopRefusing({ null }, rewrite = { body, answer -> answer.replace("\"loyalty_guru_enabled\":true", "\"loyalty_guru_enabled\":false")
            .also { if ("customer {" in body) reads.incrementAndGet() } }) {
            openMain(R.id.main_bottom_bar_home)
            val before = reads.get()
            main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
            val block = { (shown(R.id.headerWebView) as android.webkit.WebView?)?.let { shadowOf(it).lastLoadDataWithBaseURL } }
            idle { reads.get() >= before + 2 && block() != null && shadowOf(Looper.getMainLooper()).isIdle }
            assertEquals(listOf(true, null), listOf(block() != null, shown(R.id.loyaltyBanner)))
        }
    }

    // Job 25 (home): the home's club pop-up, once its button has been used (a member: the My account tab), stays closed
    // when the customer comes back to the home. On a small phone it lies across the screen (it was a 96 px column round
    // the close icon, each text 32 px wide), its image leaving room for the button.
    @Test
    fun homeClubPopUpStaysClosedAfterItsButtonWasUsed() {
        openMain(R.id.main_bottom_bar_home)
        fun popUps() = ShadowDialog.getShownDialogs().filterIsInstance<LoyaltyPopUpDialog>().filter { it.isShowing }
        idle { popUps().singleOrNull()?.window?.decorView?.isLaidOut == true }
        val (width, screen) = popUps().single().window!!.decorView.width to main.window.decorView.width
        org.junit.Assert.assertTrue("pop-up $width px wide on a $screen px screen", width >= screen * 0.85)
        // its image come (the shop's, square here), its button stays whole on the window
        val popUp = popUps().single()
        fun button() = android.graphics.Rect().also { popUp.binding.action.getGlobalVisibleRect(it) }.height() to popUp.binding.action.height
        idle { popUp.binding.image.drawable != null && !popUp.window!!.decorView.isLayoutRequested && button().let { (seen, whole) -> whole > 0 && seen == whole } }
        assertEquals("Join the club's height seen", button().second, button().first)
        popUps().single().binding.action.performClick()
        val bar = find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        idle { bar.selectedItemId == R.id.main_bottom_bar_my_account }
        bar.selectedItemId = R.id.main_bottom_bar_home
        idle { (screen() as? app.banner.HomeBannersFragment)?.view?.isShown == true }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(0, popUps().size)
    }
}
