/*
 * Keeps a cached list of the customer's addresses in a StorageRelay and keeps it in step with
 * server mutations. Adds and edits go through AddressMutation, and deletes go through the Apollo
 * DeleteAddressMutation. On success, each of these patches the cached list in place instead of
 * reloading it. Before an added or edited address goes into the list, resolveDefaultsShipping
 * removes the default flags it claims from every stored address.
 */
package com.wellarix.data.gateway

import io.reactivex.Completable
import com.wellarix.data.StorageRelay
import com.wellarix.data.backend.ApiService
import com.wellarix.data.gateway.countrybased.AddressMutation
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.extension.rx
import com.wellarix.graphql.common.mutations.address.DeleteAddressMutation

class CustomerAddressesGateway(private val apiService: ApiService, private val orderGateway: OrderGateway) {
    private val addressesRelay = StorageRelay<List<CustomerAddress>>(listOf(), listOf())

    // When the given address is a default one, the stored addresses lose that default flag.
    private fun resolveDefaultsShipping(address: CustomerAddress) {
        // With no cached list there is nothing to reset, so the method returns without pushing an
        // update.
        var addresses = addressesRelay.value() ?: return

        if (address.isDefaultShipping) {
            addresses = addresses.map { it.copy(isDefaultShipping = false) }
        }

        if (address.isDefaultBilling) {
            addresses = addresses.map { it.copy(isDefaultBilling = false) }
        }

        addressesRelay.update(addresses)
    }

    fun addressesChanges() = addressesRelay.changes()

    fun addressesValue(): List<CustomerAddress>? = addressesRelay.value()

    fun clear() {
        addressesRelay.clear()
    }

    fun editAddress(address: CustomerAddress): Completable {
        // Passing address.id makes the mutation an update of that address rather than a creation.
        return AddressMutation(apiService, orderGateway).execute(address, address.id)
            .doOnSuccess {
                resolveDefaultsShipping(it)
                // The entry with the same id is removed and the server's returned address is
                // appended, so an edited address moves to the end: editing id 2 in [1, 2, 3] gives
                // [1, 3, 2]. With no cached list, the result is not stored.
                addressesRelay.value()?.let { currentAddresses ->
                    addressesRelay.update(currentAddresses.filter { it.id != address.id }.toMutableList().apply {
                        add(it)
                    })
                }
            }
            .ignoreElement()
    }

    fun update(addresses: List<CustomerAddress>) {
        addressesRelay.update(addresses)
    }

    fun deleteAddress(addressId: Int) =
        apiService.apolloClient.mutate(DeleteAddressMutation(addressId)).rx()
            .doOnSuccess {
                // Deleting the address chosen for the current order also clears that selection, before the list
                // changes (as an edit's clear does), so the list's change finds nothing chosen.
                orderGateway.currentShippingAddress.value()?.id?.let { id ->
                    if(addressId == id) {
                        orderGateway.currentShippingAddress.clear()
                    }
                }
                addressesRelay.value()?.let {
                    // An id that is not in the list leaves the contents unchanged, but a new list
                    // is still pushed.
                    addressesRelay.update(it.filter { it.id != addressId }.toMutableList())
                }
            }
            .ignoreElement()

    /**
     * The cached entry is the caller's address given the server-assigned id, so its other fields
     * come from the input, not from the mutation result.
     */
    fun addAddress(address: CustomerAddress) = AddressMutation(apiService, orderGateway).execute(address)
        .doOnSuccess {
            resolveDefaultsShipping(it)
            // When nothing is cached yet, the list is started with just this address.
            addressesRelay.value()?.let { addresses ->
                addressesRelay.update(addresses.toMutableList().apply {
                    add(address.copy(id = it.id))
                })
            } ?: addressesRelay.update(listOf(address.copy(id = it.id)))
        }. map<CustomerAddress> { address }
}
