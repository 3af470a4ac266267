/*
 * Extends CartRepository3 with Rx pipelines built from coroutine steps run through rxSingle.
 * getCartRequest fetches with CartFetchCoroutine, turns its Result into a Cart with
 * CartRefreshHandler, passes that Cart to applyCart, then maps it to Unit, with getCart and
 * handleRequestError wrapping the chain. mutateCart runs CartMutationCoroutine and hands its
 * Result to CartFlowStep(this, 1). The loyalty-point calls are suspending instead and return
 * valueOrThrow() of their action's result.
 */
package app.cart2

import app.cart.data.RawCartInfo
import io.reactivex.Single as a0_2
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.handleRequestError
import com.wellarix.data.gateway.BlockedGateway
import com.wellarix.data.system.TokenProvider
import kotlin.coroutines.EmptyCoroutineContext
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.entity.Cart
import kotlinx.coroutines.rx2.rxSingle
import com.squareup.moshi.Moshi as b0_2

class CartRepository(apiService: ApiService, moshi: b0_2, tokenProvider: TokenProvider, blockedGateway: BlockedGateway) : CartRepository3(apiService, moshi, tokenProvider, blockedGateway) {
    /**
     * Constructor parameters are not properties, so these copies expose them; the coroutine steps
     * read tokenProvider2 for the token.
     */
    val moshi2: b0_2 = moshi
    val tokenProvider2: TokenProvider = tokenProvider

    override fun getCartId(): String? {
        // A null storage value gives a null id rather than an exception.
        val cart = cartStorage.value() as RawCartInfo?
        return if (cart != null) cart.cartId else null
    }

    override fun getCartRequest(): a0_2<Unit> {
        val callback = ::applyCart
        return getCart(rxSingle(EmptyCoroutineContext, CartFetchCoroutine(this)).flatMap { CartRefreshHandler(this)(it as Result<*, *>) as a0_2<Cart> }.doOnSuccess(callback).map { ItemHandler.toUnit(it) }).handleRequestError(moshi2)
    }

    fun mutateCart(createNewCart: Boolean) =
        rxSingle(EmptyCoroutineContext, CartMutationCoroutine(createNewCart, this)).flatMap { CartFlowStep(this, 1)(it as Result<*, *>) }

    internal val cartId: String? get() = getCartId()

    fun currentCartId(): String? = getCartId()

    /** A new customer cart (a recurring order's when isRecurring), then the cart is reloaded. */
    fun setCartQuotation(isRecurring: Boolean) = mutateCart(isRecurring)

    suspend fun applyLoyaltyPoints(points: Int): com.wellarix.magentographql.entity.LoyaltyApplyPoints =
        ApplyLoyaltyPointsAction(points, this)().valueOrThrow()

    suspend fun removeLoyaltyPoints(): com.wellarix.magentographql.entity.RemoveLoyaltyPoints =
        RemoveLoyaltyPointsAction(this)().valueOrThrow()
}
