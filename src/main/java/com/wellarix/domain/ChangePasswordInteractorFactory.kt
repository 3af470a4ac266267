/*
 * Declares a factory building ChangePasswordInteractor, resolving all three constructor arguments
 * through separate get() calls.
 */
package com.wellarix.domain

import com.wellarix.domain.customer.interactors.ChangePasswordInteractor

val changePasswordInteractorFactory = factory<ChangePasswordInteractor> {
    ChangePasswordInteractor(
        get(),
        get(),
        get()
    )
}
