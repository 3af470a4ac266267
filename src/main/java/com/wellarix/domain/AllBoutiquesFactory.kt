package com.wellarix.domain

import com.wellarix.data.gateway.BoutiquesGateway
import com.wellarix.domain.boutiques.AllBoutiquesInteractor
import ek.a
import hk.b_2

object AllBoutiquesFactory : (b_2, a) -> AllBoutiquesInteractor {

    /**
     * Shares its single BoutiquesGateway dependency with the refresh, cities and by-id factories.
     */
    override fun invoke(scope: b_2, params: a): AllBoutiquesInteractor =
            AllBoutiquesInteractor(
                    boutiques = scope.a(null, null, BoutiquesGateway::class) as BoutiquesGateway
            )

}
