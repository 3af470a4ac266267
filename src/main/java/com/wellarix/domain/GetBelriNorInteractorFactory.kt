/*
 * Gives Koin a way to build a GetBelriNorInteractor: invoking the object with a scope resolves a
 * BelriNorGateway and passes it to the constructor.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.data.gateway.BelriNorGateway
import com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same single gateway as CreateBelriNorInteractorFactory; the ParametersHolder is never read.
 */
internal object GetBelriNorInteractorFactory : Function2<Scope, ParametersHolder, GetBelriNorInteractor> {
  /**
   * The object has no fields, so one instance serves every resolution, yet each invoke performs
   * its own gateway lookup.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): GetBelriNorInteractor = GetBelriNorInteractor(
      scope.get<BelriNorGateway>(null, null, BelriNorGateway::class)
  )
}
