package app.config

import app.base.ErrorEvent

/**
 * Opens the loyalty page.
 */
object GotoLoyalty : ErrorEvent
