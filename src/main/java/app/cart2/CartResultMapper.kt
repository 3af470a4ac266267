/*
 * Turns an SDK Result into an Rx SingleSource of Cart. A Failure becomes an error whose message is
 * each SdkError's ItemHandler.cartErrorText joined by single spaces, and a Success emits its
 * value.
 */
package app.cart2

import io.reactivex.Single as a0_2
import com.wellarix.extension.ApolloNullException
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.Cart
import kotlin.jvm.internal.Lambda

object CartResultMapper : Lambda<io.reactivex.SingleSource<Cart>>(1), Function1<Result<List<SdkError>, Cart>, io.reactivex.SingleSource<Cart>> {
    override fun invoke(result: Result<List<SdkError>, Cart>): io.reactivex.SingleSource<Cart> {
        val mapped: io.reactivex.SingleSource<Cart> = when (result) {
            is Result.Failure -> a0_2.error(Throwable(result.error.joinToString(" ", transform = ItemHandler.cartErrorText)))
            is Result.Success -> {
                // A Success whose value is null still fails with ApolloNullException, so
                // downstream never receives a null Cart.
                result.value?.let { value ->
                    a0_2.just(value)
                }
                    ?: a0_2.error(ApolloNullException())
            }
        }
        return mapped
    }
}
