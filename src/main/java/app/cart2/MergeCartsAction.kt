package app.cart2

import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.module.CartModule

class MergeCartsAction(private val guestCartId: String, private val customerCartId: String, private val repository: CartRepository) : suspend (kotlinx.coroutines.CoroutineScope) -> Result<*, *> {

    /**
     * Ignores the scope so the action fits a suspend CoroutineScope lambda parameter.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Result<*, *> = invoke()

    suspend operator fun invoke() = CartModule.mergeCartsMutation(
        guestCartId = guestCartId,
        customerCartId = customerCartId,
        authToken = repository.tokenProvider.tokenRelay.value()
    )
}
