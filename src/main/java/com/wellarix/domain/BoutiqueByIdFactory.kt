package com.wellarix.domain

import com.wellarix.data.gateway.BoutiquesGateway
import com.wellarix.domain.boutiques.BoutiqueByIdInteractor
import ek.a
import hk.b_2

object BoutiqueByIdFactory : (b_2, a) -> BoutiqueByIdInteractor {

    /**
     * Constructs a new interactor per invocation. The object itself holds no state between calls.
     */
    override fun invoke(scope: b_2, params: a): BoutiqueByIdInteractor =
            BoutiqueByIdInteractor(
                    boutiques = scope.a(null, null, BoutiquesGateway::class) as BoutiquesGateway
            )

}
