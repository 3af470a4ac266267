/*
 * Declares a factory building StartUpInteractor, resolving all four constructor arguments through
 * separate get() calls.
 */
package com.wellarix.domain

import com.wellarix.domain.startup.StartUpInteractor

val startUpInteractorFactory = factory<StartUpInteractor> {
    StartUpInteractor(
        get(),
        get(),
        get(),
        get()
    )
}
