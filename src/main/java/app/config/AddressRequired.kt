package app.config

import app.base.ErrorEvent

/**
 * The flow needs an address first: opens the address form.
 */
object AddressRequired : ErrorEvent
