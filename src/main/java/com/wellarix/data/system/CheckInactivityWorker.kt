/*
 * Runs as a background job that logs the user out, reporting success once logout completes and
 * failure if it emits an error.
 */
package com.wellarix.data.system

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.wellarix.domain.customer.interactors.LogoutInteractor
import io.reactivex.Single

class CheckInactivityWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val logoutInteractor: LogoutInteractor
) : RxWorker(context, workerParams) {

    override fun createWork(): Single<Result> {
        // Single.defer builds the success result only after logout completes; onErrorReturn maps
        // any error to failure, which WorkManager does not retry.
        return logoutInteractor.execute().andThen(Single.defer { Single.just(Result.success()) })
            .onErrorReturn { Result.failure() }
    }
}
