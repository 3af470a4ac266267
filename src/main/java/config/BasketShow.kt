package config

import app.base.ErrorEvent

/** Shows the basket tab of the main screen. */
object BasketShow : ErrorEvent
