package app.cart2

import com.wellarix.extension.ApolloNullException
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.LoyaltyApplyPoints

object LoyaltyPointsMapper : (Result<*>) -> ch.a0_2<*> {
    /**
     * Failure messages are joined with a space. A success with a null payload becomes
     * ApolloNullException, so every success carries a LoyaltyApplyPoints.
     */
    override fun invoke(result: Result<*>): ch.a0_2<*> = when (result) {
        is Result.Failure -> ch.a0_2.e(Throwable(result.error.joinToString(" ", transform = SdkError::message)))
        is Result.Success -> (result.value as LoyaltyApplyPoints?)
            ?.let { ch.a0_2.f(it) }
            ?: ch.a0_2.e(ApolloNullException())
    }
}
