package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Operation

/** GraphQL selection of the remove-products-from-wishlist mutation: the `wishlist` field. */
internal class RemoveProductsFromWishListSelection(private val country: Country) : (Operation) -> Unit {

    override fun invoke(mutation: Operation) {
        // The wishlist selection depends on the country, so the one given at construction is
        // forwarded.
        with(CustomerModule) { mutation.wishlistField("wishlist", country) }
    }
}
