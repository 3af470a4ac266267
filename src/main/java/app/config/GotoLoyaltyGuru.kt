package app.config

import app.base.ErrorEvent

/**
 * Opens the loyalty guru page.
 */
object GotoLoyaltyGuru : ErrorEvent
