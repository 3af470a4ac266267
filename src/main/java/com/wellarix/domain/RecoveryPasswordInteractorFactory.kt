/*
 * Declares a factory building RecoveryPasswordInteractor, resolving its one constructor argument
 * through get().
 */
package com.wellarix.domain

import com.wellarix.domain.customer.interactors.RecoveryPasswordInteractor

val recoveryPasswordInteractorFactory = factory<RecoveryPasswordInteractor> {
    RecoveryPasswordInteractor(get())
}
