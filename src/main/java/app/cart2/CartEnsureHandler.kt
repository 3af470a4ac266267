package app.cart2

import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.Cart
import kotlin.coroutines.EmptyCoroutineContext

class CartEnsureHandler(private val repository: CartRepository) : (Result<*>) -> ch.a0_2<*> {
    /**
     * Failure messages are joined with a space. A success with a cart returns it directly.
     */
    override fun invoke(result: Result<*>): ch.a0_2<*> = when (result) {
        is Result.Failure<*> -> ch.a0_2.e(Throwable(result.error.joinToString(" ", transform = SdkError::message)))
        is Result.Success<*> -> {
            val cart = result.value as Cart?
            // No customer cart yet: create one first.
            if (cart == null) {
                // This branch creates a cart, then CartFlowStep kind 0 runs AfterCreateCartAction,
                // so its output comes from that chain rather than a Cart.
                (kotlinx.coroutines.rx2.rxSingle(EmptyCoroutineContext) { CreateCartAction(repository)() }).flatMap(CartFlowStep(repository, 0)::invoke)
            } else {
                ch.a0_2.f(cart)
            }
        }
    }
}
