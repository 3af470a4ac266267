/*
 * Wires a CartUpdateItemInteractor from six scope lookups: credentials, both cart repositories,
 * the guest-cart-id reader and updater, and the token-refresh interactor. Nothing here reads the
 * ParametersHolder, so callers cannot pass per-call values through it.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.cart.interactors.CartUpdateItemInteractor
import com.wellarix.domain.cart.interactors.GuestCartIdInteractor
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.cart2.CartRepository
import app.cart2.CartRepository2

internal object CartUpdateItemInteractorFactory : Function2<Scope, ParametersHolder, CartUpdateItemInteractor> {
  /**
   * The arguments are positional, so their order must follow the interactor's constructor.
   * CartRepository2 comes before CartRepository here, which is the reverse of
   * MergeGuestCartInteractorFactory.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): CartUpdateItemInteractor = CartUpdateItemInteractor(
      scope.get(null, null, CredentialsGateway::class),
      scope.get(null, null, CartRepository2::class),
      scope.get(null, null, CartRepository::class),
      scope.get(null, null, GuestCartIdInteractor::class),
      scope.get(null, null, RefreshTokenInteractor::class),
      scope.get(null, null, UpdateGuestCartIdInteractor::class)
      )
}
