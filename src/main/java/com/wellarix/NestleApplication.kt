/*
 * Starts the process-wide services when Android creates the Application. It installs a global
 * RxJava error handler, starts a Koin container kept in a static field, and initialises Firebase
 * and Facebook analytics. It also registers an app-ops noted callback on Android 11 and later, and
 * sets up Adjust attribution with push-token forwarding. The RxJava handler is installed first, so
 * anything reported to RxJava during the rest of startup already has a destination. Adjust setup
 * sits in a try block, so a failure there is reported instead of stopping startup.
 */
package com.wellarix

import android.app.AppOpsManager
import android.app.Application
import android.os.Build
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.messaging.FirebaseMessaging
import com.wellarix.data.analytics.Facebook
import com.wellarix.data.analytics.Firebase
import app.config.AdjustLifecycleCallbacks
import app.config.AppOpNotedCallback
import config.ErrorReporter
import io.reactivex.plugins.RxJavaPlugins
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration
import product.ErrorHandler
import ok.ErrorLogger as CrashReporter

/**
 * A class inherited from Android Application class.
 * It is a base class for maintaining global application state.
 */
class NestleApplication : Application() {

    /**
     * Assigned once in onCreate; because it is lateinit, any read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * [Koin] instance.
         */
        lateinit var koin: Koin
    }

    override fun onCreate() {
        super.onCreate()

        RxJavaPlugins.setErrorHandler(ErrorHandler(reporter = ErrorReporter))

        // The lambda runs inside startKoin, so the module lists are loaded before the container is
        // returned; startModules is loaded in a second call after the rest.
        val appDeclaration: KoinAppDeclaration = {
            androidContext(this@NestleApplication)
            // WorkManager runs the inactivity check's worker, which Koin builds.
            workManagerFactory()
            loadKoinModules(networkModule + daoModule + therapyModule + useCaseModule + repositoryModule + protocolModule + platformModule)
            loadKoinModules(startModules)
        }

        // Koin allows one started application per process; a second startKoin call throws.
        koin = startKoin(appDeclaration).koin

        Firebase.initWith(applicationContext)
        Facebook.initWith(this)

        // setOnOpNotedCallback exists only from API 30, hence the version check; the callback runs
        // on the main thread executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (getSystemService(AppOpsManager::class.java) as AppOpsManager).setOnOpNotedCallback(
                this@NestleApplication.mainExecutor,
                AppOpNotedCallback()
            )
        }

        try {
            // Adjust SDK integration
            val adjustEnvironment = AdjustConfig.ENVIRONMENT_PRODUCTION
            val config =
                AdjustConfig(this@NestleApplication, "YOUR_ADJUST_APP_TOKEN", adjustEnvironment)
            Adjust.onCreate(config)
            registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
            // The token arrives asynchronously after onCreate returns, outside this try block; a
            // failed task, null result or empty string leaves Adjust without a push token.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.let {
                        if (it.isNotEmpty()) {
                            Adjust.setPushToken(it)
                        }
                    }
                }
            }
        } catch (exception: RuntimeExecutionException) {
            CrashReporter.report()
        } catch (exception: Exception) {
            CrashReporter.report()
        }
    }
}
