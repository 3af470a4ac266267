/*
 * Maps a cart result into a Completable. A failure becomes an error whose message joins every SDK
 * error message. A success applies any returned cart and completes, even when the cart is null.
 */
package app.cart2

import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.Cart
import io.reactivex.Completable as b_2

internal class CartResultCallback(private val cart: CartRepository3) : (Result<List<SdkError>, Cart?>) -> b_2 {
    override fun invoke(result: Result<List<SdkError>, Cart?>): b_2 = when (result) {
        is Result.Failure -> b_2.error(Throwable(result.error.map { it.message }.joinToString(", ")))
        is Result.Success -> io.reactivex.Completable.complete().also { result.value?.let(cart::applyCart) }
    }
}
