package app.config

import app.base.ErrorEvent

/**
 * Opens the next screen of the flow it is sent from.
 */
object OpenScreenMessage : ErrorEvent
