/*
 * Declares a factory building CustomerLoyaltyInteractor, resolving its one constructor argument
 * through get().
 */
package com.wellarix.domain

import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor

val customerLoyaltyInteractorFactory = factory<CustomerLoyaltyInteractor> {
    CustomerLoyaltyInteractor(get())
}
