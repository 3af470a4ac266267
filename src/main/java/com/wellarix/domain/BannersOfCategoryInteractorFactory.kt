/*
 * Koin definition that turns the scope's BannersGateway into a new BannersOfCategoryInteractor on
 * every invocation.
 */
package com.wellarix.domain

import com.wellarix.data.gateway.BannersGateway
import com.wellarix.domain.banners.BannersOfCategoryInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object BannersOfCategoryInteractorFactory : Function2<Scope, a, BannersOfCategoryInteractor> {
    /**
     * The params holder is not consulted.
     */
    override fun invoke(scope: Scope, params: a) = BannersOfCategoryInteractor(
        scope.get<BannersGateway>(),
    )
}
