package app.config

import app.base.ErrorEvent

/**
 * Moves the Easy Order flow to its next step.
 */
object NextStepMessage : ErrorEvent
