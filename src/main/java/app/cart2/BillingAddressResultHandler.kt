/*
 * Turns a billing-address result into a Single<Unit>. A failure becomes an error with a fixed
 * message, discarding the SDK error list. A success applies any returned cart to the repository
 * and emits Unit.
 */
package app.cart2

import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.Cart
import io.reactivex.Single as a0_2

internal class BillingAddressResultHandler(private val cart: CartRepository3) :
    (Result<List<SdkError>, Cart?>) -> a0_2<Unit> {
    /**
     * The cart is applied when invoke runs, not when the Single is subscribed, and a null cart
     * still succeeds.
     */
    override fun invoke(result: Result<List<SdkError>, Cart?>): a0_2<Unit> = when (result) {
        is Result.Failure -> a0_2.error(Throwable("Could not set billing address on cart"))
        is Result.Success -> a0_2.just(Unit).also { result.value?.let(cart::applyCart) }
    }
}
