package config

import app.base.ErrorEvent

/** Closes the order history and shows the catalogue tab. */
object LastOrdersClose : ErrorEvent {
    /** The instance, under the name the order history sends it by (UnitSingleton15.INSTANCE). */
    val INSTANCE get() = this
}
