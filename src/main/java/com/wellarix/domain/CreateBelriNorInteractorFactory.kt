package com.wellarix.domain

import com.wellarix.data.gateway.BelriNorGateway
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import parameter.ParametersHolder
import scope.Scope

/**
 * Takes only the easy-order gateway from the scope; the ParametersHolder is never read.
 */
internal object CreateBelriNorInteractorFactory : Function2<Scope, ParametersHolder, CreateBelriNorInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): CreateBelriNorInteractor = CreateBelriNorInteractor(
      scope.get<BelriNorGateway>(null, null, BelriNorGateway::class)
  )
}
