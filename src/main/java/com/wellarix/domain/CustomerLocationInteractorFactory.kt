/*
 * Declares a factory building CustomerLocationInteractor, resolving both constructor arguments
 * through separate get() calls.
 */
package com.wellarix.domain

import com.wellarix.domain.boutiques.CustomerLocationInteractor

val customerLocationInteractorFactory = factory<CustomerLocationInteractor> {
    CustomerLocationInteractor(
        get(),
        get()
    )
}
