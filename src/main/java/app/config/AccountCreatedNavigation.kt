package app.config

import app.base.ErrorEvent

/**
 * The new account was created: back to the main screen.
 */
object AccountCreatedNavigation : ErrorEvent {
    /** The shared instance, under the name its senders use. */
    @JvmField
    val a = this
}
