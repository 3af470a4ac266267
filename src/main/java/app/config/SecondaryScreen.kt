package app.config

import app.base.ErrorEvent

/**
 * Opens the secondary screen of the flow it is sent from.
 */
object SecondaryScreen : ErrorEvent
