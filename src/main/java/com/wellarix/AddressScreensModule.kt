package com.wellarix

import app.address2.AddressEditViewModel
import org.koin.dsl.module

/**
 * The add / edit address screen: its presentation model, a new one for every screen (the address
 * interactors and the suggestion interactors come from the domain's modules).
 */
val addressScreensModule = module {
    factory { AddressEditViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}
