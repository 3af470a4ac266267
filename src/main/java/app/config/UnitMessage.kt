package app.config

import app.base.ErrorEvent

/**
 * A message that carries nothing.
 */
object UnitMessage : ErrorEvent
