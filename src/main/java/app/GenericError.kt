package app

import app.base.ErrorEvent

/** Navigation message of a screen whose data could not be loaded (the general error notice). */
object GenericError : ErrorEvent
