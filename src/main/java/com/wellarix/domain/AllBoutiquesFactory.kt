/*
 * Builds an AllBoutiquesInteractor from a Koin scope: it calls the scope's `a` extension with two
 * nulls and the BoutiquesGateway class, then casts the result and passes it as the gateway.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.BoutiquesGateway
import com.wellarix.domain.boutiques.AllBoutiquesInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object AllBoutiquesFactory : (b_2, a) -> AllBoutiquesInteractor {

    override fun invoke(scope: b_2, params: a): AllBoutiquesInteractor =
            AllBoutiquesInteractor(
                    gateway = scope.a(null, null, BoutiquesGateway::class) as BoutiquesGateway
            )

}
