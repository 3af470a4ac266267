package app.cart2

import app.cart.data.RawCartInfo
import app.catalog.ApiTarget
import io.reactivex.Single as a0_2
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.handleRequestError
import com.wellarix.data.gateway.BlockedGateway
import com.wellarix.data.system.TokenProvider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx2.rxSingle
import com.squareup.moshi.Moshi as b0_2

class CartRepository(apiService: ApiService, moshi: b0_2, tokenProvider: TokenProvider, blockedGateway: BlockedGateway) : CartRepository3(apiService, moshi, tokenProvider, blockedGateway) {
    val moshi2: b0_2 = moshi
    val tokenProvider2: TokenProvider = tokenProvider

    override fun getCartId(): String? {
        // Returns null when no cart is stored.
        val cart = cartStorage.value() as RawCartInfo?
        return if (cart != null) cart.cartId else null
    }

    override fun getCartRequest(): a0_2<Unit> {
        // The callback is bound to this repository's updateCart and used below as consumer kind 8.
        val callback = ApiTarget(1, this, CartRepository::class.java, "updateCart", "updateCart(Lcom/wellarix/magentographql/entity/Cart;)V", 0, 1)
        // The order is: fetch, map through CartRefreshHandler, call updateCart on each value, map
        // to Unit, then prepareRequest and error handling.
        return prepareRequest(rxSingle(EmptyCoroutineContext, CartFetchCoroutine(this)).flatMap(RxFunctionAdapter<Any, Any>(CartRefreshHandler(this), 11)).doOnSuccess(RxConsumerAdapter<Any>(callback, 8)).map(RxFunctionAdapter<Any, Any>(ItemHandler.toUnit, 12))).handleRequestError(moshi2)
    }

    /**
     * Unlike getCartRequest, this applies neither prepareRequest nor handleRequestError.
     */
    fun mutateCart(createNewCart: Boolean) =
        rxSingle(EmptyCoroutineContext, CartMutationCoroutine(createNewCart, this)).flatMap(RxFunctionAdapter<Any, Any>(CartFlowStep(this, 1), 10))
}
