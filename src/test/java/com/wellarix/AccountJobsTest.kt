package com.wellarix

import android.app.Application
import android.os.Looper
import app.config.CatalogOpen
import app.config.JumpMarker
import app.config.MyOrdersOpen
import app.country.ConfigProvider
import com.google.firebase.FirebaseApp
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.data.storage.SharedPreferencesDataSource
import com.wellarix.data.system.CheckInactivityScheduler
import androidx.work.Configuration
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
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.customer.Language
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import com.wellarix.domain.customer.interactors.EditCustomerInteractor
import com.wellarix.domain.customer.interactors.LogoutInteractor
import com.wellarix.domain.customer.interactors.RefreshProfileInteractor
import com.wellarix.domain.navscheme.WellarixSchemeNavigator
import com.wellarix.domain.versions.VersionsState
import com.wellarix.magentographql.core.Config
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import stubs.keystore.AndroidKeyStore
import stubs.shopserver.ShopServer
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

    @Before
    fun start() {
        koin = startTheApp()
        launch()
    }

    @After
    fun stop() {
        stopKoin()
        ShopServer.stop()
        Country.shared = null
        Config.setCountry(com.wellarix.magentographql.core.Country.Ae)
    }

    // Firebase answers on the main thread, which the test runs on: let it work while waiting.
    private fun idle(until: () -> Boolean) {
        repeat(600) { if (until()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }
    private fun <T> TestObserver<T>.settled() = apply { idle { awaitTerminalEvent(1, TimeUnit.MILLISECONDS) } }
    private fun <T> Single<T>.await(): T = test().settled().assertNoErrors().values().single()
    private fun <T> Observable<T>.await(): T = firstOrError().await()
    private fun Completable.await() { test().settled().assertNoErrors().assertComplete() }
    private fun <T> Single<T>.failure(): Throwable = test().settled().errors().single()

    private fun launch() = assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())

    private fun logIn() {
        koin.get<AuthGateway>().refresh(customer).await()
        koin.get<CredentialsGateway>().save(customer).blockingAwait()
        koin.get<RefreshProfileInteractor>().execute().await()
    }

    // Job 1: choosing a country makes the start read that country's Firebase node (its shop store).
    @Test
    fun chosenCountrySelectsItsFirebaseNode() {
        assertEquals("ae_en", Config.store)
        koin.get<ConfigProvider>().selectCountry(Country.KUWAIT, Language.EN)
        assertEquals(Country.KUWAIT, Country.shared)
        launch()
        assertEquals("kw_en", Config.store)
    }

    // Job 14: an edited name, phone and company are kept by the shop and read back with the profile.
    @Test
    fun editedProfileIsKeptByTheShop() {
        logIn()
        val profile = koin.get<CustomerInfoGateway>()
        val edited = profile.value()!!.copy(firstName = "Layla", phone = "507654321", company = "Haddad Trading",
            accountType = AccountType.BUSINESS)
        koin.get<EditCustomerInteractor>().execute(edited).await()
        val read = profile.profileData().await()
        assertEquals(listOf("Layla", "507654321", "Haddad Trading"), listOf(read.firstName, read.phone, read.company))
        assertEquals(AccountType.BUSINESS, read.accountType)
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

    // Job 25: a club member's status shows the points; opting out and in again is kept by the shop.
    @Test
    fun loyaltyStatusAndOptInOut() {
        koin.get<ConfigProvider>().selectCountry(Country.SAUDI_ARABIA, Language.EN)
        launch()
        logIn()
        val loyalty = koin.get<CustomerLoyaltyInteractor>()
        val status = loyalty.getCustomerStatus().await().loyalty!!
        assertEquals(true, status.optedIn)
        assertEquals(1200, status.availablePoints)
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
        assertEquals(boutiques.single(), koin.get<GetCurrentBoutiquePickupInteractor>().execute().await())
    }

    // Job 32: the idle log-out comes after 20 minutes, or 30 days with remember-me; logging out forgets
    // the customer, the profile and the remember-me choice.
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
        assertEquals(101, product.maxPrice)
        assertEquals(MyOrdersOpen, open("brandapp://?more=orders").await())
        assertEquals(JumpMarker.instance, open("brandapp://?more=home").await())
        assertNotNull(open("brandapp://?more=basket").failure())
        assertNotNull(navigator.navigate().failure())
    }
}
