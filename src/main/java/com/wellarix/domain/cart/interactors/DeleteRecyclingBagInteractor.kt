/*
 * Removes the cart line whose SKU matches the given recycling bag SKU, after refreshing the cart
 * and reading the first cart info emission.
 */
package com.wellarix.domain.cart.interactors

import io.reactivex.Completable
import com.wellarix.domain.cart.CartItemDelete

class DeleteRecyclingBagInteractor(
    private val refreshCartInteractor: RefreshCartInteractor,
    private val getCartInfoInteractor: CartInfoInteractor,
    private val deleteItemInteractor: CartDeleteItemInteractor
) {

    /**
     * Only the first matching line is deleted, and it is deleted with that line's own quantity. If
     * no line matches, first() throws and the Completable fails with NoSuchElementException.
     */
    fun execute(recyclingBagSku: String): Completable = refreshCartInteractor.execute()
        .andThen(getCartInfoInteractor.execute().firstOrError())
        .map { cartInfo -> cartInfo.items.filter { it.sku == recyclingBagSku }.first() }
        .flatMapCompletable { recyclingBag -> deleteItemInteractor.execute(CartItemDelete(recyclingBag.productCartId, recyclingBag.sku!!, recyclingBag.quantity, recyclingBag.variantId, recyclingBag.bundleOptions)) }
}
