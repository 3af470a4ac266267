package config

import app.base.ErrorEvent

/** Closes the order history and shows the catalogue tab. */
object LastOrdersClose : ErrorEvent
