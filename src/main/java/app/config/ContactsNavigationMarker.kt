package app.config

import app.base.ErrorEvent

/**
 * Opens the contact screen from My Account.
 */
object ContactsNavigationMarker : ErrorEvent
