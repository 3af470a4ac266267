/*
 * Creates a CitiesInteractor and hands it the BoutiquesGateway obtained through the scope's `a`
 * extension as its `boutiques` argument; a value of another type fails the cast.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.BoutiquesGateway
import com.wellarix.domain.boutiques.CitiesInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

object CitiesFactory : (b_2, a) -> CitiesInteractor {

    override fun invoke(scope: b_2, params: a): CitiesInteractor =
            CitiesInteractor(
                    boutiques = scope.a(null, null, BoutiquesGateway::class) as BoutiquesGateway
            )

}
