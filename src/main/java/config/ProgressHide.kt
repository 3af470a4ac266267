package config

import app.base.ErrorEvent

/** Hides the progress shown by the catalogue and Easy Order screens. */
object ProgressHide : ErrorEvent
