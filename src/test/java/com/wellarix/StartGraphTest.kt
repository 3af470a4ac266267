package com.wellarix

import android.app.Application
import com.google.firebase.FirebaseApp
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.data.backend.HttpRestSettings
import com.wellarix.data.backend.RestInterfaceCreator
import com.wellarix.data.backend.api.CheckoutComApi
import com.wellarix.data.backend.api.TabbyPaymentApi
import com.wellarix.data.firebase.Firebase
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.storage.SharedPreferencesDataSource
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.versions.VersionsState
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import stubs.shopserver.ShopServer

/** The seven modules, loaded as the Application loads them, give the start its objects; every definition resolves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartGraphTest {
    @After
    fun tearDown() {
        stopTheApp()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun startPathResolves() {
        ShopServer.start(Integer.getInteger("shopserver.port", 8089))
        val application = RuntimeEnvironment.getApplication()
        // The manifest's FirebaseInitProvider does this before the Application starts.
        FirebaseApp.initializeApp(application)
        val koin = startKoin {
            androidContext(application)
            loadKoinModules(networkModule + daoModule + therapyModule + useCaseModule + repositoryModule + protocolModule + platformModule)
        }.koin

        // What the launch screen runs first: remote settings through Firebase, which give the shop clients their address.
        assertEquals(VersionsState.NoUpdates, koin.get<LaunchInteractor>().execute().await())
        assertTrue(koin.get<FirebaseApi>() is Firebase)
        assertSame(koin.get<BaseUrlProvider>(), koin.get<BaseUrlProvider>())
        koin.get<ApiService>()
        koin.get<OkHttpClient>()
        koin.get<HttpRestSettings>()
        koin.get<RestInterfaceCreator>()
        koin.get<CheckoutComApi>()
        koin.get<TabbyPaymentApi>()
        koin.get<SharedPreferencesDataSource>()

        // Each definition's get() calls find a definition of the parameter's type.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue(definitions.size > 60)
        for (definition in definitions) {
            koin.get<Any>(definition.primaryType, definition.qualifier, null)
        }
    }

    // The handler the Application installs for errors that no subscriber took logs each with its stack trace.
    @Test
    @Config(application = NestleApplication::class)
    fun unhandledRxErrorIsLoggedWithItsStackTrace() {
        try {
            RxJavaPlugins.onError(RuntimeException("The shop closed the connection"))
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        assertTrue(ShadowLog.getLogsForTag("App").any { "java.lang.RuntimeException: The shop closed the connection" in it.msg })
    }
}
