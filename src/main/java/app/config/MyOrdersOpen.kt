package app.config

import app.base.ErrorEvent

/**
 * Opens the order history.
 */
object MyOrdersOpen : ErrorEvent
