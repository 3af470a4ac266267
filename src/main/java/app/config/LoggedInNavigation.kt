package app.config

import app.base.ErrorEvent

/**
 * The customer has logged in.
 */
object LoggedInNavigation : ErrorEvent {
    /** The shared instance, under the name its senders use. */
    @JvmField
    val a = this
}
