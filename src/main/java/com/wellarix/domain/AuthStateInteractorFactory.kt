/*
 * Declares a factory building AuthStateInteractor, resolving its one constructor argument through
 * get().
 */
package com.wellarix.domain

import com.wellarix.domain.customer.interactors.AuthStateInteractor

val authStateInteractorFactory = factory<AuthStateInteractor> {
    AuthStateInteractor(get())
}
