/*
 * Declares a factory building RefreshProfileInteractor, resolving all four constructor arguments
 * through separate get() calls.
 */
package com.wellarix.domain

import com.wellarix.domain.customer.interactors.RefreshProfileInteractor

val refreshProfileInteractorFactory = factory<RefreshProfileInteractor> {
    RefreshProfileInteractor(
        get(),
        get(),
        get(),
        get()
    )
}
