package config

import app.base.ErrorEvent

/** Opens the change of password. */
object PasswordChangeOpen : ErrorEvent
