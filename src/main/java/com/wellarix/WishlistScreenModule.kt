package com.wellarix

import app.cart.rx.CartPresenter
import app.wishlist.WishlistViewModel
import com.wellarix.data.analytics.Firebase
import org.koin.dsl.module

/**
 * The wishlist screen's presentation model (a new one for every screen), with a cart presenter of
 * its own that reports its cart changes under the wishlist list name (as app.di.DefinitionFactory
 * kind 10 builds it).
 */
val wishlistScreenModule = module {
    factory {
        WishlistViewModel(
            get(), get(), get(), get(),
            CartPresenter(get(), get(), get(), get(), Firebase.ProductListName.WISHLIST, get(), get())
        )
    }
}
