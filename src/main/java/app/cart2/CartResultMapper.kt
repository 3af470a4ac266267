package app.cart2

import ch.a0_2
import com.wellarix.extension.ApolloNullException
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.entity.Cart
import kotlin.jvm.internal.Lambda

object CartResultMapper : Lambda<qh.b_2<Cart>>(1), Function1<Result<Cart>, qh.b_2<Cart>> {
    override fun invoke(result: Result<Cart>): qh.b_2<Cart> {
        // Failure errors are joined with single spaces into one Throwable message.
        val mapped: qh.b_2<Cart> = when (result) {
            is Result.Failure -> a0_2.e(Throwable(result.error.joinToString(" ", transform = ItemHandler.cartErrorText)))
            is Result.Success -> {
                // A null success value is turned into an ApolloNullException error.
                result.value?.let { value ->
                    a0_2.f(value)
                }
                    ?: a0_2.e(ApolloNullException())
            }
        }
        return mapped
    }
}
