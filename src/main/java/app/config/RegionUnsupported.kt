package app.config

import app.base.ErrorEvent

/**
 * The chosen region has no shop: the screen tells the user so.
 */
object RegionUnsupported : ErrorEvent
