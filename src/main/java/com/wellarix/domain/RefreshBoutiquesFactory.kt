/*
 * Creates a RefreshBoutiquesInteractor whose `boutiques` argument is the BoutiquesGateway from the
 * scope's `a` extension, the same class that the all-boutiques, boutique-by-id and cities
 * factories request.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.BoutiquesGateway
import com.wellarix.domain.boutiques.RefreshBoutiquesInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object RefreshBoutiquesFactory : (b_2, a) -> RefreshBoutiquesInteractor {

    override fun invoke(scope: b_2, params: a): RefreshBoutiquesInteractor =
            RefreshBoutiquesInteractor(
                    boutiques = scope.a(null, null, BoutiquesGateway::class) as BoutiquesGateway
            )

}
