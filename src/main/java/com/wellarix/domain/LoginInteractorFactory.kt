package com.wellarix.domain

import com.wellarix.domain.customer.interactors.LoginInteractor

/**
 * Twelve get() calls mean twelve constructor parameters; adding one requires another get() here.
 */
val loginInteractorFactory = factory<LoginInteractor> {
    LoginInteractor(
        get(),
        get(),
        get(),
        get(),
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
