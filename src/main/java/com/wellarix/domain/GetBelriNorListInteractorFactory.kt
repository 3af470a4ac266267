/*
 * Builds a GetBelriNorListInteractor from the scope. Unlike the create and get factories for the
 * same gateway, it also resolves a CredentialsGateway, which it passes second, after the
 * BelriNorGateway. The ParametersHolder is ignored.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.BelriNorGateway
import com.wellarix.domain.belrinor.interactors.GetBelriNorListInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBelriNorListInteractorFactory : Function2<Scope, ParametersHolder, GetBelriNorListInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetBelriNorListInteractor = GetBelriNorListInteractor(
      scope.get<BelriNorGateway>(null, null, BelriNorGateway::class),
      scope.get<CredentialsGateway>(null, null, CredentialsGateway::class)
  )
}
