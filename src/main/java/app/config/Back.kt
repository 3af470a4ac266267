package app.config

import app.base.ErrorEvent

/**
 * Goes back one screen.
 */
object Back : ErrorEvent
