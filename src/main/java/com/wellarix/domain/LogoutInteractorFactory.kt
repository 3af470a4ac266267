package com.wellarix.domain

import com.wellarix.domain.customer.interactors.LogoutInteractor

/**
 * Eight get() calls, one per LogoutInteractor parameter; the constructor's arity fixes the count.
 */
val logoutInteractorFactory = factory<LogoutInteractor> {
    LogoutInteractor(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
