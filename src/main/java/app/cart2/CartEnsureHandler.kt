package app.cart2

import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.Cart
import kotlin.coroutines.EmptyCoroutineContext

class CartEnsureHandler(private val repository: CartRepository) : (Result<*, *>) -> io.reactivex.Single<*> {
    /**
     * Failures are cast to a List<SdkError>, and their messages are joined with single spaces into
     * one Throwable.
     */
    override fun invoke(result: Result<*, *>): io.reactivex.Single<*> = when (result) {
        is Result.Failure<*> -> io.reactivex.Single.error<Any>(Throwable((result.error as List<SdkError>).joinToString(" ", transform = SdkError::message)))
        is Result.Success<*> -> {
            val cart = result.value as Cart?
            // No customer cart yet: create one first.
            if (cart == null) {
                (kotlinx.coroutines.rx2.rxSingle(EmptyCoroutineContext) { CreateCartAction(repository)() }).flatMap(CartFlowStep(repository, 0)::invoke)
            } else {
                io.reactivex.Single.just(cart)
            }
        }
    }
}
