package com.wellarix.domain

import com.wellarix.data.gateway.ContactGateway
import com.wellarix.domain.contact.ContactInteractor
import ek.a
import hk.b_2

/**
 * Stateless object with one dependency, ContactGateway. Each call returns a new interactor.
 */
internal object ContactInteractorDefinition : Function2<b_2, a, ContactInteractor> {

    override fun invoke(scope: b_2, parametersHolder: a): ContactInteractor {
        return ContactInteractor(scope.a(null, null, ContactGateway::class))
    }
}
