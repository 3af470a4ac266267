package app.config

import app.base.ErrorEvent

/**
 * Opens the loyalty club from My Account.
 */
object ClubNavigationMarker : ErrorEvent
