/*
 * Creates a SetCartQuotationForNormalOrderInteractor whose only dependency is a CartRepository.
 * Unlike several other cart factories, it needs no CartRepository2 or credentials, and it ignores
 * the ParametersHolder.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.domain.cart.interactors.SetCartQuotationForNormalOrderInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.cart2.CartRepository

internal object SetCartQuotationForNormalOrderInteractorFactory : Function2<Scope, ParametersHolder, SetCartQuotationForNormalOrderInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): SetCartQuotationForNormalOrderInteractor = SetCartQuotationForNormalOrderInteractor(
      scope.get<CartRepository>(null, null, CartRepository::class)
  )
}
