package app.cart2

import com.wellarix.data.storage.ObjectsStorage
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.cart.CartItemAdd
import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.extension.ApolloNullException
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.Cart
import com.wellarix.magentographql.entity.LoyaltyApplyPoints
import com.wellarix.magentographql.entity.RemoveLoyaltyPoints
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlin.coroutines.EmptyCoroutineContext

/** The variant id a selection was made with (its second field). */
val app.cart.data.SkuSelection.variantId: Int? get() = quantity

/** The loyalty of the member the cart belongs to. */
val app.cart.data.RawCartInfo.members get() = loyalty

/** Sets the billing address of the cart and stores the cart the server returns. */
fun CartRepository3.setBillingAddress(cartId: String, address: com.wellarix.domain.customer.CustomerAddress): Single<Unit> =
    rxSingle(EmptyCoroutineContext) { billingAddressCoroutine(cartId, address) }
        .flatMap(BillingAddressResultHandler(this))

fun TokenProvider.getTokenRelay() = tokenRelay

internal fun <T> Result<List<SdkError>, T?>.valueOrThrow(): T = when (this) {
    is Result.Failure -> throw Throwable(error.joinToString(" ") { it.message })
    is Result.Success -> value ?: throw ApolloNullException()
}

typealias CartFetchCoroutine = CustomerCartQueryCoroutine
typealias CartRefreshHandler = CartEnsureHandler
typealias AfterCreateCartAction = FetchCustomerCartAction

class CartQueryCoroutine(private val cartId: String, private val repository: CartRepository2) {
    suspend operator fun invoke() = repository.cartQueryCoroutine(cartId)
}

/** Creates an empty guest cart. */
class NewCartAction {
    suspend operator fun invoke() = cartMutationCoroutine2()
}

/** The id of the created cart; a failure or no id is an error. */
object NewCartResultMapper {
    fun invoke(result: Result<List<SdkError>, String?>): String = result.valueOrThrow()
}

/** Kind 1 keeps the new id and saves it encrypted; kind 0 only keeps it in memory. */
class NewCartSuccessStep(private val repository: CartRepository2, private val kind: Int) {
    fun invoke(cartId: String) = if (kind == 1) GuestCartIdSaver(repository)(cartId) else GuestCartIdSetter(repository)(cartId)
}

object NewCartErrorHandler {
    fun invoke(error: Throwable) = error.printStackTrace()
}

fun <T> Single<T>.d(onSuccess: (T) -> Unit): Single<T> = doOnSuccess(onSuccess)

fun <T> Single<T>.c(onError: (Throwable) -> Unit): Single<T> = doOnError(onError)

/** A fetch of the cart, counted in stateSubject while it runs. */
fun <T> CartRepository3.getCart(request: Single<T>): Single<T> = with(this) { request.observeCartRequest() }
