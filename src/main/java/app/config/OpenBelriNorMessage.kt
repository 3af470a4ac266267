package app.config

import app.base.ErrorEvent

/**
 * Opens an Easy Order.
 */
object OpenBelriNorMessage : ErrorEvent
