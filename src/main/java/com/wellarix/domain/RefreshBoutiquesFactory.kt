package com.wellarix.domain

import com.wellarix.data.gateway.BoutiquesGateway
import com.wellarix.domain.boutiques.RefreshBoutiquesInteractor
import ek.a
import hk.b_2

object RefreshBoutiquesFactory : (b_2, a) -> RefreshBoutiquesInteractor {

    /**
     * A new RefreshBoutiquesInteractor per call, wrapping whichever BoutiquesGateway instance the
     * lookup returns.
     */
    override fun invoke(scope: b_2, params: a): RefreshBoutiquesInteractor =
            RefreshBoutiquesInteractor(
                    boutiques = scope.a(null, null, BoutiquesGateway::class) as BoutiquesGateway
            )

}
