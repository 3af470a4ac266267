package com.wellarix.data.analytics

import com.google.android.gms.tasks.Tasks
import com.wellarix.domain.customer.Country
import io.reactivex.functions.Action

/**
 * Start-up work run off the main thread once a country is chosen.
 * Kind 3: the analytics user properties that hold for the whole session (market, GA client id,
 * production environment); the client id is read with a blocking call, hence the background.
 */
class AppInitTask(private val kind: Int) : Action {

    override fun run() {
        when (kind) {
            3 -> {
                Firebase.gtm.setMarket(Country.sharedOrDefault.countryCode)
                Firebase.gtm.setGaClientId(
                    try {
                        Tasks.await(Firebase.instance.appInstanceId)
                    } catch (e: Exception) {
                        null
                    }
                )
                Firebase.gtm.setEnvironmentProd(true)
            }
        }
    }
}
