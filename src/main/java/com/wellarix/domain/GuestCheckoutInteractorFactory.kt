/*
 * Declares a factory building GuestCheckoutInteractor, resolving its one constructor argument
 * through get().
 */
package com.wellarix.domain

import com.wellarix.domain.storeconfig.GuestCheckoutInteractor

val guestCheckoutInteractorFactory = factory<GuestCheckoutInteractor> {
    GuestCheckoutInteractor(get())
}
