package com.wellarix.domain

import com.wellarix.data.gateway.BoutiquesGateway
import com.wellarix.domain.boutiques.CitiesInteractor
import ek.a
import hk.b_2

object CitiesFactory : (b_2, a) -> CitiesInteractor {

    /**
     * The cast throws ClassCastException if the looked-up value is not a BoutiquesGateway.
     */
    override fun invoke(scope: b_2, params: a): CitiesInteractor =
            CitiesInteractor(
                    boutiques = scope.a(null, null, BoutiquesGateway::class) as BoutiquesGateway
            )

}
