/*
 * Declares a factory building PhonePrefixesInteractor, resolving its one constructor argument
 * through get().
 */
package com.wellarix.domain

import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor

val phonePrefixesInteractorFactory = factory<PhonePrefixesInteractor> {
    PhonePrefixesInteractor(
        get()
    )
}
