package app.config

import app.base.ErrorEvent

/**
 * Opens the creation of a new Easy Order.
 */
object OpenCreateBelriNor : ErrorEvent
