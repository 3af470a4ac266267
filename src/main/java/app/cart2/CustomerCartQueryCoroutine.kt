/*
 * Suspending step that reads the current token from the repository's tokenProvider2 relay and
 * returns CartModule.customerCartQuery for it.
 */
package app.cart2

import com.wellarix.magentographql.module.CartModule
import kotlinx.coroutines.CoroutineScope as m0_2

class CustomerCartQueryCoroutine(val repository: CartRepository) : suspend (m0_2) -> Any {
    override suspend fun invoke(scope: m0_2): Any {
        val token = repository.tokenProvider2.getTokenRelay().value()
        return CartModule.customerCartQuery(token)
    }
}
