/*
 * Converts a cart result into a Single<Unit> for CartRepository2, requiring a successful result to
 * carry a cart.
 */
package app.cart2

import com.wellarix.extension.ApolloNullException
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.Cart
import io.reactivex.Single as a0_2

internal class CartResultHandler(private val store: CartRepository2) : (Result<List<SdkError>, Cart?>) -> a0_2<Unit> {
    override fun invoke(result: Result<List<SdkError>, Cart?>): a0_2<Unit> = when (result) {
        is Result.Failure -> a0_2.error(Throwable(result.error.map { it.message }.joinToString(" ")))
        is Result.Success -> {
            // A null cart on success is turned into an ApolloNullException error; a non-null one
            // is applied immediately during invoke.
            result.value?.let {
                store.applyCart(it)
                a0_2.just(Unit)
            } ?: a0_2.error(ApolloNullException())
        }
    }
}
