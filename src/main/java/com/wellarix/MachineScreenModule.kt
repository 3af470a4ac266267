package com.wellarix

import app.cart.rx.CartPresenter
import app.product.ProductPresenter
import app.rx.functions.ProductWishlistPresenter
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.product.ProductInfoByIdInteractor
import org.koin.dsl.module

/**
 * The machine detail screen's presenter (a new one for every screen), from the screen's arguments
 * productId, variantId and openedFrom; its wishlist and cart presenters are its own, the cart one
 * reporting under the catalog list name (as app.di.ServiceFactoryLambda's productListFactory
 * builds it).
 */
val machineScreenModule = module {
    factory { (productId: Int, variantId: Int, openedFrom: String?) ->
        val resourceProvider = get<ResourceProvider>()
        val productInfoByIdInteractor = get<ProductInfoByIdInteractor>()
        ProductPresenter(
            productId, variantId, get(), resourceProvider, productInfoByIdInteractor,
            ProductWishlistPresenter(productId, variantId, resourceProvider, productInfoByIdInteractor, get(), get(), get(), get()),
            CartPresenter(resourceProvider, get(), get(), get(), Firebase.ProductListName.CATALOG, get(), get()),
            get(), get(), openedFrom ?: ""
        )
    }
}
