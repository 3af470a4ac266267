/*
 * Empties the cart by refreshing it, taking the first emitted cart info and deleting each of its
 * items in turn.
 */
package com.wellarix.domain.cart.interactors

import io.reactivex.Completable
import com.wellarix.domain.cart.CartItemDelete

class ClearCartInteractor(
    private val refreshCartInteractor: RefreshCartInteractor,
    private val getCartInfoInteractor: CartInfoInteractor,
    private val deleteItemInteractor: CartDeleteItemInteractor
) {

    /**
     * concat runs the deletes one after another, and a failed delete stops the rest. An empty item
     * list completes at once. A null sku throws while the list is being mapped, before any delete
     * runs.
     */
    fun execute(): Completable = refreshCartInteractor.execute()
        .andThen(getCartInfoInteractor.execute().firstOrError())
        .map { it.items }
        .flatMapCompletable { items ->
            Completable.concat(
                items.map { deleteItemInteractor.execute(CartItemDelete(it.productCartId, it.sku!!, it.quantity, it.variantId, it.bundleOptions)) }
            )
        }
}
