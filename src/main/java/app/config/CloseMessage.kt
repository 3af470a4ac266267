package app.config

import app.base.ErrorEvent

/**
 * Closes the current sheet or dialog.
 */
object CloseMessage : ErrorEvent
