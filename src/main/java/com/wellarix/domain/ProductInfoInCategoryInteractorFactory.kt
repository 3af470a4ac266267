/*
 * Builds a ProductInfoInCategoryInteractor from a ProductsOfCategoryInteractor and a
 * CartInfoInteractor looked up in the scope. It mirrors ProductInfoByIdInteractorFactory, swapping
 * the single-product lookup for the category listing and keeping cart info second in argument
 * order.
 */
package com.wellarix.domain

import com.wellarix.extension.get
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.catalog.interactors.ProductsOfCategoryInteractor
import com.wellarix.domain.product.ProductInfoInCategoryInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductInfoInCategoryInteractorFactory : Function2<Scope, ParametersHolder, ProductInfoInCategoryInteractor> {
  override fun invoke(scope: Scope, it: ParametersHolder): ProductInfoInCategoryInteractor = ProductInfoInCategoryInteractor(
      scope.get<ProductsOfCategoryInteractor>(null, null, ProductsOfCategoryInteractor::class),
      scope.get<CartInfoInteractor>(null, null, CartInfoInteractor::class)
  )
}
