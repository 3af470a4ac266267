/*
 * Builds an UpdateCustomerNotificationsInteractor from a Koin Scope, taking a CustomerInfoGateway
 * and a RefreshTokenInteractor from scope.a.
 */
package com.wellarix.domain

import com.wellarix.extension.a
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.customer.interactors.UpdateCustomerNotificationsInteractor
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope as b_2

internal object UpdateCustomerNotificationsInteractorDefinition : Function2<b_2, a, UpdateCustomerNotificationsInteractor> {
    /**
     * The parametersHolder is never read. The second dependency is an interactor of the type that
     * RefreshTokenInteractorDefinition constructs from AuthGateway and CredentialsGateway. The
     * profile lookup runs first because named arguments are evaluated in the order they are
     * written.
     */
    override fun invoke(scope: b_2, parametersHolder: a): UpdateCustomerNotificationsInteractor {
        return UpdateCustomerNotificationsInteractor(
            profileGateway = scope.a(null, null, CustomerInfoGateway::class),
            refreshTokenInteractor = scope.a(null, null, RefreshTokenInteractor::class)
        )
    }
}
