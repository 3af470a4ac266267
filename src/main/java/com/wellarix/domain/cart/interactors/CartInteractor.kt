/*
 * Builds a live Cart2 from four streams: the cart summary, per-product cart items, totals for the
 * active repository, and a validation value. A new Cart2 is emitted whenever any of them changes,
 * with the item quantities summed into one count.
 */
package com.wellarix.domain.cart.interactors

import app.cart.data.Cart2
import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.wellarix.data.analytics.Firebase
import com.wellarix.domain.cart.CartValidation
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.product.ProductInfoInCartInteractor
import io.reactivex.Observable

class CartInteractor(
    private val guestCartGateway: CartRepository2,
    private val customerCartGateway: CartRepository,
    private val authStateInteractor: AuthStateInteractor,
    private val cartInfoInteractor: CartInfoInteractor,
    private val productInfoInCartInteractor: ProductInfoInCartInteractor
) {

    fun execute(): Observable<Cart2> {
        // switchMap follows the totals storage of the current auth state and drops the other one
        // on each change.
        val totals = authStateInteractor.execute()
            .switchMap {
                when (it!!) {
                    AuthState.CUSTOMER -> customerCartGateway.totalsStorage.changes()
                    AuthState.GUEST -> guestCartGateway.totalsStorage.changes()
                }
            }
        // Both states emit a fresh default CartValidation, re-emitted after every auth state
        // change.
        val cartValidation = authStateInteractor.execute().switchMap {
            when (it!!) {
                AuthState.CUSTOMER -> Observable.just(CartValidation())
                AuthState.GUEST -> Observable.just(CartValidation())
            }
        }

        // combineLatest emits nothing until all four streams have emitted at least once. After
        // that it rebuilds the cart on every emission from any of them.
        return Observable.combineLatest(
            cartInfoInteractor.execute(),
            productInfoInCartInteractor.execute(),
            totals,
            cartValidation,
        ) { cartInfo, productsInfo, totalsInfo, validationInfo ->
            Firebase.cartInitialized = true

            // Quantities are summed across every product's cart items. For example, one product
            // with items of quantity 2 and 3 plus another with quantity 1 gives 6.
            var itemsCount = 0
            productsInfo.forEach { pdc ->
                var pdcItemsCount = 0
                pdc.cartItemsInfo.forEach {
                    pdcItemsCount += it.quantity
                }

                itemsCount += pdcItemsCount
            }

            Cart2(
                cartId = cartInfo.cartId,
                warnings = cartInfo.warnings,
                appliedCoupon = cartInfo.appliedCoupon,
                email = cartInfo.email,
                billingAddress = cartInfo.billingAddress,
                shippingAddress = cartInfo.shippingAddress,
                items = productsInfo,
                totalItemCount = itemsCount,
                totals = totalsInfo,
                validation = validationInfo,
                paymentMethods = cartInfo.availablePaymentMethods,
                score = cartInfo.loyalty.score ?: 0,
                lgUsedPoints = cartInfo.lgPointsUsed ?: 0,
                lgCashbackUsed = cartInfo.lgCashbackUsed ?: 0f,
            )
        }
    }
}
