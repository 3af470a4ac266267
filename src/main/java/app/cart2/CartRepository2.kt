package app.cart2

import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.handleRequestError
import com.wellarix.data.gateway.BlockedGateway
import com.wellarix.data.storage.ObjectsStorage
import com.wellarix.data.system.TokenProvider
import com.wellarix.extension.ApolloNullException
import kotlin.coroutines.EmptyCoroutineContext

class CartRepository2(
    apiService: ApiService,
    private val moshi: com.squareup.moshi.Moshi,
    tokenProvider: TokenProvider,
    internal val objectsStorage: ObjectsStorage,
    blockedGateway: BlockedGateway,
) : CartRepository3(
    api = apiService,
    moshi = moshi,
    tokenProvider = tokenProvider,
    blockedGateway = blockedGateway
)
{
    /**
     * Null until assigned; while it is null, getCartRequest fails with ApolloNullException.
     */
    internal var cartId: String? = null

    override fun getCartId(): String? {
        return cartId
    }

    override fun getCartRequest(): io.reactivex.Single<*> {
        // Read once into a local val so the null check smart-casts and the query lambda captures
        // that value.
        val cartId = this.cartId
        // Without a known cart id there is nothing to query.
        return if (cartId == null) {
            io.reactivex.Single.error<Unit>(ApolloNullException())
        } else {
            getCart(
                (kotlinx.coroutines.rx2.rxSingle(EmptyCoroutineContext) { CartQueryCoroutine(cartId, this@CartRepository2)() }).flatMap(CartResultHandler(this)::invoke)
            ).handleRequestError(moshi)
        }
    }

    fun createCart(): io.reactivex.Single<String> =
        (kotlinx.coroutines.rx2.rxSingle(EmptyCoroutineContext) { NewCartAction()() }).map(NewCartResultMapper::invoke)
            .d(NewCartSuccessStep(this, 1)::invoke)
            .c(NewCartErrorHandler::invoke)
            .handleRequestError(moshi)

    /** The guest cart id saved by an earlier session, or null. */
    fun getCachedCartId(): String? = objectsStorage.loadWithEncryption<String>(ObjectsStorage.KEY_GUEST_CART_ID)
}
