/*
 * Builds a CategoryIdsInteractor from a Koin Scope and ignores the ParametersHolder.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CategoryIdsGateway
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object CategoryIdsInteractorDefinition : Function2<b_2, a, CategoryIdsInteractor> {

    /**
     * The single constructor argument is whatever scope.a returns when handed null, null and
     * CategoryIdsGateway.
     */
    override fun invoke(scope: b_2, parametersHolder: a): CategoryIdsInteractor {
        return CategoryIdsInteractor(scope.a(null, null, CategoryIdsGateway::class))
    }
}
