package com.wellarix

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.EditText
import android.widget.CompoundButton
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import app.account.AccountViewModel
import app.config.StringResources2
import app.contact.ContactSheet
import app.boutique.ui.BoutiqueInfoPresenter
import app.contact.ContactDetails
import app.contact.ContactOption
import app.contact.ContactType
import me.dmdev.rxpm.widget.DialogControl
import org.koin.core.parameter.parametersOf
import app.config.CatalogOpen
import app.config.JumpMarker
import app.config.MyOrdersOpen
import app.country.ConfigProvider
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.data.storage.SharedPreferencesDataSource
import com.wellarix.data.system.CheckInactivityScheduler
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.boutiques.AllBoutiquesInteractor
import com.wellarix.domain.boutiques.GetCurrentBoutiquePickupInteractor
import com.wellarix.domain.boutiques.RefreshBoutiquesInteractor
import com.wellarix.domain.boutiques.SetCurrentBoutiquePickupInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor
import com.wellarix.domain.customer.AccountType
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.CustomerInfo
import com.wellarix.domain.customer.CustomerNotifications
import com.wellarix.domain.customer.GuestCredentials
import app.cart.CartPresenter
import app.cart2.CartRepository2
import ui.main.routerFor
import com.wellarix.data.gateway.CustomerWishlistGateway
import com.wellarix.domain.customer.interactors.AddProductToWishlistInteractor
import com.wellarix.domain.customer.interactors.LoginInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import java.util.concurrent.atomic.AtomicBoolean
import com.wellarix.domain.customer.IndividualRegisterData
import com.wellarix.domain.customer.Language
import com.wellarix.domain.customer.interactors.AddCustomerAddressInteractor
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import app.defaultscreen.LoyaltyPointsViewModel
import com.wellarix.domain.customer.interactors.EditCustomerInteractor
import com.wellarix.domain.customer.interactors.LogoutInteractor
import com.wellarix.domain.customer.interactors.RefreshProfileInteractor
import com.wellarix.domain.customer.interactors.RecoveryPasswordInteractor
import com.wellarix.domain.customer.interactors.RegisterIndividualInteractor
import com.wellarix.data.system.ResourceProvider
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.MotionEvent
import com.wellarix.domain.navscheme.WellarixSchemeNavigator
import com.wellarix.domain.versions.VersionsState
import com.wellarix.magentographql.core.Config
import io.reactivex.Single
import com.wellarix.magentographql.core.Http
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.content.TextContent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import java.util.concurrent.TimeUnit

/**
 * Country, account, loyalty, boutique, log-out and deep-link jobs through the objects that the
 * Application's Koin modules (the seven and the start's) build, against the local shop server.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class AccountJobsTest {
    private lateinit var koin: Koin
    private val customer = CustomerCredentials("customer@example.com", "Secret123!")
    private val dataFile = System.getProperty("firebase.data")

    @Before
    fun start() {
        koin = startTheApp()
        launch()
    }

    /** The signals of the test's holds, completed as the test ends, passed or failed: an armed hold outlives the test. */
    private val signals = mutableListOf<CompletableDeferred<Unit>>()

    @After
    fun stop() {
        signals.forEach { it.complete(Unit) }
        restoreFirebaseData(dataFile)
        stopTheApp()
    }

    private fun launch() = assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())

    private fun logIn() {
        koin.get<AuthGateway>().refresh(customer).await()
        koin.get<CredentialsGateway>().save(customer).blockingAwait()
        koin.get<RefreshProfileInteractor>().execute().await()
    }

    // Job 1: choosing a country and language makes the start read that country's Firebase node (its shop store in that
    // language: Morocco in French).
    @Test
    fun chosenCountrySelectsItsFirebaseNode() {
        assertEquals("ae_en", Config.store)
        koin.get<ConfigProvider>().selectCountry(Country.MOROCCO, Language.FR)
        assertEquals(Country.MOROCCO, Country.shared)
        launch()
        assertEquals("ma_fr", Config.store)
    }

    // Job 14: an edited name, phone and company are kept by the shop and read back with the profile.
    @Test
    fun editedProfileIsKeptByTheShop() {
        logIn()
        val profile = koin.get<CustomerInfoGateway>()
        val edited = profile.value()!!.copy(firstName = "Layla", lastName = "Nasser", phone = "507654321", company = "Haddad Trading",
            accountType = AccountType.BUSINESS)
        koin.get<EditCustomerInteractor>().execute(edited).await()
        val read = profile.profileData().await()
        assertEquals(listOf("Layla", "Nasser", "507654321", "Haddad Trading"), listOf(read.firstName, read.lastName, read.phone, read.company))
        assertEquals(AccountType.BUSINESS, read.accountType)
    }

    // Jobs 11/14: a South African who signs up as a business finds that account type (and the phone given) in the
    // profile; a Kuwaiti and a Moroccan find the company given there.
    @Test
    fun southAfricanBusinessSignUpKeepsItsAccountType() {
        /** Signs [data] up in [country]'s store, logs in with it and reads the profile the shop gives. */
        fun signedUp(country: Country, language: Language, data: IndividualRegisterData): CustomerInfo {
            koin.get<ConfigProvider>().selectCountry(country, language)
            launch()
            koin.get<RegisterIndividualInteractor>().execute(data).await()
            val login = CustomerCredentials(data.email, data.password)
            koin.get<AuthGateway>().refresh(login).await()
            koin.get<CredentialsGateway>().save(login).blockingAwait()
            koin.get<RefreshProfileInteractor>().execute().await()
            return koin.get<CustomerInfoGateway>().profileData().await()
        }
        val read = signedUp(Country.SOUTH_AFRICA, Language.EN, IndividualRegisterData("Thandi", "Nkosi", "thandi@example.com", "Welcome123!", true, false, false,
            phoneNumber = "0821234567", accountType = AccountType.BUSINESS, taxvat = "4123456789"))
        assertEquals(listOf(AccountType.BUSINESS, "0821234567"), listOf(read.accountType, read.phone))
        // in Kuwait and Morocco the company given is the account's
        for ((country, language) in listOf(Country.KUWAIT to Language.EN, Country.MOROCCO to Language.FR)) {
            val company = signedUp(country, language, IndividualRegisterData("Omar", "Haddad", "omar.$language@example.com", "Welcome123!", true, false, false,
                phoneNumber = "0551234567", company = "Haddad Trading")).company
            assertEquals(country to "Haddad Trading", country to company)
        }
    }

    // Job 16 in South Africa: an address's VAT number is read back with the address.
    @Test
    fun southAfricanAddressKeepsItsVatNumber() {
        koin.get<ConfigProvider>().selectCountry(Country.SOUTH_AFRICA, Language.EN)
        launch()
        logIn()
        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Thandi", lastName = "Nkosi", street = listOf("Main Road 1"),
            city = "Sandton", country = Country.SOUTH_AFRICA, regionId = 3, phone = "0821234567", postcode = "2196", vatNumber = "4123456789")).await()
        assertEquals("4123456789", koin.get<CustomerInfoGateway>().profileData().await().addresses.last().vatNumber)
    }

    // Job 15: the account page shows the logged-in customer's details and saved addresses.
    @Test
    fun accountInfoShowsTheCustomerAndSavedAddresses() {
        logIn()
        val info = koin.get<CustomerInfoInteractor>().execute().await()
        assertEquals(listOf("Sara", "Haddad", "customer@example.com"), listOf(info.firstName, info.lastName, info.email))
        val addresses = koin.get<CustomerAddressesInteractor>().execute().await()
        assertEquals(listOf("Riyadh"), addresses.map { it.city })
    }

    // Job 25: a club member's status shows the points; opting out and in again is kept by the shop. In the UAE (no
    // club in its store) a logged-in customer's My account has no club row (isLoggedIn: the state the row follows).
    @Test
    fun loyaltyStatusAndOptInOut() {
        logIn()
        val account = koin.get<AccountViewModel>().shown()
        idle { account.onShowLogin.valueOrNull == true }
        assertEquals(false, account.isLoggedIn.valueOrNull)
        koin.get<ConfigProvider>().selectCountry(Country.SAUDI_ARABIA, Language.EN)
        launch()
        logIn()
        val loyalty = koin.get<CustomerLoyaltyInteractor>()
        val status = loyalty.getCustomerStatus().await().loyalty!!
        assertEquals(true, status.optedIn)
        assertEquals(1200, status.availablePoints)
        // The club screen shows a member's points balance (not the non-member's 'join the club').
        val club = koin.get<LoyaltyPointsViewModel>().shown()
        idle { club.titleText.valueOrNull != null }
        assertEquals("1200", club.titleText.value.second)
        assertEquals(false, loyalty.execute(false).await().loyalty!!.optedIn)
        assertEquals(false, loyalty.getCustomerStatus().await().loyalty!!.optedIn)
        assertEquals(true, loyalty.execute(true).await().loyalty!!.optedIn)
    }

    // Job 26: the boutiques of the current country are listed, and one is chosen for collection of the basket.
    @Test
    fun boutiquesOfTheCountryAndChoosingOne() {
        koin.get<RefreshBoutiquesInteractor>().execute().await()
        val boutiques = koin.get<AllBoutiquesInteractor>().execute().await()
        assertEquals(listOf("The Dubai Mall"), boutiques.map { it.name })
        koin.get<RefreshCartInteractor>().execute().await()
        koin.get<SetCurrentBoutiquePickupInteractor>().execute(boutiques.single()).await()
        assertEquals(boutiques.single(), koin.get<GetCurrentBoutiquePickupInteractor>().execute().await().get())
        // the shop holds the boutique as the basket's pick-up shop
        val held = askTheShop("{cart(cart_id:\"${koin.get<app.cart2.CartRepository2>().getCartId()}\"){shop}}")
        assertTrue(held, held.contains("\"shop\":\"The Dubai Mall\""))
    }

    // Job 26: outside the checkout, a boutique's button offers the boutique's phone and e-mail; the phone picked is dialled.
    @Test
    fun boutiqueButtonOffersItsPhoneAndEmailAndDials() {
        koin.get<RefreshBoutiquesInteractor>().execute().await()
        val boutique = koin.get<BoutiqueInfoPresenter> { parametersOf("dubai-mall", false) }.shown()
        idle { boutique.boutiqueSelection.valueOrNull != null }
        boutique.boutiqueClicks.consumer.accept(Unit)
        idle { boutique.dialRequests.displayed.valueOrNull is DialogControl.Display.Displayed<*> }
        val offered = (boutique.dialRequests.displayed.value as DialogControl.Display.Displayed<*>).data as ContactDetails
        assertEquals(listOf("+97140000005", "dubai@shop.example"), listOf(offered.phone, offered.email))
        boutique.dialRequests.sendResult(ContactOption("+97140000005", ContactType.PHONE))
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_DIAL, Uri.fromParts("tel", "+97140000005", null)), listOf(dial?.action, dial?.data))
    }

    // Job 32: the idle log-out comes after 20 minutes, or 30 days with remember-me; logging out forgets
    // the customer, the profile, the saved addresses and the remember-me choice.
    @Test
    fun idleLogOutAndLogOutForgetTheCustomer() {
        logIn()
        try { WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build()) } catch (_: IllegalStateException) { }
        val scheduler = koin.get<CheckInactivityScheduler>()
        fun idleDelay(): Long {
            scheduler.scheduleInactivityCheckWork()
            return koin.get<WorkManager>().getWorkInfosForUniqueWork("check_inactivity_work").get()
                .single { !it.state.isFinished }.initialDelayMillis
        }
        val prefs = koin.get<SharedPreferencesDataSource>()
        assertEquals(TimeUnit.MINUTES.toMillis(20), idleDelay())
        prefs.setRememberMe(true).await()
        assertEquals(TimeUnit.DAYS.toMillis(30), idleDelay())
        koin.get<LogoutInteractor>().execute().await()
        assertEquals(GuestCredentials, koin.get<CredentialsGateway>().currentCredentials())
        assertNull(koin.get<CustomerInfoGateway>().value())
        assertTrue(koin.get<CustomerAddressesGateway>().addressesValue().isNullOrEmpty())
        assertTrue(prefs.getRememberMe().blockingFirst(false) != true)
    }

    // Job 33: links open a product's catalogue, a category, the orders or home; others are refused.
    @Test
    fun linksOpenTheirScreens() {
        koin.get<RefreshCatalogInteractor>().execute().await()
        val navigator = koin.get<WellarixSchemeNavigator>()
        fun open(link: String): Single<*> { navigator.setScheme(link); return navigator.navigate() }
        val category = open("brandapp://?category=3&subcategory=7").await() as CatalogOpen
        assertEquals(listOf(3, 7, null), listOf(category.categoryId, category.minPrice, category.maxPrice))
        val product = open("brandapp://?product=101").await() as CatalogOpen
        assertEquals(listOf(10, null, 101), listOf(product.categoryId, product.minPrice, product.maxPrice))
        assertEquals(MyOrdersOpen, open("brandapp://?more=orders").await())
        assertEquals(JumpMarker.instance, open("brandapp://?more=home").await())
        assertNotNull(open("brandapp://?more=basket").failure())
        assertNotNull(navigator.navigate().failure())
    }

    // Job 12: in Morocco the reset e-mail is asked of the shop's REST API (other countries use GraphQL); an unknown
    // e-mail gets the shop's refusal.
    @Test
    fun moroccoPasswordRecoveryGoesThroughTheRestApi() {
        koin.get<ConfigProvider>().selectCountry(Country.MOROCCO, Language.FR)
        launch()
        val recovery = koin.get<RecoveryPasswordInteractor>()
        recovery.execute("customer@example.com").await()
        assertEquals("No such entity with %fieldName = %fieldValue", recovery.execute("nobody@example.com").failure().message)
    }

    // Job 28: the More screen's (My account tab) "Contact us" row opens the contact sheet with customer care's phone and
    // e-mail from the country's Firebase "more" node; tapping the phone dials it, tapping the e-mail writes to it. In
    // Arabic it shows the node's Arabic titles.
    @Test
    fun customerCarePhoneAndEmailFromFirebaseDialAndWrite() {
        // The first start shows the country list: the UAE in English, then the app restarts itself into the main screen.
        val main = firstStart("ae_en")
        fun row(text: String, root: View = main.window.decorView) = find(root) { it is TextView && it.isShown && it.text.toString() == text }
        idle { find(main.window.decorView) { it is BottomNavigationView } != null }
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_my_account
        idle { row("Contact us") != null }
        /** Opens the sheet from [on]'s Contact us row; asserts its rows. */
        fun openSheet(on: android.app.Activity = main, expected: List<String> = listOf("Call us", "+000 800 0000", "E-mail us", "care-ae@shop.example")): ContactSheet {
            row(on.getString(R.string.profile_contact_us), on.window.decorView)!!.performClick()
            fun sheet() = ShadowDialog.getShownDialogs().filterIsInstance<ContactSheet>().lastOrNull { it.isShowing }
            idle { sheet() != null }
            val rows = sheet()!!.binding.content as LinearLayout
            assertEquals(expected, (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
            return sheet()!!
        }
        fun pick(sheet: ContactSheet, text: String): Intent {
            row(text, sheet.binding.content)!!.performClick()
            idle { !sheet.isShowing }
            assertTrue(!sheet.isShowing)
            return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        val dial = pick(openSheet(), "+000 800 0000")
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.fromParts("tel", "+000 800 0000", null), dial.data)
        val mail = pick(openSheet(), "care-ae@shop.example").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("care-ae@shop.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // in Arabic (the store changed on Home) the sheet shows the Arabic block
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_home
        val arabic = storeChosenOnHome(main, "ae_ar")
        idle { find(arabic.window.decorView) { it is BottomNavigationView } != null }
        (find(arabic.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_my_account
        idle { row(arabic.getString(R.string.profile_contact_us), arabic.window.decorView) != null }
        openSheet(arabic, listOf("اتصل بنا", "+000 800 0000", "راسلنا", "care-ae@shop.example"))
    }

    // Job 29: asking to delete the account (the My account row, logged in) writes an e-mail to the country's customer-care
    // address with the request's subject and text; the shop is not asked. Every language but Arabic writes to the English
    // block's address (Morocco in French too, whose French block names another). Without customer care's node the row
    // writes to the address loaded before, as Contact us shows it.
    @Test
    fun deleteAccountWritesToCustomerCare() {
        useFirebaseData(dataFile) { org.json.JSONObject(it).apply { getJSONObject("ma").getJSONObject("more").getJSONObject("fr")
            .getJSONObject("email").put("value", "care-ma-fr@shop.example") }.toString() }
        openMyAccount("ma_fr")
        logInOnTheSheet()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        while (started.nextStartedActivity != null) Unit
        shown(main.getString(app.config.R.string.profile_delete_account))!!.performClick()
        idle { started.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        assertEquals(Intent.ACTION_CHOOSER, started.peekNextStartedActivity()?.action)
        val mail = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("care-ma@shop.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val resources = koin.get<ResourceProvider>()
        assertEquals(resources.getString(StringResources2.profile_delete_account_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(resources.getString(StringResources2.profile_delete_account_content), mail.getStringExtra(Intent.EXTRA_TEXT))
        // customer care's node gone: the row writes to the address loaded before
        useFirebaseData(dataFile) { org.json.JSONObject(it).apply { getJSONObject("ma").remove("more") }.toString() }
        shown(main.getString(app.config.R.string.profile_delete_account))!!.performClick()
        idle { started.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val again = started.nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(listOf("care-ma@shop.example"), again?.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
    }

    // The screens as the user walks them: MainActivity from its first start (the country list), then the My account tab.
    private lateinit var mainController: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private fun shown(text: String) = find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }
    private fun named(view: View, name: String) = view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == name
    private fun shownView(name: String) = find(main.window.decorView) { named(it, name) && it.isShown }
    private fun View.child(name: String) = find(this) { named(it, name) }
    private fun type(name: String, text: String) = (shownView(name) as TextInputLayout).editText!!.setText(text)
    private fun top() = main.router.backstack.last().controller

    private fun openMyAccount(store: String) {
        mainController = firstStartOf(store)
        main = mainController.get()
        idle { find(main.window.decorView) { it is BottomNavigationView } != null }
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_my_account
        idle { shown("Contact us") != null }
    }

    /** The customer logged in on the My account tab of [store] opens "Account information". */
    private fun openAccountInformation(store: String, remember: Boolean = false) {
        openMyAccount(store)
        logInOnTheSheet(remember)
        shown("Account information")!!.performClick()
    }

    /** sa_en's customer (remember me ticked) on the Change password screen, opened from Account information's profile edit. */
    private fun passwordChangeOpened() {
        openAccountInformation("sa_en", remember = true)
        idle { shownView("openButton") != null }
        shownView("openButton")!!.performClick()
        idle { top() is app.profileedit.ProfileEditFragment && shownView("changePasswordTextView") != null }
        shownView("changePasswordTextView")!!.performClick()
        idle { top() is ui.passwordchange.PasswordChangeScreen && shownView("saveButton") != null }
    }

    /** The My account tab's "Log in" opens the log-in sheet (a new one: until it is made, a sheet closed before is the latest dialog). */
    private fun logInSheet(): View {
        val before = ShadowDialog.getLatestDialog()
        idle { shownView("loginButton") != null }
        shownView("loginButton")!!.performClick()
        // (the home tab's promotion pop-up may be the dialog shown before it)
        idle { ShadowDialog.getLatestDialog().let { it !== before && it?.window?.decorView?.child("emailEdit") != null } }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** The log-in sheet opened, the customer's e-mail and password typed and Log in tapped; the sheet. */
    private fun logInTapped(remember: Boolean = false): View {
        val sheet = logInSheet()
        if (remember) (sheet.child("rememberCheckBox") as CompoundButton).performClick()
        // The sheet binds its fields on their first focus; the bound (empty) text reaches them on the main looper.
        (sheet.child("emailEdit") as EditText).requestFocus()
        repeat(5) { shadowOf(android.os.Looper.getMainLooper()).idle() }
        (sheet.child("emailEdit") as EditText).setText(customer.email)
        (sheet.child("passwordEdit") as EditText).setText(customer.password)
        loginButtonTapped(sheet.child("loginButton")!!)
        return sheet
    }

    private fun logInOnTheSheet(remember: Boolean = false) {
        val sheet = logInTapped(remember)
        // the log-in ends (after the basket's merge) with its sheet closing; until then its late refreshes may land
        val dialog = ShadowDialog.getShownDialogs().first { it.window!!.decorView == sheet }
        idle { shown("Account information") != null && !dialog.isShowing }
        assertEquals(listOf(true, false), listOf(shown("Account information") != null, dialog.isShowing))
    }

    // Job 10/11/12: the log-in sheet of the My account tab, once tapped into (expanded, across the screen), closes on a short swipe down;
    // it opens the sign-up form and the password recovery, whose form asks the shop for the reset e-mail and shows its
    // answer each time it is asked, and then only (gone, it showed again after the background, nothing tapped); an
    // e-mail the shop does not know gets the shop's refusal.
    @Test
    fun logInSheetOpensSignUpAndPasswordRecovery() {
        openMyAccount("sa_en")
        val swiped = logInSheet()
        val behavior = BottomSheetBehavior.from(swiped.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!)
        (swiped.child("emailEdit") as EditText).requestFocus()
        idle { behavior.state == BottomSheetBehavior.STATE_EXPANDED }
        // It lies across the screen's whole width, not boxed in a dialog's panel.
        val panel = swiped.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        val across = { IntArray(2).also { panel.getLocationOnScreen(it) }[0] to panel.width }
        idle { across() == (0 to main.window.decorView.width) }
        assertEquals(0 to main.window.decorView.width, across())
        // On a small phone (the test's 320x470 window) "Create an account" scrolls into view whole, clear of Log in at
        // the sheet's bottom edge.
        val create = swiped.child("registerButton")!!
        fun rectOf(v: View) = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
        val clear = { create.requestRectangleOnScreen(android.graphics.Rect(0, 0, create.width, create.height), true)
            rectOf(create).height() == create.height && !android.graphics.Rect.intersects(rectOf(create), rectOf(swiped.child("loginButton")!!)) }
        idle { clear() }
        assertTrue(clear())
        // A wrong password's refusal shows the shop's message above Log in, which stays whole on the sheet (the message
        // pushed it past the sheet's bottom edge).
        (swiped.child("emailEdit") as EditText).setText(customer.email)
        (swiped.child("passwordEdit") as EditText).setText("Wrong123!")
        loginButtonTapped(swiped.child("loginButton")!!)
        val edge = swiped.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        val whole = { swiped.child("incorrectLoginTextView")!!.isShown && swiped.child("loginButton")!!.run { isEnabled && y + height <= edge.height } }
        idle { whole() }
        assertTrue(whole())
        // 100 px down in 50 ms
        val coordinator = swiped.findViewById<View>(com.google.android.material.R.id.coordinator)!!
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 20f, 0)
        (listOf(down) + (1..5).map { MotionEvent.obtain(0, it * 10L, MotionEvent.ACTION_MOVE, 100f, 20f + it * 20, 0) } +
            MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 100f, 120f, 0)).forEach { coordinator.dispatchTouchEvent(it) }
        fun open() = ShadowDialog.getShownDialogs().any { it.isShowing && it.window!!.decorView == swiped }
        idle { behavior.state == BottomSheetBehavior.STATE_COLLAPSED || !open() }
        assertEquals(listOf(BottomSheetBehavior.STATE_HIDDEN, false), listOf(behavior.state, open()))
        // The sheet's club note is the shop's CMS block register_note.
        val sheet = logInSheet()
        idle { sheet.child("clubInfoTextView")?.isShown == true }
        assertEquals("Club members collect points with every order: log in or create an account to join.",
            (sheet.child("clubInfoTextView") as TextView).text.toString().trim())
        sheet.child("registerButton")!!.performClick()
        idle { top() is signup.SignUpFragment }
        // the sign-up opens in place of the sheet
        assertEquals(listOf(true, false), listOf(top() is signup.SignUpFragment, ShadowDialog.getShownDialogs().any { it.isShowing && it.window!!.decorView == sheet }))
        main.onBackPressed()
        idle { shown("Contact us") != null }
        logInSheet().child("forgotPasswordButton")!!.performClick()
        idle { top() is app.recovery.RecoveryPasswordFragment && shownView("emailEdit") != null }
        // The recovery form sends the e-mail typed: the shop's answer shows as the form's message.
        (shownView("emailEdit") as EditText).setText(customer.email)
        shownView("continueButton")!!.performClick()
        val recovery = (top() as app.recovery.RecoveryPasswordFragment).presentationModel as app.recovery.RecoveryPasswordPresenter
        idle { recovery.message.valueOrNull != null }
        val sent = "If an account exists for this e-mail, we have sent a link to reset your password."
        assertEquals(sent, recovery.message.valueOrNull)
        // asked again (no e-mail came), the form shows the answer again
        idle { shown(sent) != null }
        val first = shown(sent)
        shownView("continueButton")!!.performClick()
        idle { find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == sent && it !== first } != null }
        assertNotNull(find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == sent && it !== first })
        snackbarGoneThenBackground(main)
        assertEquals(listOf(true, null), listOf(top() is app.recovery.RecoveryPasswordFragment, bar()))
        (shownView("emailEdit") as EditText).setText("nobody@example.com")
        shownView("continueButton")!!.performClick()
        idle { recovery.message.valueOrNull != sent }
        assertEquals("Cannot find the customer.", recovery.message.valueOrNull)
    }

    // Job 10: the log-in sheet closed by back (sa_en: a guest with Ristretto in the basket logs in on My account's sheet,
    // the customer's wishlist holding Light blend) while the log-in's basket read was still on the way (a slow network;
    // here held until the back): the guest's basket showed the customer's wishlist ("From your wishlist", Light blend),
    // and the guest's payment step the customer's saved address among the billing addresses.
    @Test
    fun logInSheetClosedBeforeTheLogInEndsShowsTheGuestNoWishlist() {
        openMyAccount("sa_en")
        idle { koin.get<CartRepository2>().getCartId() != null }
        fun product(id: Int) = koin.get<ProductInfoByIdInteractor>().execute(id).await()
        koin.get<LoginInteractor>().execute(customer, false).await()
        koin.get<AddProductToWishlistInteractor>().execute(product(103).catalogItemInfo).await()
        koin.get<LogoutInteractor>().execute().await()
        // the log-in's merge dropped the guest's cart: the app's guest basket read after the log-out makes a new one; the
        // product goes in once it is there (a new cart answered later would take the guest's place, Ristretto left behind)
        // and its first read has come (its older, empty answer coming after the add's would replace the basket)
        idle { koin.guestBasketRead() }
        assertTrue("new basket read", koin.guestBasketRead())
        koin.get<CartPresenter>().router.submitCartChange(10, product(101)).await()
        val back = CompletableDeferred<Unit>().also(signals::add)
        val held = AtomicBoolean()
        beforeKtorRequest("customerCart") { held.set(true); withTimeoutOrNull(30_000) { back.await() } }
        val sheet = logInTapped()
        idle { held.get() && !koin.get<CustomerWishlistGateway>().value().isNullOrEmpty() }
        ShadowDialog.getShownDialogs().first { it.window!!.decorView == sheet }.onBackPressed()
        // the back reaches the log-in through the dialog's posted dismiss and then its fragment transaction: the read goes
        // on once the log-in is disposed (a guest again), not before (a read answered first may start the merge)
        idle { koin.get<CredentialsGateway>().currentCredentials() == GuestCredentials }
        back.complete(Unit)
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_basket
        val basket = { (main.router.backstack.first().controller as ui.main.MainScreenController).adapter.routerFor(R.id.main_bottom_bar_basket)!!.backstack.last().controller.view }
        fun inBasket(text: String) = basket()?.let { find(it) { v -> v is TextView && v.isShown && v.text.toString() == text } }
        // settled: the guest's basket shown, its wishlist strip as the stored wishlist gives it
        idle { inBasket("Ristretto") != null && (inBasket("Light blend") != null) == !koin.get<CustomerWishlistGateway>().value().isNullOrEmpty() }
        assertEquals(listOf(true, false), listOf(inBasket("Ristretto") != null, inBasket("Light blend") != null))
        // nor the customer's saved addresses (the guest's payment step, Tamara's billing box ticked)
        val step = (main.router.backstack.first().controller as ui.main.MainScreenController).adapter.routerFor(R.id.main_bottom_bar_basket)!!.backstack.last().controller as checkout.CheckoutController
        step.pushController(app.checkout2.PaymentMethodFragment(), true)
        fun inStep(text: String) = find(step.view!!) { it is TextView && it.isShown && text in it.text.toString() }
        idle { inStep("Tamara") != null }
        inStep("Tamara")!!.performClick()
        val row = generateSequence(inStep("Tamara")!!) { it.parent as? View }.first { it is checkout.payment.PaymentMethodView }
        find(row) { it.id == R.id.billingSameAsShipping }!!.performClick()
        idle { inStep("Add a new address") != null }
        assertEquals(null, (inStep("King Fahd Road 12") as TextView?)?.text?.toString())
    }

    // Job 10: a log-in on My account's sheet that ended while the app was in the background (sa_en: Log in tapped, the app
    // left before the shop's answer, here the log-in's basket read held until then): the sheet's close was refused (the
    // activity's state was saved), and the sheet came back over the logged-in customer's My account at a later return.
    @Test
    fun logInEndedInTheBackgroundClosesTheSheet() {
        openMyAccount("sa_en")
        val back = CompletableDeferred<Unit>().also(signals::add)
        val held = AtomicBoolean()
        beforeKtorRequest("customerCart") { held.set(true); withTimeoutOrNull(30_000) { back.await() } }
        val sheet = logInTapped()
        val dialog = ShadowDialog.getShownDialogs().first { it.window!!.decorView == sheet }
        idle { held.get() }
        val app = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        app.callActivityOnPause(main); app.callActivityOnStop(main)
        back.complete(Unit)
        idle { koin.get<CredentialsGateway>().currentCredentials() is CustomerCredentials && main.supportFragmentManager.fragments.isEmpty() }
        app.callActivityOnRestart(main); app.callActivityOnStart(main); app.callActivityOnResume(main)
        toTheBackgroundAndBack(main)
        idle { shownView("logoutTextView") != null }
        assertEquals(listOf(emptyList<Any>(), false, true),
            listOf(main.supportFragmentManager.fragments.map { it.javaClass.simpleName }, dialog.isShowing, shownView("logoutTextView") != null))
    }

    // Job 10: a log-in whose basket read the shop refused (after the token came) ends in its error with the app a guest
    // again: the customer's token and credentials stayed, logged in half while the log-in showed its failure.
    @Test
    fun logInWhoseBasketReadIsRefusedLeavesAGuest() {
        withShopRefusing({ body -> "Connection lost".takeIf { "customerCart" in body } }) {
            koin.get<LoginInteractor>().execute(customer, false).failure()
        }
        assertEquals(GuestCredentials, koin.get<CredentialsGateway>().currentCredentials())
    }

    // Job 12: the recovery form refuses an e-mail that is not an address with the format message; the shop is not asked.
    // An address with a space after it (as a keyboard's suggestion leaves one) is refused so too (the first commit's
    // check, ValidationPredicate kind 4, reads the text as typed); the form's own check trimmed it and sent it on.
    // The address typed right (ma_fr), the form asks Morocco's REST API off the main thread, its progress shown until the
    // answer (held 1 s): the request ran on the main thread, which Android refuses (no reset e-mail could be sent).
    @Test
    fun recoveryFormRefusesAnInvalidEmail() {
        openMyAccount("ma_fr")
        logInSheet().child("forgotPasswordButton")!!.performClick()
        idle { top() is app.recovery.RecoveryPasswordFragment && shownView("emailEdit") != null }
        val recovery = (top() as app.recovery.RecoveryPasswordFragment).presentationModel as app.recovery.RecoveryPasswordPresenter
        (shownView("emailEdit") as EditText).setText(customer.email + " ")
        shownView("continueButton")!!.performClick()
        idle { !recovery.lifecycle.error.valueOrNull.isNullOrEmpty() || recovery.message.valueOrNull != null }
        assertEquals(listOf("Please enter a valid e-mail", null), listOf(recovery.lifecycle.error.valueOrNull, recovery.message.valueOrNull))
        (shownView("emailEdit") as EditText).setText("customer.example.com")
        shownView("continueButton")!!.performClick()
        idle { !recovery.lifecycle.error.valueOrNull.isNullOrEmpty() }
        assertEquals("Please enter a valid e-mail", recovery.lifecycle.error.valueOrNull)
        assertNull(recovery.message.valueOrNull)
        withShopRefusing({ null }, rewrite = { body, answer -> answer.also { if (customer.email in body) Thread.sleep(1000) } }) {
            (shownView("emailEdit") as EditText).setText(customer.email)
            shownView("continueButton")!!.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertNotNull(shownView("progress"))
            idle { recovery.message.valueOrNull != null }
        }
        assertEquals("If an account exists for this e-mail, we have sent a link to reset your password.", recovery.message.valueOrNull)
    }

    /** Opens the sign-up from My account's log-in sheet in [store] and taps its control [name]. */
    private fun tapOnSignUp(store: String, name: String) {
        openMyAccount(store)
        logInSheet().child("registerButton")!!.performClick()
        idle { top() is signup.SignUpFragment && shownView(name) != null }
        shownView(name)!!.performClick()
    }

    // Job 11 in the UAE: the sign-up's prefix chooser lists the store's mobile prefixes; the one picked shows before the
    // number and, once the account is made, in Account information.
    @Test
    fun emiratiSignUpKeepsThePickedPhonePrefix() {
        tapOnSignUp("ae_en", "phoneNumberChoosePrefixView")
        idle { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val prefixes = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        assertEquals(listOf("050", "052", "054", "055", "056", "058"), (0 until prefixes.adapter.count).map { prefixes.adapter.getItem(it).toString() })
        prefixes.performItemClick(null, 3, 0)
        idle { (shownView("phoneNumberInputLayout") as TextInputLayout).prefixText.toString() == "055 " }
        type("nameTextInputLayout", "Omar"); type("lastNameTextInputLayout", "Haddad"); type("phoneNumberInputLayout", "1234567")
        type("emailTextInputLayout", "omar@example.com"); type("passwordTextInputLayout", "Welcome123!"); type("repeatPasswordTextInputLayout", "Welcome123!")
        shownView("proceedButton")!!.performClick()
        idle { shown("Account information") != null }
        shown("Account information")!!.performClick()
        idle { shown("055 1234567") != null }
        assertNotNull(shown("055 1234567"))
    }

    // Job 11 in the UAE: a prefix list that failed to come once (the shop refused it) comes at the next tap on the chooser.
    @Test
    fun emiratiSignUpPrefixListComesAtTheNextTapAfterARefusal() {
        var refusals = 1
        withShopRefusing({ body -> "Connection lost".takeIf { "query CustomAttributeMetadata" in body && refusals-- > 0 } }) {
            tapOnSignUp("ae_en", "phoneNumberChoosePrefixView")
            // the refused list's call ended (the shop's client counts a call until its answer has been handed on)
            fun refused() = refusals == 0 && koin.get<com.wellarix.data.backend.ApiService>().apolloClient.activeCallsCount() == 0
            idle { refused() }
            assertTrue(refused())
            shownView("phoneNumberChoosePrefixView")!!.performClick()
            idle { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
            assertEquals(6, (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.listView?.adapter?.count)
        }
    }

    // Job 11 in the UAE: a shop that lists no phone prefixes (its metadata without items) gives an empty prefix list; it
    // failed with a null-pointer error.
    @Test
    fun emiratiPhonePrefixesOfAShopListingNoneAreEmpty() = withShopRefusing({ null }, rewrite = { body, answer ->
        if ("query CustomAttributeMetadata" in body) answer.replace(Regex("\"items\":\\[.*]"), "\"items\":[]") else answer }) {
        assertEquals(emptyMap<String, String>(), koin.get<com.wellarix.domain.customer.interactors.PhonePrefixesInteractor>().execute().await())
    }

    // Job 11 in South Africa: the sign-up's account-type dropdown opens its list; the type tapped shows in the dropdown and
    // the list closes.
    @Test
    fun southAfricanSignUpAccountTypeListClosesOnAPick() {
        tapOnSignUp("za_en", "accountTypeDropDown")
        idle { shownView("accountTypesList") != null }
        (shownView("accountTypesList") as ViewGroup).getChildAt(0).performClick()
        idle { shownView("accountTypesList") == null }
        assertNull(shownView("accountTypesList"))
        assertEquals("Business", (shownView("accountTypeText") as TextView).text.toString())
    }

    // Job 11: an account made whose first log-in the shop refuses (its e-mail not confirmed yet) is told so in the app's
    // dialog look (the answer in the accent colour); OK opens the log-in.
    @Test
    fun signUpWhoseLogInIsRefusedAsksToConfirmTheEmail() {
        tapOnSignUp("sa_en", "nameTextInputLayout")
        withShopRefusing({ body -> "This account is not confirmed.".takeIf { "generateCustomerToken" in body } },
            { "{\"data\":{\"generateCustomerToken\":null},\"errors\":[{\"message\":\"$it\"}]}" }) {
            type("nameTextInputLayout", "Omar"); type("lastNameTextInputLayout", "Haddad"); type("phoneNumberInputLayout", "0551234567")
            type("emailTextInputLayout", "omar@example.com"); type("passwordTextInputLayout", "Welcome123!"); type("repeatPasswordTextInputLayout", "Welcome123!")
            shownView("proceedButton")!!.performClick()
            fun notice() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> views(d.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown } }
            idle { notice()?.any { it.text.toString() == "Your account has been created. Please confirm your e-mail address, then log in." } == true }
            assertEquals(listOf("Notice", "Your account has been created. Please confirm your e-mail address, then log in.", "OK"), notice()?.map { it.text.toString() })
            assertEquals(main.getColor(R.color.colorAccent), notice()!!.single { it.isClickable }.currentTextColor)
            notice()!!.single { it.isClickable }.performClick()
            idle { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.window!!.decorView.child("emailEdit") != null } == true }
            assertTrue(top() !is signup.SignUpFragment && ShadowDialog.getLatestDialog().window!!.decorView.child("emailEdit") != null)
        }
    }

    // Job 11: the sign-up's privacy policy link opens the privacy page; back on the form, the password's strength reads on
    // the form's white, and the account is created with the phone typed.
    @Test
    fun signUpCreatesTheAccountAfterThePrivacyPage() {
        openMyAccount("sa_en")
        logInSheet().child("registerButton")!!.performClick()
        idle { top() is signup.SignUpFragment && shownView("policyDescriptionTextView") != null }
        val policy = shownView("policyDescriptionTextView") as TextView
        (policy.text as android.text.Spanned).getSpans(0, policy.text.length, android.text.style.ClickableSpan::class.java).single().onClick(policy)
        idle { top() is app.cms.CmsPageScreen }
        main.onBackPressed()
        idle { top() is signup.SignUpFragment && shownView("proceedButton") != null }
        // a password one character short, left for the next field, is told its length
        val password = shownView("passwordTextInputLayout") as TextInputLayout
        password.editText!!.requestFocus(); password.editText!!.setText("Welcome12")
        (shownView("repeatPasswordTextInputLayout") as TextInputLayout).editText!!.requestFocus()
        idle { password.error?.toString() == "The password must be at least 10 characters long." }
        assertEquals("The password must be at least 10 characters long.", password.error?.toString())
        type("nameTextInputLayout", "Omar"); type("lastNameTextInputLayout", "Haddad"); type("phoneNumberInputLayout", "0551234567")
        type("emailTextInputLayout", "omar@example.com"); type("passwordTextInputLayout", "Welcome123!"); type("repeatPasswordTextInputLayout", "Welcome123!")
        val strength = { shownView("passwordComplexityTextView") as TextView? }
        idle { strength()?.text.toString() == "Medium" }
        assertEquals("Medium" to true, strength()?.text.toString() to (androidx.core.graphics.ColorUtils.calculateContrast(strength()!!.currentTextColor, android.graphics.Color.WHITE) >= 4.5))
        shownView("smsCheckBox")!!.performClick()
        shownView("proceedButton")!!.performClick()
        idle { top() !is signup.SignUpFragment }
        assertEquals(CustomerCredentials("omar@example.com", "Welcome123!"), koin.get<CredentialsGateway>().currentCredentials())
        // the form's boxes start ticked: the SMS unticked there, and only it, is the new customer's choice at the shop; the
        // phone typed is the account's
        assertEquals(listOf(false, true, "0551234567"), koin.get<CustomerInfoGateway>().profileData().await().run { listOf(customerNotifications.isSmsEnabled, customerNotifications.isPhoneEnabled, phone) })
    }

    // Jobs 14/15/30: logged in on the sheet, the account information shows the customer (name, e-mail, phone; the
    // address under its name); its profile edit saves the names and company typed, and its news row opens the
    // marketing preferences, whose change (SMS and phone off) the shop keeps. Back on the My account tab, each row shows once.
    // The name, e-mail and phone lie one under the other: set at fixed 24 dp steps, a line taller than the step (a long
    // e-mail wrapping on a small phone) was drawn over the next.
    @Test
    fun accountInformationProfileEditAndMarketingPreferences() {
        openAccountInformation("sa_en")
        idle { shown("+966 0501234567") != null }
        assertNotNull(shown("+966 0501234567"))
        assertNotNull(shown("Sara"))
        idle { shown("customer@example.com") != null }
        assertNotNull(shown("customer@example.com"))
        idle { listOf("nameText", "emailText", "phoneText").none { shownView(it)!!.isLayoutRequested } }
        val (name, email, phone) = listOf("nameText", "emailText", "phoneText").map { android.graphics.Rect().apply { shownView(it)!!.getGlobalVisibleRect(this) } }
        assertEquals("name $name, e-mail $email, phone $phone", listOf(true, true), listOf(email.top >= name.bottom, phone.top >= email.bottom))
        assertNotNull(shown("King Fahd Road 12, Olaya, Riyadh, Riyadh Region, 12211, Saudi Arabia"))
        assertNotNull(shown("Sara Haddad"))
        shownView("openButton")!!.performClick()
        idle { top() is app.profileedit.ProfileEditFragment && shown("Sara") != null }
        type("nameTextInputLayout", "Layla"); type("lastNameTextInputLayout", "Nasser"); type("companyTextInputLayout", "Haddad Trading")
        shownView("proceedButton")!!.performClick()
        idle { top() !is app.profileedit.ProfileEditFragment }
        assertTrue(top() !is app.profileedit.ProfileEditFragment)
        assertEquals(listOf("Layla", "Nasser", "Haddad Trading"), koin.get<CustomerInfoGateway>().profileData().await().let { listOf(it.firstName, it.lastName, it.company) })
        shownView("openButton")!!.performClick()
        idle { top() is app.profileedit.ProfileEditFragment }
        shownView("wellarixNewsTextView")!!.performClick()
        idle { top() is app.notifications.NotificationsScreen && (shownView("smsSwitch") as? CompoundButton)?.isChecked == true }
        assertTrue(top() is app.notifications.NotificationsScreen)
        shownView("smsSwitch")!!.performClick(); shownView("phoneSwitch")!!.performClick()
        main.onBackPressed()
        idle { top() !is app.notifications.NotificationsScreen }
        assertEquals(CustomerNotifications(isSmsEnabled = false, isPhoneEnabled = false, isEmailEnabled = true),
            koin.get<CustomerInfoGateway>().profileData().await().customerNotifications)
        main.onBackPressed()
        idle { top() !is app.profileedit.ProfileEditFragment }
        main.onBackPressed()
        idle { shown("Contact us") != null }
        assertEquals(1, (shownView("containerLinearLayout") as ViewGroup).let { rows ->
            (0 until rows.childCount).count { (rows.getChildAt(it) as TextView).text.toString() == "Contact us" } })
    }

    // Job 30 (kw_ar): a change that the shop refused (its error shown) is saved by the next back, which leaves the screen.
    @Test
    fun marketingPreferencesRefusedOnceAreSavedByTheNextBack() {
        var refusals = 1
        withShopRefusing({ body -> "Connection lost".takeIf { body.contains("updateCustomer") && refusals-- > 0 } }) {
            openAccountInformation("kw_ar")
            idle { shownView("openButton") != null }
            shownView("openButton")!!.performClick()
            idle { top() is app.profileedit.ProfileEditFragment && shownView("wellarixNewsTextView") != null }
            shownView("wellarixNewsTextView")!!.performClick()
            idle { top() is app.notifications.NotificationsScreen && (shownView("smsSwitch") as? CompoundButton)?.isChecked == true }
            shownView("smsSwitch")!!.performClick()
            main.onBackPressed()
            // the error shows before the refused save's progress ends; a back press while it runs is not taken
            idle { ShadowDialog.getShownDialogs().any { it.isShowing } &&
                (top() as app.notifications.NotificationsScreen).presentationModel.isSavingState.valueOrNull == false }
            ShadowDialog.getShownDialogs().forEach { it.dismiss() }
            main.onBackPressed()
            idle { top() !is app.notifications.NotificationsScreen }
            assertTrue(top() !is app.notifications.NotificationsScreen)
            assertEquals(false, koin.get<CustomerInfoGateway>().profileData().await().customerNotifications.isSmsEnabled)
        }
    }

    // Job 14 in the UAE: a stored number longer than the form's 7 digits shows cut; the number typed over it is saved,
    // with the prefix picked after a double tap on the prefix chooser (a second list stayed open), from a list titled as
    // the sign-up's and the address form's are.
    @Test
    fun emiratiProfileEditSavesTheNumberTyped() {
        openAccountInformation("ae_en")
        idle { shownView("openButton") != null }
        shownView("openButton")!!.performClick()
        idle { top() is app.profileedit.ProfileEditFragment && (shownView("phoneNumberInputLayout") as? TextInputLayout)?.editText?.text.toString() == "0501234" }
        repeat(2) { shownView("phoneNumberChoosePrefixView")!!.performClick() }
        idle { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val prefixes = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(koin.get<ResourceProvider>().getString(StringResources2.choose_phone_code), prefixes.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString())
        prefixes.listView.performItemClick(null, 3, 0)
        type("phoneNumberInputLayout", "1234567")
        shownView("proceedButton")!!.performClick()
        idle { top() !is app.profileedit.ProfileEditFragment }
        assertEquals("1234567", koin.get<CustomerInfoGateway>().profileData().await().phone)
        assertEquals("055", koin.get<CustomerInfoGateway>().profileData().await().phonePrefix)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    // Job 14 in South Africa: a save without the account type (required there) shows its error on the account type field;
    // the form's message, gone, showed again after the background, nothing tapped.
    @Test
    fun southAfricanProfileEditShowsTheMissingAccountTypeOnItsField() {
        openAccountInformation("za_en")
        idle { shownView("openButton") != null }
        shownView("openButton")!!.performClick()
        idle { top() is app.profileedit.ProfileEditFragment && shownView("proceedButton") != null }
        shownView("proceedButton")!!.performClick()
        fun error() = (shownView("accountTypeInputLayout") as TextInputLayout).error?.toString()
        idle { error() != null }
        assertEquals("Account type", error())
        snackbarGoneThenBackground(main)
        assertEquals(listOf(true, null), listOf(top() is app.profileedit.ProfileEditFragment, bar()))
    }

    // Job 13: the profile edit's "Change password" opens its screen; a repeated password that differs is marked, and the
    // mark goes once the new one matches it (the save then refused for a wrong current password, seen in kw_ar, keeps
    // the log-in's remember me: the next touch queues the idle log-out for 30 days); the password is changed with the
    // current one typed, the customer is logged out (the idle log-out that a touch queued goes too), the log-in opens,
    // and the new password logs in.
    @Test
    fun passwordIsChangedOnItsScreen() {
        passwordChangeOpened()
        main.onUserInteraction()
        fun repeatError() = (shownView("repeatPasswordTextInputLayout") as TextInputLayout).error?.toString()
        type("currentPasswordTextInputLayout", "Wrong123!")
        type("newPasswordTextInputLayout", "Changed123!"); type("repeatPasswordTextInputLayout", "Changed124!")
        shownView("saveButton")!!.performClick()
        idle { repeatError() != null }
        assertEquals("The passwords do not match", repeatError())
        type("newPasswordTextInputLayout", "Changed124!")
        shownView("saveButton")!!.performClick()
        idle { ShadowDialog.getShownDialogs().any { it.isShowing } }
        assertNull(repeatError())
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        main.onUserInteraction()
        fun idleDelay() = koin.get<WorkManager>().getWorkInfosForUniqueWork("check_inactivity_work").get().firstOrNull { !it.state.isFinished }?.initialDelayMillis
        idle { idleDelay() == TimeUnit.DAYS.toMillis(30) }
        assertEquals(TimeUnit.DAYS.toMillis(30), idleDelay())
        type("currentPasswordTextInputLayout", customer.password)
        shownView("saveButton")!!.performClick()
        idle { koin.get<CredentialsGateway>().currentCredentials() == GuestCredentials }
        assertEquals(GuestCredentials, koin.get<CredentialsGateway>().currentCredentials())
        // the log-in sheet opens for the new password
        fun logInShown() = ShadowDialog.getLatestDialog()?.let { it.isShowing && it.window!!.decorView.child("emailEdit") != null } == true
        idle { logInShown() }
        assertTrue(logInShown())
        fun idleCheck() = koin.get<WorkManager>().getWorkInfosForUniqueWork("check_inactivity_work").get().map { it.state }
        idle { idleCheck() == listOf(WorkInfo.State.CANCELLED) } // cancelled once the change completes, on WorkManager's thread
        assertEquals(listOf(WorkInfo.State.CANCELLED), idleCheck())
        assertTrue(koin.get<AuthGateway>().refresh(CustomerCredentials(customer.email, "Changed124!")).await().isNotBlank())
    }

    // Job 13: a change that the shop answers without created_at (a null changeCustomerPassword, no errors) is not a
    // change: the screen shows an error and the customer stays logged in.
    @Test
    fun passwordChangeAnsweredWithoutCreatedAtIsNotAChange() {
        withShopRefusing({ body -> "".takeIf { body.contains("changeCustomerPassword") } }, { "{\"data\":{\"changeCustomerPassword\":null}}" }) {
            passwordChangeOpened()
            type("currentPasswordTextInputLayout", customer.password)
            type("newPasswordTextInputLayout", "Changed123!"); type("repeatPasswordTextInputLayout", "Changed123!")
            shownView("saveButton")!!.performClick()
            idle { ShadowDialog.getShownDialogs().any { it.isShowing } || koin.get<CredentialsGateway>().currentCredentials() == GuestCredentials }
            assertEquals(customer, koin.get<CredentialsGateway>().currentCredentials())
            assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing })
        }
    }

    // Job 16: through My account > Account information, the SA customer's saved address opens in the form with its
    // country's fields only, each with its hint (the region, required in SA, filled from the district's city), and is
    // saved with the street edited; a new address (without the optional postal code) is added through the city and district pickers,
    // then opened again and deleted.
    @Test
    fun addressIsEditedAddedAndDeletedOnTheForm() {
        openAccountInformation("sa_en")
        fun rows() = (shownView("addressesList") as ViewGroup).let { list -> (0 until list.childCount).mapNotNull { list.getChildAt(it).child("openButton") } }
        fun value(name: String) = (shownView(name) as? TextInputLayout)?.editText?.text?.toString()
        idle { shownView("addressesList")?.let { rows().size } == 1 }
        rows().single().performClick()
        idle { top() is app.address2.AddressFragment && value("stateProvinceInputLayout") == "Riyadh Region" }
        val fields = mutableListOf<TextInputLayout>()
        find(shownView("partAddressCommon")!!) { if (it is TextInputLayout && it.isShown) fields.add(it); false }
        assertEquals(listOf("First name", "Last name", "Mobile number", "Street", "Street (continued)", "Postal code", "City", "District", "Region*"),
            fields.map { it.hint.toString() })
        assertEquals(listOf("Riyadh", "Olaya"), listOf(value("cityInputLayout"), value("districtInputLayout")))
        type("streetFirstInputLayout", "King Fahd Road 14")
        assertEquals("Save address", (shownView("proceedButton") as TextView).text.toString())
        shownView("proceedButton")!!.performClick()
        idle { top() !is app.address2.AddressFragment }
        assertTrue(top() !is app.address2.AddressFragment)
        // (the address stays the default one for delivery and billing: the form's boxes showed it ticked)
        assertEquals(listOf("King Fahd Road 14", true, true), koin.get<CustomerInfoGateway>().profileData().await().addresses.single().let { listOf(it.street.first(), it.isDefaultShipping, it.isDefaultBilling) })
        // A new address: the pickers give Jeddah and its first district, whose region fills the form's.
        shownView("addLayout")!!.performClick()
        idle { top() is app.address2.AddressFragment }
        // (a new address's button adds, an edit's saves, as their titles say)
        assertEquals("Add address", (shownView("proceedButton") as TextView).text.toString())
        type("firstNameTextInputLayout", "Omar"); type("lastNameTextInputLayout", "Haddad"); type("phoneNumberTextInputLayout", "0551234567")
        // (SA's postal code is optional: its hint has no star)
        type("streetFirstInputLayout", "Tahlia Street 5")
        pick("cityEditText", "Jeddah")
        idle { value("stateProvinceInputLayout") == "Makkah Region" }
        pick("districtEditText", "Al Rawdah")
        shownView("primaryShippingCheckBox")!!.performClick()
        shownView("proceedButton")!!.performClick()
        idle { top() !is app.address2.AddressFragment && shownView("addressesList")?.let { rows().size } == 2 }
        // (ticked as the delivery default, it takes the default's badge from the first address)
        assertEquals(listOf(false, true), rows().map { (it.parent as View).child("isPrimaryAddressContainer")!!.isShown })
        val added = koin.get<CustomerInfoGateway>().profileData().await().addresses.last()
        assertEquals(listOf("Jeddah", "Al Rawdah", 2), listOf(added.city, added.district, added.regionId))
        rows().last().performClick()
        idle { top() is app.address2.AddressFragment && value("cityInputLayout") == "Jeddah" }
        // (a default address can't be deleted: untick it and save first)
        shownView("primaryShippingCheckBox")!!.performClick()
        shownView("proceedButton")!!.performClick()
        idle { top() !is app.address2.AddressFragment && shownView("addressesList") != null }
        rows().last().performClick()
        idle { top() is app.address2.AddressFragment && value("cityInputLayout") == "Jeddah" }
        shownView("deleteButton")!!.performClick()
        idle { top() !is app.address2.AddressFragment && shownView("addressesList")?.let { rows().size } == 1 }
        assertEquals(listOf("Riyadh"), koin.get<CustomerInfoGateway>().profileData().await().addresses.map { it.city })
    }

    // Job 16: a saved address opened in the form keeps what was typed while the app was in the background, and Save
    // sends it (each bind filled the form again from the saved address).
    @Test
    fun addressFormKeepsWhatWasTypedAfterTheBackground() {
        openAccountInformation("kw_ar")
        idle { (shownView("addressesList") as ViewGroup?)?.childCount == 2 }
        (shownView("addressesList") as ViewGroup).getChildAt(0).child("openButton")!!.performClick()
        val street = { (shownView("streetFirstInputLayout") as TextInputLayout?)?.editText?.text?.toString() }
        idle { top() is app.address2.AddressFragment && street() == "King Fahd Road 12" }
        // the street emptied and Save: the form's message shows; it did again, nothing tapped, after the background
        type("streetFirstInputLayout", "")
        shownView("proceedButton")!!.performClick()
        idle { bar() != null }
        type("streetFirstInputLayout", "Gulf Road 7")
        snackbarGoneThenBackground(main)
        assertEquals(listOf("Gulf Road 7", null), listOf(street(), bar()))
        shownView("proceedButton")!!.performClick()
        idle { top() !is app.address2.AddressFragment }
        assertEquals(listOf("Gulf Road 7"), koin.get<CustomerInfoGateway>().profileData().await().addresses.single().street)
    }

    /** The snackbar's text shown now, if any. */
    private fun bar() = snackbarText(main)

    /** Account information's "Add" in [store]: the empty address form. */
    private fun openNewAddressForm(store: String) {
        openAccountInformation(store)
        idle { shownView("addLayout") != null }
        shownView("addLayout")!!.performClick()
        idle { top() is app.address2.AddressFragment }
    }

    /** Taps the field [name] as a finger does (down, up: a field that takes the focus takes the tap) and picks the row [row] of the picker it opens. */
    private fun pick(name: String, row: String) {
        // the city field's rows are the cities the form asks of the shop as it opens: a tap before they came shows no list
        fun cities() = ((top() as app.address2.AddressFragment).presentationModel as app.address.AddressFormViewModel).cityOptions.valueOrNull.orEmpty()
        if (name == "cityEditText") { idle { cities().any { it.value == row } }; assertTrue("$row among the form's cities", cities().any { it.value == row }) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { shownView(name)!!.dispatchTouchEvent(MotionEvent.obtain(time, time, it, 1f, 1f, 0)) }
        // the picker's list (a pop-up that comes late, the club's, can be the latest dialog)
        val list = { ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().lastOrNull { it.isShowing && (it.listView?.adapter?.count ?: 0) > 0 } }
        idle { list() != null }
        assertNotNull("$name's picker after one tap", list())
        val picker = list()!!
        shadowOf(picker).clickOnItem((0 until picker.listView.adapter.count).first { picker.listView.adapter.getItem(it).toString() == row })
        idle { !picker.isShowing }
    }

    // Job 16 in Saudi Arabia: a city without districts (Dammam) is saved with the "Other" district, its name typed.
    @Test
    fun saudiAddressInACityWithoutDistrictsTakesTheOtherDistrict() {
        openNewAddressForm("sa_en")
        type("firstNameTextInputLayout", "Omar"); type("lastNameTextInputLayout", "Haddad"); type("phoneNumberTextInputLayout", "0551234567")
        type("streetFirstInputLayout", "Corniche Road 3")
        pick("cityEditText", "Dammam")
        pick("districtEditText", "Other")
        idle { shownView("otherDistrictInputLayout") != null }
        type("otherDistrictInputLayout", "Al Faisaliyah")
        pick("stateProvinceEditText", "Riyadh Region")
        shownView("proceedButton")!!.performClick()
        idle { top() !is app.address2.AddressFragment }
        val added = koin.get<CustomerInfoGateway>().profileData().await().addresses.last()
        assertEquals(listOf("Dammam", "Al Faisaliyah"), listOf(added.city, added.district))
    }

    // Job 16: a district picked after a refused save no longer shows "required".
    @Test
    fun pickedDistrictClearsItsRequiredError() {
        openNewAddressForm("sa_en")
        shownView("proceedButton")!!.performClick()
        fun error() = (shownView("districtInputLayout") as TextInputLayout).error?.toString()
        idle { error() != null }
        assertNotNull(error())
        pick("cityEditText", "Riyadh")
        idle { (shownView("stateProvinceInputLayout") as TextInputLayout).editText!!.text.toString() == "Riyadh Region" }
        pick("districtEditText", "Olaya")
        assertNull(error())
    }

    // Job 16 in Saudi Arabia: a city picked again before the first city's districts came (a slow network) keeps its own
    // region when the first city's answer comes after.
    @Test
    fun saudiAddressKeepsTheRegionOfTheCityPickedLast() {
        val (riyadh, dropped) = CompletableDeferred<Unit>() to java.util.concurrent.atomic.AtomicBoolean()
        Http.httpClient.plugin(HttpSend).intercept { request ->
            val held = (request.body as? TextContent)?.text?.let { it.contains("districtFinder") && it.contains("Riyadh") } == true
            try { if (held) withTimeoutOrNull(20_000) { riyadh.await() }; execute(request) }
            catch (e: kotlinx.coroutines.CancellationException) { if (held) dropped.set(true); throw e }
        }
        openNewAddressForm("sa_en")
        fun region() = (shownView("stateProvinceInputLayout") as TextInputLayout).editText!!.text.toString()
        pick("cityEditText", "Riyadh")
        pick("cityEditText", "Jeddah")
        idle { region() == "Makkah Region" }
        riyadh.complete(Unit)
        // the first city's load ended: dropped (its request cancelled), or its answer's region shown
        idle { dropped.get() || region() == "Riyadh Region" }
        assertTrue(dropped.get() || region() == "Riyadh Region")
        assertEquals("Makkah Region", region())
    }

    // Job 16 in Saudi Arabia: a city whose districts failed to come once (no network) picked again, after another city,
    // takes its own region and districts; the failed answer's empty list was kept as the city's districts, so the
    // other city's region stayed.
    @Test
    fun saudiCityPickedAgainAfterItsDistrictsFailedTakesItsRegion() {
        val failed = java.util.concurrent.atomic.AtomicBoolean()
        Http.httpClient.plugin(HttpSend).intercept { request ->
            val riyadh = (request.body as? TextContent)?.text?.let { it.contains("districtFinder") && it.contains("Riyadh") } == true
            if (riyadh && failed.compareAndSet(false, true)) throw java.io.IOException("offline")
            execute(request)
        }
        openNewAddressForm("sa_en")
        fun region() = (shownView("stateProvinceInputLayout") as TextInputLayout).editText!!.text.toString()
        pick("cityEditText", "Riyadh")
        idle { failed.get() }
        pick("cityEditText", "Jeddah")
        idle { region() == "Makkah Region" }
        pick("cityEditText", "Riyadh")
        idle { region() == "Riyadh Region" }
        assertEquals("Riyadh Region", region())
    }

    // Job 16 over a change of language on Home (sa_en -> sa_ar): the region the picked district fills in, and the region
    // picker's rows, are the Arabic store's names, not those the English store fetched.
    @Test
    fun regionNamesFollowTheStoreChosenOnHome() {
        openNewAddressForm("sa_en")
        pick("cityEditText", "Riyadh")
        idle { (shownView("stateProvinceInputLayout") as TextInputLayout).editText!!.text.toString() == "Riyadh Region" }
        pick("stateProvinceEditText", "Makkah Region")
        main.router.popToRoot()
        idle { find(main.window.decorView) { it is BottomNavigationView } != null }
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_home
        main = storeChosenOnHome(main, "sa_ar")
        idle { find(main.window.decorView) { it is BottomNavigationView } != null }
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_my_account
        logInOnTheSheet()
        shown("Account information")!!.performClick()
        idle { shownView("addLayout") != null }
        shownView("addLayout")!!.performClick()
        idle { top() is app.address2.AddressFragment }
        pick("cityEditText", "Riyadh")
        fun region() = (shownView("stateProvinceInputLayout") as TextInputLayout).editText!!.text.toString()
        idle { region().isNotEmpty() }
        assertEquals("منطقة الرياض", region())
        pick("stateProvinceEditText", "منطقة مكة المكرمة")
    }

    // Job 16 in the UAE: on a new address's form opened first thing after the start, the phone prefix picked stays when
    // the shop answers the form's first prefix request (the default's) after the pick.
    @Test
    fun emiratiAddressKeepsThePrefixPickedBeforeTheDefaultCame() {
        val (held, asked, answered) = Triple(java.util.concurrent.CountDownLatch(1), java.util.concurrent.atomic.AtomicInteger(), java.util.concurrent.atomic.AtomicInteger())
        withShopRefusing({ null }, rewrite = { body, answer ->
            if (body.contains("customAttributeMetadata") && body.contains("telephone_prefix")) {
                // the form asks twice as it opens (its prefixes, and the default's), side by side: both held
                if (asked.getAndIncrement() < 2) held.await(20, TimeUnit.SECONDS)
                answered.incrementAndGet()
            }
            answer
        }) {
            openNewAddressForm("ae_en")
            idle { asked.get() == 2 }
            assertEquals(2, asked.get())
            shownView("phoneNumberChoosePrefixView")!!.performClick()
            idle { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
            shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(3)
            val prefix = { (shownView("phoneNumberTextInputLayout") as TextInputLayout).prefixText.toString() }
            idle { prefix() == "055 " }
            held.countDown()
            // the held answers handed on (the shop's client counts a call until then)
            fun ended() = answered.get() == asked.get() && koin.get<com.wellarix.data.backend.ApiService>().apolloClient.activeCallsCount() == 0
            idle { ended() }
            assertTrue(ended())
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("055 ", prefix())
        }
    }

    // Job 16 in the UAE: a new address's form whose phone prefixes the shop refused shows no prefix; Save adds the
    // address as shown (the missing prefix threw, and Save did nothing from then on, a prefix picked too), with the
    // UAE's own fields, which its form shows again.
    @Test
    fun emiratiAddressIsAddedWhenThePrefixListWasRefused() {
        val refused = AtomicBoolean()
        withShopRefusing({ body -> "Connection lost".takeIf { refused.get() && body.contains("customAttributeMetadata") && body.contains("telephone_prefix") } }) {
            openAccountInformation("ae_en")
            idle { shownView("addLayout") != null }
            refused.set(true)
            shownView("addLayout")!!.performClick()
            idle { top() is app.address2.AddressFragment }
            type("firstNameTextInputLayout", "Omar"); type("lastNameTextInputLayout", "Haddad"); type("phoneNumberTextInputLayout", "1234567")
            type("streetFirstInputLayout", "Marina Walk 3"); type("apartmentVillaInputLayout", "5"); type("areaInputLayout", "Marina")
            type("streetNameInputLayout", "Al Marsa Street"); type("landmarkInputLayout", "Marina Mall")
            pick("cityEditText", "Dubai")
            shownView("proceedButton")!!.performClick()
            idle { top() !is app.address2.AddressFragment }
            assertEquals(listOf(false, "1234567"), listOf(top() is app.address2.AddressFragment,
                koin.get<CustomerInfoGateway>().profileData().await().addresses.last().phone))
            // its apartment, area, street name and landmark are the address's, and its form shows them again
            val fields = listOf("apartmentVillaInputLayout", "areaInputLayout", "streetNameInputLayout", "landmarkInputLayout")
            assertEquals(listOf("5", "Marina", "Al Marsa Street", "Marina Mall"), koin.get<CustomerInfoGateway>().profileData().await().addresses.last().run { listOf(house, area, streetName, landmark) })
            fun opens() = (shownView("addressesList") as ViewGroup?)?.let { list -> (0 until list.childCount).mapNotNull { list.getChildAt(it).child("openButton") } }.orEmpty()
            idle { opens().size == koin.get<CustomerInfoGateway>().profileData().await().addresses.size }
            opens().last().performClick()
            idle { top() is app.address2.AddressFragment && (shownView("landmarkInputLayout") as TextInputLayout?)?.editText?.text?.toString() == "Marina Mall" }
            assertEquals(listOf("5", "Marina", "Al Marsa Street", "Marina Mall"), fields.map { (shownView(it) as TextInputLayout?)?.editText?.text?.toString() })
        }
    }

    // Job 16 in Morocco: the region is typed (a required field, no picker); the address is saved with the region typed.
    @Test
    fun moroccanAddressIsSavedWithTheTypedRegion() {
        openNewAddressForm("ma_fr")
        type("firstNameTextInputLayout", "Nadia"); type("lastNameTextInputLayout", "Alaoui"); type("phoneNumberTextInputLayout", "0612345678")
        type("streetFirstInputLayout", "Rue Ibnou Mounir 5"); type("postcodeTextInputLayout", "20100"); type("stateProvinceInputLayout", "Casablanca-Settat")
        pick("cityEditText", "Casablanca")
        shownView("proceedButton")!!.performClick()
        idle { top() !is app.address2.AddressFragment }
        val added = koin.get<CustomerInfoGateway>().profileData().await().addresses.last()
        assertEquals(listOf("Casablanca", "Casablanca-Settat"), listOf(added.city, added.region))
    }


}
