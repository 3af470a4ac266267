package app.config

import app.base.ErrorEvent

/**
 * Opens the order history from My Account.
 */
object PurchaseHistoryNavigationMarker : ErrorEvent
