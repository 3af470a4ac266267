package config

import app.base.ErrorEvent

/**
 * Restart the app (MainActivity.restartApp): after the country or the language changed.
 */
object AppRestart : ErrorEvent
