/*
 * Builds a ProductInfoByIdInteractor from a ProductByIdInteractor and a CartInfoInteractor, both
 * resolved from the scope. Both dependencies are interactors rather than gateways, so their own
 * definitions must be registered for these lookups to succeed.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.catalog.interactors.ProductByIdInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductInfoByIdInteractorFactory : Function2<Scope, ParametersHolder, ProductInfoByIdInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): ProductInfoByIdInteractor = ProductInfoByIdInteractor(
      scope.get<ProductByIdInteractor>(null, null, ProductByIdInteractor::class),
      scope.get<CartInfoInteractor>(null, null, CartInfoInteractor::class)
  )
}
