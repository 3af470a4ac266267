package config

import app.base.ErrorEvent

/** Opens the boutique map for picking a boutique for collection. */
object BoutiquesMapOpen : ErrorEvent
