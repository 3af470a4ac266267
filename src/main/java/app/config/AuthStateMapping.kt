package app.config

import app.base.ErrorEvent

/**
 * Reports a change of the authentication state.
 */
object AuthStateMapping : ErrorEvent
