/*
 * Builds a BoutiqueByIdInteractor whose gateway is the value that the Koin scope's `a` extension
 * returns for the BoutiquesGateway class when both other arguments are null.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.BoutiquesGateway
import com.wellarix.domain.boutiques.BoutiqueByIdInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object BoutiqueByIdFactory : (b_2, a) -> BoutiqueByIdInteractor {

    /**
     * The `as` cast throws if that value is null or not a BoutiquesGateway, so construction fails
     * here.
     */
    override fun invoke(scope: b_2, params: a): BoutiqueByIdInteractor =
            BoutiqueByIdInteractor(
                    gateway = scope.a(null, null, BoutiquesGateway::class) as BoutiquesGateway
            )

}
