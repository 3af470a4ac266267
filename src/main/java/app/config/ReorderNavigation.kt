package app.config

import app.base.ErrorEvent

/**
 * Sent after a reorder: the basket opens with the reordered items.
 */
object ReorderNavigation : ErrorEvent {
    /** The shared instance, under the name its senders use. */
    @JvmField
    val a = this
}
