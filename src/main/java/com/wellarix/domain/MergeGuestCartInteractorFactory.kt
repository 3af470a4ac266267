/*
 * Assembles a MergeGuestCartInteractor from five scope lookups: both cart repositories, the
 * guest-cart-id reader and updater, and the token-refresh interactor. This is the same set that
 * CartUpdateItemInteractorFactory needs, minus the CredentialsGateway.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.domain.cart.interactors.GuestCartIdInteractor
import com.wellarix.domain.cart.interactors.MergeGuestCartInteractor
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.cart2.CartRepository
import app.cart2.CartRepository2

internal object MergeGuestCartInteractorFactory : Function2<Scope, ParametersHolder, MergeGuestCartInteractor> {
  /**
   * The order of the five arguments must follow the constructor. CartRepository comes first here,
   * while CartUpdateItemInteractorFactory passes CartRepository2 first.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): MergeGuestCartInteractor = MergeGuestCartInteractor(
      scope.get<CartRepository>(null, null, CartRepository::class),
      scope.get<CartRepository2>(null, null, CartRepository2::class),
      scope.get<GuestCartIdInteractor>(null, null, GuestCartIdInteractor::class),
      scope.get<RefreshTokenInteractor>(null, null, RefreshTokenInteractor::class),
      scope.get<UpdateGuestCartIdInteractor>(null, null, UpdateGuestCartIdInteractor::class)
  )
}
