package app.config

import app.base.ErrorEvent

/**
 * Opens the order summary.
 */
object OrderSummaryOpen : ErrorEvent
