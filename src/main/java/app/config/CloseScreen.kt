package app.config

import app.base.ErrorEvent

/**
 * Closes the current screen.
 */
object CloseScreen : ErrorEvent
