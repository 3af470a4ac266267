package com.wellarix.domain.boutiques

import io.reactivex.Completable
import com.wellarix.data.gateway.BoutiquesGateway

class RefreshBoutiquesInteractor(private val boutiques: BoutiquesGateway) {

    /**
     * Loads the boutiques from the backend into the gateway's cache.
     */
    fun execute(): Completable = boutiques.refreshBoutiques()
}
