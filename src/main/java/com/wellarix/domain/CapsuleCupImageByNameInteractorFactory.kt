/*
 * Supplies a CapsuleCupImageByNameInteractor by resolving its one CapsuleCupImagesGateway from the
 * Koin scope passed in. The ParametersHolder argument is accepted only to fit the definition shape
 * and is never read.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.data.gateway.CapsuleCupImagesGateway
import com.wellarix.domain.catalog.interactors.CapsuleCupImageByNameInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CapsuleCupImageByNameInteractorFactory : Function2<Scope, ParametersHolder, CapsuleCupImageByNameInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): CapsuleCupImageByNameInteractor = CapsuleCupImageByNameInteractor(
      scope.get<CapsuleCupImagesGateway>(null, null, CapsuleCupImagesGateway::class)
  )
}
