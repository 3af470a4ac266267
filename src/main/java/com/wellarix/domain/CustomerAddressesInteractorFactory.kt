/*
 * Declares a factory building CustomerAddressesInteractor, resolving its one constructor argument
 * through get().
 */
package com.wellarix.domain

import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor

val customerAddressesInteractorFactory = factory<CustomerAddressesInteractor> {
    CustomerAddressesInteractor(get())
}
