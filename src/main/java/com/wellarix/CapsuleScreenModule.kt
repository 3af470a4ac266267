package com.wellarix

import app.cart.rx.CartPresenter
import app.product.ProductCharacteristicsPm
import app.rx.functions.ProductWishlistPresenter
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.product.ProductInfoByIdInteractor
import org.koin.dsl.module

/**
 * The capsule detail screen's presentation model (a new one for every screen), from the screen's
 * arguments productId and openedFrom (as app.di.ServiceFactoryLambda's capsuleProductFactory
 * builds it); its wishlist and cart presenters are its own, the cart one reporting under the
 * product page's list name.
 */
val capsuleScreenModule = module {
    factory { (productId: Int, openedFrom: String?) ->
        val resourceProvider = get<ResourceProvider>()
        val productInfoByIdInteractor = get<ProductInfoByIdInteractor>()
        ProductCharacteristicsPm(
            productId, get(), productInfoByIdInteractor, get(), resourceProvider,
            ProductWishlistPresenter(productId, null, resourceProvider, productInfoByIdInteractor, get(), get(), get(), get()),
            get(),
            CartPresenter(resourceProvider, get(), get(), get(), Firebase.ProductListName.PDP, get(), get()),
            openedFrom ?: ""
        )
    }
}
