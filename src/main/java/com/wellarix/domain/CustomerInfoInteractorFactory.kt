/*
 * Declares a factory building CustomerInfoInteractor, resolving its one constructor argument
 * through get().
 */
package com.wellarix.domain

import com.wellarix.domain.customer.interactors.CustomerInfoInteractor

val customerInfoInteractorFactory = factory<CustomerInfoInteractor> {
    CustomerInfoInteractor(get())
}
