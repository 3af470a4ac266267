/*
 * Schedules and cancels one delayed background job that runs the inactivity worker. Scheduling
 * reads the remember-me flag, picks a delay from it, enqueues the job under a single unique name,
 * and stores the new request id in preferences.
 */
package com.wellarix.data.system

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.wellarix.data.storage.SharedPreferencesDataSource
import java.util.concurrent.TimeUnit

class CheckInactivityScheduler(
    private val workManager: WorkManager,
    private val sharedPreferencesDataSource: SharedPreferencesDataSource
) {

    fun scheduleInactivityCheckWork() {
        // Blocks the caller until the first value arrives; any error falls back to false, and a
        // null value also leads to the shorter delay.
        val rememberMe = try {
            sharedPreferencesDataSource.getRememberMe().blockingFirst()
        } catch (e: Exception) {
            false
        }

        val inactivityCheckWork = OneTimeWorkRequestBuilder<CheckInactivityWorker>()
            .setInitialDelay(
                if (rememberMe == true) REMEMBER_ME_ENABLED_INACTIVITY_TIME else REMEMBER_ME_DISABLED_INACTIVITY_TIME,
                if (rememberMe == true) TimeUnit.DAYS else TimeUnit.MINUTES
            )
            .build()

        // REPLACE cancels a pending job of the same name, so each call restarts the countdown.
        workManager.enqueueUniqueWork(CHECK_INACTIVITY_WORK, ExistingWorkPolicy.REPLACE, inactivityCheckWork)
        sharedPreferencesDataSource.setInactivityWorkId(inactivityCheckWork.id.toString())
    }

    /** The pending check goes (a log-out or a change of store): it would tell the next visitor of a log-out. */
    fun cancelInactivityCheckWork() {
        workManager.cancelUniqueWork(CHECK_INACTIVITY_WORK)
    }
}
