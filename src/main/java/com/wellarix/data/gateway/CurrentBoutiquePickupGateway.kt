package com.wellarix.data.gateway

import app.cart2.CartRepository
import cart.GuestCartRepository
import io.reactivex.Completable
import io.reactivex.Observable
import com.wellarix.data.StorageRelayNullable
import com.wellarix.data.backend.ApiService
import com.wellarix.domain.boutiques.Boutique
import com.wellarix.domain.customer.GuestCredentials
import com.wellarix.extension.rx
import com.wellarix.graphql.common.mutations.cart.SetShopOnCartMutation

internal class CurrentBoutiquePickupGateway(private val apiService: ApiService,
                                            private val credentialsGateway: CredentialsGateway,
                                            private val guestCartGateway: GuestCartRepository,
                                            private val customerCartGateway: CartRepository) {
    /**
     * No initial value, so getValue returns null until the first update.
     * A clear reaches the subscribers as absent (log-in, log-out, an order, a change of store).
     */
    private val boutiquePickupRelay = StorageRelayNullable<Boutique>()
    /** The cart the boutique was set on: a renewed basket (a new cart) has no shop set. */
    private var shopCartId: String? = null

    private val guestCustomerCartId: String
        get() {
            // Guests use the guest cart id, everyone else the customer's current cart id; a
            // missing id becomes an empty string.
            val cartId = if (credentialsGateway.currentCredentials() is GuestCredentials) guestCartGateway.cartId
                            else customerCartGateway.currentCartId().orEmpty()
            return cartId ?: ""
        }

    /**
     * The default cartId is computed at each call, so it follows the credentials at that moment.
     * The boutique is stored only after the mutation succeeds.
     */
    fun setShopOnCart(boutique: Boutique, cartId: String = guestCustomerCartId): Completable =
            apiService.apolloClient.mutate(SetShopOnCartMutation(cartId, boutique.name)).rx()
            .doOnSuccess { shopCartId = cartId; update(boutique) }.ignoreElement()

    fun boutiquePickUpChanges(): Observable<StorageRelayNullable.Optional<Boutique>> = boutiquePickupRelay.changes()
            .map { if (shopCartId == guestCustomerCartId) it else StorageRelayNullable.Optional.absent() }
    fun getValue(): Boutique? = boutiquePickupRelay.value()

    fun update(point: Boutique) {
        boutiquePickupRelay.update(point)
    }

    fun clear() = boutiquePickupRelay.clear()
}
