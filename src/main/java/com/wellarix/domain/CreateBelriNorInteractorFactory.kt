/*
 * Produces a CreateBelriNorInteractor by looking up a BelriNorGateway in the supplied Koin scope.
 * It keeps no state, ignores the ParametersHolder and makes a fresh lookup on every invoke.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.data.gateway.BelriNorGateway
import com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateBelriNorInteractorFactory : Function2<Scope, ParametersHolder, CreateBelriNorInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): CreateBelriNorInteractor = CreateBelriNorInteractor(
      scope.get<BelriNorGateway>(null, null, BelriNorGateway::class)
  )
}
