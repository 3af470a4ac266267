package app.config

import app.base.ErrorEvent

/**
 * Opens the Easy Order list from My Account.
 */
object BelriNorNavigationMarker : ErrorEvent
