package app.config

import app.base.ErrorEvent

/**
 * Opens the login; each instance is a new request.
 */
class GoToLogin : ErrorEvent
