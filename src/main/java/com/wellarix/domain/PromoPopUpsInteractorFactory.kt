/*
 * Builds a PromoPopUpsInteractor from both cart repositories and the CredentialsGateway, all
 * resolved from the scope, and ignores the ParametersHolder.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.interactors.PromoPopUpsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.cart2.CartRepository
import app.cart2.CartRepository2

internal object PromoPopUpsInteractorFactory : Function2<Scope, ParametersHolder, PromoPopUpsInteractor> {
  /**
   * CartRepository2 is passed ahead of CartRepository, the same order
   * CartUpdateItemInteractorFactory uses. The order must match the constructor's positional
   * parameters.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): PromoPopUpsInteractor = PromoPopUpsInteractor(
      scope.get<CartRepository2>(null, null, CartRepository2::class),
      scope.get<CartRepository>(null, null, CartRepository::class),
      scope.get<CredentialsGateway>(null, null, CredentialsGateway::class)
      )
}
