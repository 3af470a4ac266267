/*
 * Passes the gateway's boutique list stream through unchanged as an RxJava Observable.
 */
package com.wellarix.domain.boutiques

import io.reactivex.Observable as n
import com.wellarix.data.gateway.BoutiquesGateway

class AllBoutiquesInteractor(private val gateway: BoutiquesGateway) {

    fun execute(): n<List<Boutique>> = gateway.boutiquesChanges()
}
