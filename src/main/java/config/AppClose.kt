package config

import app.base.ErrorEvent

/** Closes the app (finishes the main activity). */
object AppClose : ErrorEvent
