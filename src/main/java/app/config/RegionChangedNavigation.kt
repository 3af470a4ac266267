package app.config

import app.base.ErrorEvent

/**
 * The shop region changed: the app restarts in the new region.
 */
object RegionChangedNavigation : ErrorEvent {
    /** The shared instance, under the name its senders use. */
    @JvmField
    val a = this
}
