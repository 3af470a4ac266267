package app.config

import app.base.ErrorEvent

/**
 * Opens the account info from My Account.
 */
object ProfileNavigationMarker : ErrorEvent
