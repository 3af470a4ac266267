/*
 * Builds a ContactInteractor from a Koin Scope, with a ContactGateway as its only dependency.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.ContactGateway
import com.wellarix.domain.contact.ContactInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object ContactInteractorDefinition : Function2<b_2, a, ContactInteractor> {

    /**
     * The parametersHolder is never read; each invoke constructs a new interactor.
     */
    override fun invoke(scope: b_2, parametersHolder: a): ContactInteractor {
        return ContactInteractor(scope.a(null, null, ContactGateway::class))
    }
}
