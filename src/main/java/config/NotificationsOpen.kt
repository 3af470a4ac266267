package config

import app.base.ErrorEvent

/** Opens the marketing preferences. */
object NotificationsOpen : ErrorEvent
