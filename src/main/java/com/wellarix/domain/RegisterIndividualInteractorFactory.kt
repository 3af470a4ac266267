/*
 * Declares a factory building RegisterIndividualInteractor, resolving its one constructor argument
 * through get().
 */
package com.wellarix.domain

import com.wellarix.domain.customer.interactors.RegisterIndividualInteractor

val registerIndividualInteractorFactory = factory<RegisterIndividualInteractor> {
    RegisterIndividualInteractor(get())
}
