package com.wellarix

import android.app.Application
import app.config.R
import app.login.LoginPresentationModel
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.storage.SharedPreferencesDataSource
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.domain.versions.VersionsState
import io.reactivex.Flowable
import me.dmdev.rxpm.widget.DialogControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Job 10 through the log-in form's own presentation model: a wrong password shows the shop's message; ten wrong
 * passwords freeze the form for ten minutes, and even the right password is refused until the freeze has passed.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class LoginLockTest {
    private lateinit var koin: Koin
    private lateinit var form: LoginPresentationModel
    private lateinit var prefs: SharedPreferencesDataSource
    /** The stored attempt counts and freeze times that the forms have got (their first of each read). */
    private val reads = AtomicInteger()
    /** The latest attempt count and freeze time that the forms have got, by read. */
    private val got = java.util.concurrent.ConcurrentHashMap<String, Any>()

    @Before
    fun start() {
        koin = startTheApp()
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
        prefs = koin.get()
        // As on a fresh install: no failed tries, no freeze (the app's preference store outlives one test in this JVM).
        prefs.setLoginAttempts(true).await()
        prefs.setLoginFreezeStartTime(0, true).await()
        // The forms read the stored attempt count and freeze time from the app's store, counted as each form gets them.
        fun <T> Flowable<T>.counted(read: String) = AtomicBoolean().let { first -> doAfterNext { got[read] = it ?: 0L; if (first.compareAndSet(false, true)) reads.incrementAndGet() } }
        koin.loadModules(listOf(module { single<SharedPreferencesDataSource> { object : SharedPreferencesDataSource by prefs {
            override fun getLoginAttempts() = prefs.getLoginAttempts().counted("attempts")
            override fun getLoginFreezeStartTime() = prefs.getLoginFreezeStartTime().counted("freeze") } } }))
        form = openedForm()
    }

    private fun openedForm() = reads.get().let { before -> koin.get<LoginPresentationModel>().shown().also {
        // The form drops clicks until the stored attempt count and freeze time have loaded (in the background).
        idle { reads.get() == before + 2 }
        it.emailField.text.consumer.accept("customer@example.com")
    } }

    @After
    fun stop() {
        prefs.setRememberMe(false).await()
        // nor a lock left by a failed test for the later tests' log-ins
        prefs.setLoginAttempts(true).await()
        prefs.setLoginFreezeStartTime(0, true).await()
        stopTheApp()
    }

    private fun attempts() = prefs.getLoginAttempts().blockingFirst()
    private fun freezeStart() = prefs.getLoginFreezeStartTime().blockingFirst()!!
    private fun loggedIn() = koin.get<CredentialsGateway>().currentCredentials() is CustomerCredentials

    private fun logIn(password: String) {
        form.passwordField.text.consumer.accept(password)
        form.validationRelay.consumer.accept(Unit)
    }

    @Test
    fun wrongPasswordShowsTheShopsMessage() {
        logIn("Wrong123!")
        idle { attempts() == 1 }
        assertEquals("The account sign-in was incorrect or your account is disabled temporarily. Please wait and try again later.",
            form.errorMessage.value)
    }

    @Test
    fun tenWrongPasswordsFreezeTheLogInForTenMinutes() {
        // Each failure shows its message in the form's dialog, also when its text repeats the last one.
        val messages = form.displayed.displayed.observable.filter { it is DialogControl.Display.Displayed<*> }.test()
        repeat(10) { n ->
            logIn("Wrong123!")
            // Wait for the failure to be counted.
            idle { attempts() == n + 1 && !form.busy }
            assertEquals(n + 1, attempts())
            assertEquals(n + 1, messages.valueCount())
        }
        // the form gets the tenth count and the freeze time from the store in the background, after they are stored
        fun formFrozen() = freezeStart() != 0L && got["attempts"] == 10 && got["freeze"] == freezeStart()
        idle { formFrozen() }
        assertEquals(true, formFrozen())
        val frozen = koin.get<ResourceProvider>().getQuantityString(R.plurals.login_error_too_many_attempts, 10, 10, 10)

        // Frozen: the right password is refused without asking the shop, with the lock message in the form's dialog.
        logIn("Secret123!")
        idle { form.errorMessage.valueOrNull == frozen }
        assertEquals(frozen, form.errorMessage.value)
        assertEquals(frozen, (messages.values().last() as DialogControl.Display.Displayed<*>).data)
        assertEquals(GuestCredentials, koin.get<CredentialsGateway>().currentCredentials())
        assertEquals(10, attempts())

        // Ten minutes (and a second) later the right password logs in at the first tap of the form opened again, as the
        // sheet is (remember-me ticked: kept for the idle log-out), and the count starts again.
        prefs.setLoginFreezeStartTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10) - 1000).await()
        idle { freezeStart() < System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10) }
        form = openedForm()
        form.rememberCredentials.changes.consumer.accept(true)
        logIn("Secret123!")
        // The remember-me choice is saved after the log-in itself (LoginActionLambda), so the wait covers it too.
        idle { loggedIn() && attempts() == 0 && prefs.getRememberMe().blockingFirst(false) == true }
        assertEquals(true, loggedIn())
        assertEquals(0, attempts())
        assertEquals(0L, freezeStart())
        assertEquals(true, prefs.getRememberMe().blockingFirst(false))
    }
}
