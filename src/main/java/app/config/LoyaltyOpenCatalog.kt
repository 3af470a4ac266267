package app.config

import app.base.ErrorEvent

/**
 * Opens the catalogue from the loyalty screen.
 */
object LoyaltyOpenCatalog : ErrorEvent
