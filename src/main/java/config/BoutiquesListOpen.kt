package config

import app.base.ErrorEvent

/** Opens the boutique list; [choosing] when a boutique is picked for collection. */
class BoutiquesListOpen(val choosing: Boolean) : ErrorEvent
