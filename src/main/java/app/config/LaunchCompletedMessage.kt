package app.config

import app.base.ErrorEvent

/**
 * Sent once the launch checks are done: the activity replaces the launch view with the main screen.
 */
object LaunchCompletedMessage : ErrorEvent
