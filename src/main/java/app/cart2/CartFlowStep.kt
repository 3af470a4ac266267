package app.cart2

import com.wellarix.extension.ApolloNullException
import com.wellarix.magentographql.core.Result
import kotlin.coroutines.EmptyCoroutineContext

class CartFlowStep(private val repository: CartRepository, private val kind: Int) : (Result<*, *>) -> io.reactivex.Single<*> {
    /**
     * Kind 0 chains AfterCreateCartAction after a create result and replaces SDK errors with
     * ApolloNullException. Any other kind ignores the result and reloads the cart.
     */
    override fun invoke(result: Result<*, *>): io.reactivex.Single<*> = when (kind) {
        0 -> when (result) {
            is Result.Failure<*> -> io.reactivex.Single.error<Any>(ApolloNullException())
            is Result.Success<*> -> (kotlinx.coroutines.rx2.rxSingle(EmptyCoroutineContext) { AfterCreateCartAction(repository)() }).flatMap { CartResultMapper(it as Result<List<com.wellarix.magentographql.core.SdkError>, com.wellarix.magentographql.entity.Cart>) }
        }
        else -> repository.getCartRequest()
    }
}
