/*
 * Resolves the current cart id once cart info has settled, choosing by credential type between the
 * cart info id and the guest cart id.
 */
package com.wellarix.domain.cart.interactors

import io.reactivex.Single
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.domain.customer.CustomerCredentials
import java.util.concurrent.TimeUnit

class GetCartIdInteractor(
    private val credentialsGateway: CredentialsGateway,
    private val cartInfoInteractor: CartInfoInteractor,
    private val getGuestCartIdInteractor: GuestCartIdInteractor
) {

    /**
     * debounce keeps only the last cart info from a burst that arrives less than 1000 ms apart.
     * Credentials are checked after that value arrives, not at subscription.
     */
    fun execute(): Single<String> {
        return cartInfoInteractor.execute()
            .debounce(1000, TimeUnit.MILLISECONDS)
            .firstOrError()
            .flatMap {
                           (if (credentialsGateway.currentCredentials() is CustomerCredentials) Single.just(it.cartId) else getGuestCartIdInteractor.execute())
            }
    }
}
