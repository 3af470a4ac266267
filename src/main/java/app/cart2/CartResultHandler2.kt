package app.cart2

import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.Cart

class CartResultHandler2(private val repository: CartRepository3) : (Result<*, *>) -> io.reactivex.Completable {

    /**
     * Failure messages are joined with ", ". A null cart is not an error: nothing is stored, and
     * io.reactivex.Completable.complete() is still returned.
     */
    override fun invoke(result: Result<*, *>): io.reactivex.Completable {
        return when (result) {
            is Result.Failure -> io.reactivex.Completable.error(Throwable((result.error as List<SdkError>).map(SdkError::message).joinToString(", ")))
            is Result.Success -> {
                (result.value as Cart?)?.let { repository.mutateCart(it) }
                io.reactivex.Completable.complete()
            }
        }
    }
}
