/*
 * Builds an AttributeSetIdsInteractor from a Koin Scope, matching the Scope-and-ParametersHolder
 * shape of a Koin definition.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.AttributeSetIdsGateway
import com.wellarix.domain.cart.interactors.AttributeSetIdsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object AttributeSetIdsInteractorDefinition : Function2<b_2, a, AttributeSetIdsInteractor> {

    /**
     * The parametersHolder is never read; the only constructor argument is what scope.a returns
     * for AttributeSetIdsGateway.
     */
    override fun invoke(scope: b_2, parametersHolder: a): AttributeSetIdsInteractor {
        return AttributeSetIdsInteractor(scope.a(null, null, AttributeSetIdsGateway::class))
    }
}
