package com.wellarix

import com.google.firebase.FirebaseApp
import com.wellarix.data.system.ResourceProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStore
import stubs.shopserver.ShopServer

/**
 * The job tests' start, in the order the app itself takes: the local shop server, the Application's Koin modules
 * and its analytics, then MainActivity's localized resources.
 */
fun startTheApp(): Koin {
    ShopServer.start(Integer.getInteger("shopserver.port", 8089))
    AndroidKeyStore.install()
    val application = RuntimeEnvironment.getApplication()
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
