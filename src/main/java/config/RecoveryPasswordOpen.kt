package config

import app.base.ErrorEvent

/** Opens the password recovery. */
object RecoveryPasswordOpen : ErrorEvent
