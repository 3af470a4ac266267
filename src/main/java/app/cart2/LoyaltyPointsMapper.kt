package app.cart2

import com.wellarix.extension.ApolloNullException
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.LoyaltyApplyPoints

object LoyaltyPointsMapper : (Result<*, *>) -> io.reactivex.Single<*> {
    /**
     * Failure messages are joined with a space. A success with a null payload becomes
     * ApolloNullException, so every success carries a LoyaltyApplyPoints.
     */
    override fun invoke(result: Result<*, *>): io.reactivex.Single<*> = when (result) {
        is Result.Failure -> io.reactivex.Single.error(Throwable((result.error as List<SdkError>).joinToString(" ", transform = SdkError::message)))
        is Result.Success -> (result.value as LoyaltyApplyPoints?)
            ?.let { io.reactivex.Single.just(it) }
            ?: io.reactivex.Single.error(ApolloNullException())
    }
}
