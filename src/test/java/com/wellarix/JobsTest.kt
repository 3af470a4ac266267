package com.wellarix

import android.app.Application
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.customer.IndividualRegisterData
import com.wellarix.domain.customer.interactors.RegisterIndividualInteractor
import com.wellarix.domain.customer.interactors.UpdateCustomerNotificationsInteractor
import com.wellarix.domain.customer.CustomerNotifications
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.order.RefreshOrdersByCustomerIdInteractor
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.interactors.AddCustomerAddressInteractor
import com.wellarix.domain.customer.interactors.DeleteAddressInteractor
import com.wellarix.domain.customer.interactors.ChangePasswordInteractor
import android.widget.TextView
import app.account.MyAccountController
import app.cms.CmsPageScreen
import com.wellarix.data.gateway.PageKey
import com.wellarix.domain.cmspage.CmsPagesInteractor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellarix.extension.findByTag
import org.robolectric.Shadows.shadowOf
import com.wellarix.domain.customer.interactors.RecoveryPasswordInteractor
import com.wellarix.domain.versions.VersionsState
import com.wellarix.magentographql.core.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import io.reactivex.Completable
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * The jobs through the app's own interactors, joined by the Application's Koin modules, against the
 * local shop server that the Firebase data's base_url names.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class JobsTest {
    private lateinit var koin: Koin

    @Before
    fun start() {
        koin = startTheApp()
        // The launch screen's first step: the shop's address and store come from Firebase.
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
    }

    private fun Completable.error(): Throwable? = test().settled().errors().firstOrNull()

    @After
    fun stop() {
        stopTheApp()
    }

    // Job 2: the start points the shop clients at the base_url of the Firebase data (the Apollo client's answer is the
    // store's).
    @Test
    fun startSavesTheShopAddressFromFirebase() {
        assertTrue(Config.url, Config.url.contains("127.0.0.1:" + Integer.getInteger("shopserver.port", 8089)))
        assertEquals("AED", koin.get<StoreConfigGateway>().getCurrency().await().base_currency_code)
    }

    // Job 12: a reset mail goes to a known customer; an unknown address fails.
    @Test
    fun passwordRecoveryForKnownAndUnknownCustomers() {
        val recovery = koin.get<RecoveryPasswordInteractor>()
        assertEquals(null, recovery.execute("customer@example.com").error())
        assertNotNull(recovery.execute("nobody@example.com").error())
    }

    // Job 27: an info page is the CMS block that its identifier names: My account's FAQ row (titled by the block that
    // Firebase's cms_pages names for the FAQ) opens the page with the block's title and text; the Terms row, the terms.
    // A block without text makes no row (the services' here, answered by the shop with its title alone).
    @Test
    fun infoPageIsTheCmsBlock() = withShopRefusing({ null }, rewrite = { body, answer ->
        if ("app_services" !in body) answer else answer.replace(Regex("\"content\":\"(?:[^\"\\\\]|\\\\.)*\""), "\"content\":\"\"") }) {
        val main = firstStart("sa_en")
        idle { find(main.window.decorView) { it is BottomNavigationView } != null }
        (find(main.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId = R.id.main_bottom_bar_my_account
        fun row(text: String = "FAQ") = find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }
        idle { listOf("FAQ", "Terms", "Conditions of sale", "Privacy").all { row(it) != null } }
        koin.get<CmsPagesInteractor>().execute(PageKey.SERVICES).await() // the services' block answered (after the row's)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("the row of the services' block without text", null, (row("Services") as TextView?)?.text?.toString())
        row()!!.performClick()
        fun page() = main.router.findByTag(MyAccountController::class.java.name)?.childRouters.orEmpty()
            .firstNotNullOfOrNull { it.backstack.lastOrNull()?.controller as? CmsPageScreen }
        fun text() = page()?.view?.let { shadowOf(page()!!.binding.webView).lastLoadDataWithBaseURL?.data }
        idle { text() != null }
        assertEquals("FAQ", page()!!.binding.toolbar.title.toString())
        assertTrue(text(), text()!!.contains("<p>How do I order? Add capsules to your basket and check out.</p>"))
        // Back from the background, the page stays where the customer read it (not loaded again, back to its top).
        val loaded = shadowOf(page()!!.binding.webView).lastLoadDataWithBaseURL
        toTheBackgroundAndBack(main)
        assertSame("the page loaded again", loaded, shadowOf(page()!!.binding.webView).lastLoadDataWithBaseURL)
        // the Terms row opens the terms' page
        main.onBackPressed()
        idle { page() == null && find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Terms" } != null }
        find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Terms" }!!.performClick()
        idle { page()?.binding?.toolbar?.title?.toString() == "Terms" }
        assertEquals("Terms", page()?.binding?.toolbar?.title?.toString())
        // Each info page is the block that Firebase's cms_pages names for it.
        assertEquals(listOf("FAQ", "Terms", "Services", "Conditions of sale", "Privacy"),
            PageKey.values().map { koin.get<CmsPagesInteractor>().execute(it).await().title })
    }

    // Job 13: the current password must match; a change logs out, and the new password logs in.
    @Test
    fun changePasswordNeedsTheCurrentOneThenLogsOut() {
        val credentials = koin.get<CredentialsGateway>()
        val auth = koin.get<AuthGateway>()
        val login = CustomerCredentials("customer@example.com", "Secret123!")
        auth.refresh(login).await()
        credentials.save(login).blockingAwait()
        val change = koin.get<ChangePasswordInteractor>()

        assertNotNull(change.execute("Wrong123!", "Changed123!").error())
        assertEquals(null, change.execute("Secret123!", "Changed123!").error())
        assertEquals(GuestCredentials, credentials.currentCredentials())
        assertTrue(auth.refresh(CustomerCredentials("customer@example.com", "Changed123!")).await().isNotBlank())
    }

    // Job 11: a new account is made with the store's registration and logs in; the same e-mail twice fails.
    @Test
    fun registrationMakesAnAccountThatLogsIn() {
        val register = koin.get<RegisterIndividualInteractor>()
        val data = IndividualRegisterData("Rana", "Haddad", "rana@example.com", "Welcome123!",
            subscribeEmail = true, subscribeSms = false, subscribePhone = false)
        assertEquals(Unit, register.execute(data).await())
        assertTrue(koin.get<AuthGateway>().refresh(CustomerCredentials(data.email, data.password)).await().isNotBlank())
        assertNotNull(register.execute(data).ignoreElement().error())
    }

    // Job 30: the marketing preferences are saved on the account; without a loaded profile nothing is sent.
    @Test
    fun marketingPreferencesAreSavedOnTheAccount() {
        val notifications = koin.get<UpdateCustomerNotificationsInteractor>()
        assertNotNull(notifications.execute(subscribeSms = true, subscribePhone = false, subscribeEmail = false).error())
        val login = CustomerCredentials("customer@example.com", "Secret123!")
        koin.get<AuthGateway>().refresh(login).await()
        koin.get<CredentialsGateway>().save(login).blockingAwait()
        assertEquals(null, koin.get<RefreshOrdersByCustomerIdInteractor>().execute().error())

        assertEquals(null, notifications.execute(subscribeSms = true, subscribePhone = false, subscribeEmail = false).error())
        val profile = koin.get<CustomerInfoGateway>()
        profile.profileData().await()
        assertEquals(CustomerNotifications(isSmsEnabled = true, isPhoneEnabled = false, isEmailEnabled = false),
            profile.value()!!.customerNotifications)
    }

    // Job 16: a logged-in customer adds a delivery address, which the account then lists, and deletes it again.
    @Test
    fun addAndDeleteADeliveryAddress() {
        val login = CustomerCredentials("customer@example.com", "Secret123!")
        koin.get<AuthGateway>().refresh(login).await()
        koin.get<CredentialsGateway>().save(login).blockingAwait()
        assertEquals(null, koin.get<RefreshOrdersByCustomerIdInteractor>().execute().error())
        val profile = koin.get<CustomerInfoGateway>()
        val before = profile.value()!!.addresses.size

        koin.get<AddCustomerAddressInteractor>().execute(CustomerAddress(firstName = "Rana", lastName = "Haddad",
            street = listOf("12 Olaya Street"), city = "Dubai", phone = "501234567", phonePrefix = "+971")).await()
        val added = profile.profileData().await().addresses.single { it.street == listOf("12 Olaya Street") }
        assertEquals(before + 1, profile.value()!!.addresses.size)
        assertEquals(null, koin.get<DeleteAddressInteractor>().execute(added.id!!).error())
        assertEquals(before, profile.profileData().await().addresses.size)
    }
}
