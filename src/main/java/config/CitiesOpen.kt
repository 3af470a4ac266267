package config

import app.base.ErrorEvent

/** Opens the list of cities with boutiques. */
object CitiesOpen : ErrorEvent
