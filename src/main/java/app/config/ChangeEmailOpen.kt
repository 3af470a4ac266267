package app.config

import app.base.ErrorEvent

/**
 * Asks to change the e-mail address.
 */
object ChangeEmailOpen : ErrorEvent
