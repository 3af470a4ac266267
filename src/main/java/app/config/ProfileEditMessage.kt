package app.config

import app.base.ErrorEvent

/**
 * Opens the profile edit screen.
 */
object ProfileEditMessage : ErrorEvent
