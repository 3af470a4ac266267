package app.cart2

import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.entity.Cart
import ch.b_2

internal class CartResultCallback(private val cart: CartRepository3) : (Result<Cart?>) -> b_2 {
    override fun invoke(result: Result<Cart?>): b_2 = when (result) {
        is Result.Failure -> b_2.h(Throwable(result.error.map { it.message }.joinToString(", ")))
        is Result.Success -> io.reactivex.Completable.complete().also { result.value?.let(cart::applyCart) }
    }
}
