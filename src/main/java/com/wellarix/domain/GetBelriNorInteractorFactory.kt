package com.wellarix.domain

import com.wellarix.data.gateway.BelriNorGateway
import com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor
import parameter.ParametersHolder
import scope.Scope

/**
 * Same single gateway as CreateBelriNorInteractorFactory; the ParametersHolder is never read.
 */
internal object GetBelriNorInteractorFactory : Function2<Scope, ParametersHolder, GetBelriNorInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetBelriNorInteractor = GetBelriNorInteractor(
      scope.get<BelriNorGateway>(null, null, BelriNorGateway::class)
  )
}
