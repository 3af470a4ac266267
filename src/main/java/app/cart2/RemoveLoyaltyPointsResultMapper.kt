/*
 * Maps the Result of a loyalty-points removal to an Rx SingleSource, in the same way as the cart
 * mapper but with its own error text. RxFunctionAdapter reaches it through kind 7.
 */
package app.cart2

import io.reactivex.Single as a0_2
import com.wellarix.extension.ApolloNullException
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.RemoveLoyaltyPoints
import kotlin.jvm.internal.Lambda

object RemoveLoyaltyPointsResultMapper : Lambda<io.reactivex.SingleSource<RemoveLoyaltyPoints>>(1), Function1<Result<List<SdkError>, RemoveLoyaltyPoints>, io.reactivex.SingleSource<RemoveLoyaltyPoints>> {
    override fun invoke(result: Result<List<SdkError>, RemoveLoyaltyPoints>): io.reactivex.SingleSource<RemoveLoyaltyPoints> {
        val mapped: io.reactivex.SingleSource<RemoveLoyaltyPoints> = when (result) {
            is Result.Failure -> a0_2.error(Throwable(result.error.joinToString(" ", transform = ItemHandler.removeLoyaltyPointsErrorText)))
            is Result.Success -> {
                // A null value on Success becomes an ApolloNullException error instead of an
                // emission.
                result.value?.let { value ->
                    a0_2.just(value)
                }
                    ?: a0_2.error(ApolloNullException())
            }
        }
        return mapped
    }
}
