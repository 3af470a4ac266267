/*
 * Updates a customer's loyalty opt-in and reads their loyalty status, with each call returning a
 * Single of Customer.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Single as a0_2

import com.wellarix.data.gateway.CustomerLoyaltyGateway
import com.wellarix.magentographql.entity.Customer

class CustomerLoyaltyInteractor(
        private val customerLoyaltyGateway: CustomerLoyaltyGateway
){
    /**
     * Sends the optIn choice to the gateway and returns its result as a Single of Customer.
     */
    fun execute(optIn: Boolean):a0_2<Customer> =
            customerLoyaltyGateway.updateCustomerLoyalty(optIn) as a0_2<Customer>

    /**
     * Reads the status without changing it.
     */
    fun getCustomerStatus():a0_2<Customer> =
            customerLoyaltyGateway.getCustomerStatus() as a0_2<Customer>
}
