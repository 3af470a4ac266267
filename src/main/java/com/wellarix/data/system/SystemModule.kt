/*
 * Builds a Koin module that registers system helpers, analytics and the inactivity check worker
 * and scheduler, mostly as singletons.
 */
package com.wellarix.data.system

import androidx.work.WorkManager
import com.wellarix.data.analytics.AdjustAnalytics
import org.koin.androidx.workmanager.dsl.workerOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

object SystemModule {

    fun create() = module {
        singleOf(::ResourceProvider)
        singleOf(::TokenProvider)
        singleOf(::PermissionHelper)
        singleOf(::OutIntentsHelper)
        singleOf(::LocationProvider)
        singleOf(::Cryptor)
        singleOf(::AdjustAnalytics)

        // WorkManager comes from the Context that Koin resolves, so it can be injected like the
        // other singletons.
        single { WorkManager.getInstance(get()) }
        workerOf(::CheckInactivityWorker)
        singleOf(::CheckInactivityScheduler)
    }
}
