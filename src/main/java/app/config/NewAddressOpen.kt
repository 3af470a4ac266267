package app.config

import app.base.ErrorEvent

/**
 * Opens the form for a new address.
 */
object NewAddressOpen : ErrorEvent
